/*
 * Shared setup used by every test and by StartApp. serve points the JVM's HTTP and HTTPS proxies
 * at a local UVServer and installs its TLS context as the default, so every URL the app opens
 * reaches that server. Feeds ties one server to one JUnit temporary folder per test. launch,
 * openTab and addWidget drive the app the way a device would. Each of them ends with settle, so
 * background downloads have finished and been shown before a test asserts anything.
 */
package net.gallatia.uvindex;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HttpsURLConnection;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uvserver.UVServer;

/**
 * The host's part for the tests and StartApp: the UV server stand-in on a folder of feeds with
 * Java's proxy settings pointing at it and its certificate trusted, a device with a Google account,
 * the launcher, the tab host starting a tab's activity, and waiting until the downloads have
 * finished and are shown.
 */
class Host {

	static UVServer serve(File feeds) throws IOException {
		// The server is given port 0 and its ports are read back afterwards instead of being
		// fixed.
		UVServer server = new UVServer(0, feeds);
		// These are JVM-wide system properties, so every URLConnection opened afterwards goes
		// through the server whatever its host. They also stay set after the server stops.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		// HTTPS uses the server's separate tunnel port.
		System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
		// Every HttpsURLConnection created after this uses this factory, so the server's
		// certificate is accepted.
		HttpsURLConnection.setDefaultSSLSocketFactory(UVServer.tls().getSocketFactory());
		return server;
	}

	/** A test's own folder of feeds, served by the UV server stand-in while the test runs */
	static class Feeds extends TemporaryFolder {
		UVServer server;

		@Override
		protected void before() throws Throwable {
			super.before();
			// The server is started before the test body runs, so feeds written and launches made
			// in the test are served from this test's folder.
			server = serve(getRoot());
		}

		@Override
		protected void after() {
			// The server is stopped before the folder it serves is deleted.
			server.stop();
			super.after();
		}

		/** Writes the feed NAME with the given records */
		void write(String name, String records) throws IOException {
			// Records are wrapped in a <uvdata> root and written as UTF-8. Each call replaces the
			// file, which lets a test change a feed halfway through.
			Files.write(new File(getRoot(), name).toPath(), ("<uvdata>" + records + "</uvdata>").getBytes("UTF-8"));
		}
	}

	static MainActivity launch() throws InterruptedException {
		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		// The account is added only when none exists, because one test may call launch several
		// times.
		if (accounts.getAccountsByType("com.google").length == 0)
			shadowOf(accounts).addAccount(new Account("sunny.day@example.com", "com.google"));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup takes the activity through create, start and resume, and settle then lets its
		// background tasks finish.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		settle();
		return main;
	}

	/**
	 * Starts the activity of MainActivity's tab from the intent that the tab was given, as TabHost
	 * does on a device (Robolectric's TabHost only records the tabs).
	 */
	static <T extends Activity> T openTab(MainActivity main, String tag, Class<T> type) throws InterruptedException {
		// The TabHost shadow gives the tab's spec, and the spec's shadow gives the content intent
		// that MainActivity set.
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		T tab = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return tab;
	}

	/**
	 * Adds the widget as a home screen does: binds its id to UVIndexWidgetProvider and sends the
	 * provider the update broadcast, then runs the service that the provider started.
	 */
	static View addWidget(int id) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		ComponentName provider = new ComponentName(app, UVIndexWidgetProvider.class);
		// The id is bound before the broadcast so that the manager knows the provider of this
		// widget.
		shadowOf(widgets).bindAppWidgetId(id, provider);
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		settle();
		// The broadcast only records the service start; the service is run here by hand.
		runStartedService();
		return shadowOf(widgets).getViewFor(id);
	}

	/** Runs the next service that the app started, as the system does; returns its intent. */
	static Intent runStartedService() throws InterruptedException {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The service receives a start command with flags 0 and start id 1.
		Robolectric.buildService(UpdateWidgetService.class, started).create().startCommand(0, 1);
		settle();
		return started;
	}

	/** Runs the main looper until no AsyncTask is left in the background, ten seconds at most. */
	static void settle() throws InterruptedException {
		// AsyncTask's default serial executor hands its work to this pool, so watching the pool
		// also covers tasks started with execute.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 10000;
		do {
			// Idling the main looper delivers onPostExecute and other posted work, and the sleep
			// gives worker threads time to run.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end);
		// A final idle delivers results posted by the last task to finish.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
