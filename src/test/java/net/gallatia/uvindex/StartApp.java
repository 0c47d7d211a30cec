/*
 * Runs the app for viewing rather than for checking. It serves feeds from a folder, launches
 * MainActivity, selects and opens each tab, and adds one widget. For every screen it prints the
 * visible texts and writes a PNG. Native graphics mode makes drawing produce real pixels, and the
 * qualifier fixes a 960 by 540 dp screen.
 */
package net.gallatia.uvindex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import uvserver.UVServer;

/**
 * Starts the app as a user does, on the feeds in stubs/feeds or -Dfeeds=DIR: launches MainActivity,
 * shows each tab and adds one widget, and writes a PNG of each screen to target/start/ and prints
 * the texts shown. Run: mvn -q test -Dtest=StartApp [-Dfeeds=DIR]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp")
public class StartApp {

	private static final File OUT = new File("target/start");

	@Test
	public void start() throws Exception {
		// The folder comes from the feeds system property, or stubs/feeds relative to the working
		// directory. Here the server is not tied to a rule, so it is stopped at the end of start.
		UVServer server = Host.serve(new File(System.getProperty("feeds", "stubs/feeds")));
		OUT.mkdirs();
		MainActivity main = Host.launch();
		TabHost tabHost = main.getTabHost();
		String[] tags = {"latest_tab", "forecast_tab", "information_tab"};
		Class<?>[] tabs = {LatestActivity.class, ForecastActivity.class, InfoActivity.class};
		for (int i = 0; i < tags.length; i++) {
			// setCurrentTab only changes the selection; openTab then starts the tab's activity.
			tabHost.setCurrentTab(i);
			Activity tab = Host.openTab(main, tags[i], tabs[i].asSubclass(Activity.class));
			System.out.println("== Tab " + shadowOf(shadowOf(tabHost).getSpecByTag(tags[i])).getText());
			show(tab.getWindow().getDecorView(), tags[i]);
		}
		System.out.println("== Widget");
		View widget = Host.addWidget(1);
		// The widget view is not attached to a window, so it is measured and laid out by hand.
		// Otherwise its width would be 0, and createBitmap rejects a zero width.
		widget.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		widget.layout(0, 0, 320, 80);
		show(widget, "widget");
		server.stop();
	}

	/** Prints the texts that the view shows and writes it to target/start/NAME.png */
	private static void show(View view, String name) throws Exception {
		print(view);
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// A white background keeps transparent areas from showing as black in the PNG.
		bitmap.eraseColor(Color.WHITE);
		view.draw(new Canvas(bitmap));
		File png = new File(OUT, name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("-> " + png);
	}

	private static void print(View view) {
		// Hidden subtrees are skipped, so only shown texts are printed, in depth-first child
		// order.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
