/*
 * Widget tests built on Host.addWidget, each writing current.xml with a single record. They check
 * the title, the update text and the level image, that the refresh button restarts the service
 * with the same id, that a tap opens MainActivity, and that the service stops itself only after
 * the new reading is on the widget.
 */
package net.gallatia.uvindex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * This id is bound to the provider, and the refresh intent must carry back exactly this id.
	 */
	private static final int WIDGET = 7;

	@Rule
	public Host.Feeds feeds = new Host.Feeds();

	private View addWidget(String hourly) throws Exception {
		// The widget reads current.xml, which is a different feed from the Latest tab's
		// current_new.xml.
		feeds.write("current.xml", "<uvindex id=\"1\"><time>12:00</time><minutes>5</minutes><hourly>"
				+ hourly + "</hourly><today>Mon</today></uvindex>");
		return Host.addWidget(WIDGET);
	}

	private static int shown(View widget) {
		return shadowOf(((ImageView) widget.findViewById(R.id.imgUVIndex)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void updateShowsTheReadingAndRefreshAndTapWork() throws Exception {
		View widget = addWidget("5.7");

		assertEquals("UV Index", ((TextView) widget.findViewById(R.id.lblTitle)).getText().toString());
		// The update line is built from the record's day and time.
		assertEquals("Updated: Mon (12:00)", ((TextView) widget.findViewById(R.id.lblLastUpdate)).getText().toString());
		assertEquals(R.drawable.cuv05, shown(widget));

		// The click sends the refresh intent, settle delivers it, and the service it started is
		// then run by hand.
		widget.findViewById(R.id.imgRefresh).performClick();
		Host.settle();
		Intent refresh = Host.runStartedService();
		assertEquals(UpdateWidgetService.class.getName(), refresh.getComponent().getClassName());
		assertArrayEquals(new int[] {WIDGET}, refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));

		widget.findViewById(R.id.Widgetlayout).performClick();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void imageFollowsTheHourlyLevel() throws Exception {
		// 10.2 gives level 10, 12.4 is capped at level 11, and a non-numeric reading gives level
		// 0. Each call rewrites the feed and updates the same id again.
		assertEquals(R.drawable.cuv10, shown(addWidget("10.2")));
		assertEquals(R.drawable.cuv11, shown(addWidget("12.4")));
		assertEquals(R.drawable.cuv00, shown(addWidget("n/a")));
	}

	@Test
	public void serviceStopsOnlyOnceTheReadingIsShown() throws Exception {
		View widget = addWidget("5.7");
		// A new reading of 8.1, which should show level 8 once downloaded.
		feeds.write("current.xml", "<uvindex id=\"1\"><time>13:00</time><minutes>5</minutes><hourly>8.1</hourly><today>Mon</today></uvindex>");
		Intent start = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {WIDGET});
		// Holds the serial executor so that the download can't finish before the first check.
		CountDownLatch hold = new CountDownLatch(1);
		// The serial executor runs one task at a time, so the service's download waits behind this
		// blocked runnable until the latch opens.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
		});
		UpdateWidgetService service = Robolectric.buildService(UpdateWidgetService.class, start).create().startCommand(0, 1).get();
		// While the download is still pending, the service must not have stopped.
		assertFalse(shadowOf(service).isStoppedBySelf());

		hold.countDown();
		Host.settle();
		// The view is read again because the update replaces the widget's views.
		widget = shadowOf(AppWidgetManager.getInstance(service)).getViewFor(WIDGET);
		assertEquals(R.drawable.cuv08, shown(widget));
		// Once the new reading is shown, the service has stopped itself.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
