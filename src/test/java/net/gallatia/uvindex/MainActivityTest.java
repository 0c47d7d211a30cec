/*
 * Tests of MainActivity. They cover an online launch (tabs, ad and one registration request to the
 * server), an offline launch (error dialog, no tabs, OK finishes), a language change made in
 * settings followed by a restart, and the rating menu.
 */
package net.gallatia.uvindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.ListPreference;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.google.ads.AdView;

import java.util.Locale;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public Host.Feeds feeds = new Host.Feeds();

	private static String tabLabel(MainActivity main, String tag) {
		// This is the label text that MainActivity gave the tab's spec.
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getText();
	}

	@Test
	public void onlineLaunchShowsTheTabsAndTheAdAndRegisters() throws Exception {
		MainActivity main = Host.launch();

		TabHost tabHost = main.getTabHost();
		String[] tags = {"latest_tab", "forecast_tab", "information_tab"};
		String[] labels = {"Latest", "Forecast", "Info"};
		Class<?>[] activities = {LatestActivity.class, ForecastActivity.class, InfoActivity.class};
		for (int i = 0; i < tags.length; i++) {
			assertEquals(labels[i], tabLabel(main, tags[i]));
			Intent content = shadowOf(shadowOf(tabHost).getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(activities[i].getName(), content.getComponent().getClassName());
		}
		assertEquals("latest_tab", tabHost.getCurrentTabTag());
		RelativeLayout adLayout = main.findViewById(R.id.AdLayout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);

		// The server keeps each registration request as a map of its parameters, and one launch
		// must produce exactly one.
		assertEquals(1, feeds.server.registrations.size());
		Map<String, String> registration = feeds.server.registrations.get(0);
		assertEquals("", registration.get("regid"));
		assertEquals("eng", registration.get("lang"));
		assertEquals("sunny.day", registration.get("user"));
		// The registration is made over HTTPS, which reaches the server through the tunnel port
		// set up in Host.serve.
		assertEquals("https", registration.get("scheme"));
	}

	@Test
	public void offlineLaunchShowsTheErrorDialogAndOkFinishes() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active, mobile and wifi network info makes the launch take the offline
		// path.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		MainActivity main = Host.launch();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.err_title), shadowOf(dialog).getTitle());
		assertEquals(main.getString(R.string.err_nointernet), shadowOf(dialog).getMessage());
		assertEquals(R.drawable.ic_error, shadowOf(dialog).getIconId());
		// Offline, no tabs are added and nothing is registered, but the ad layout is still filled.
		assertNull(shadowOf(main.getTabHost()).getSpecByTag("latest_tab"));
		assertTrue(feeds.server.registrations.isEmpty());
		assertTrue(((RelativeLayout) main.findViewById(R.id.AdLayout)).getChildAt(0) instanceof AdView);

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// settle lets the work triggered by the click run before the finishing check.
		Host.settle();
		assertTrue(main.isFinishing());
	}

	/** Settings, where the user picks a language, then the return to MainActivity and its restart. */
	private MainActivity chooseLanguage(MainActivity main, String code) throws Exception {
		// The settings menu item starts QuickPrefsActivity for a result.
		shadowOf(main).clickMenuItem(R.id.action_settings);
		IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(QuickPrefsActivity.class.getName(), settings.intent.getComponent().getClassName());
		QuickPrefsActivity prefs = Robolectric.buildActivity(QuickPrefsActivity.class, settings.intent).setup().get();
		((ListPreference) prefs.findPreference("pref_language")).setValue(code);
		prefs.finish();

		// MainActivity acts on the returned result even though the result is canceled: it finishes
		// and starts itself again.
		shadowOf(main).receiveResult(settings.intent, QuickPrefsActivity.RESULT_CANCELED, null);
		assertTrue(main.isFinishing());
		Intent restart = shadowOf(main).getNextStartedActivity();
		// The restart intent is run as a new MainActivity, and that activity applies the chosen
		// locale and registers again.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		Host.settle();
		return again;
	}

	@Test
	public void settingsLanguageRestartsInThatLanguage() throws Exception {
		MainActivity main = chooseLanguage(Host.launch(), "zh-tw");

		// The default Locale is process-wide, so the change is visible here as well as in the
		// activity.
		assertEquals(new Locale("zh", "TW"), Locale.getDefault());
		assertEquals("最新", tabLabel(main, "latest_tab"));
		assertEquals("預報", tabLabel(main, "forecast_tab"));
		// Registration 0 comes from the first launch and registration 1 from the restart.
		assertEquals("tw", feeds.server.registrations.get(1).get("lang"));
	}

	@Test
	public void eachLanguageCodeGivesItsLocaleAndRegistrationLanguage() throws Exception {
		// Language codes map to locale and registration language: zh-ch gives zh_CN and "chn",
		// zh-tw gives zh_TW and "tw", and en gives en and "eng".
		MainActivity main = chooseLanguage(Host.launch(), "zh-ch");
		assertEquals(new Locale("zh", "CN"), Locale.getDefault());
		assertEquals("预报", tabLabel(main, "forecast_tab"));
		assertEquals("chn", feeds.server.registrations.get(1).get("lang"));

		// This chains from zh-ch back to en, so switching away from a chosen language is also
		// covered. Each restart adds one more registration.
		main = chooseLanguage(main, "en");
		assertEquals(new Locale("en"), Locale.getDefault());
		assertEquals("Forecast", tabLabel(main, "forecast_tab"));
		assertEquals("eng", feeds.server.registrations.get(2).get("lang"));
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		MainActivity main = Host.launch();
		shadowOf(main).clickMenuItem(R.id.action_rating);

		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=net.gallatia.uvindex", rate.getDataString());
	}
}
