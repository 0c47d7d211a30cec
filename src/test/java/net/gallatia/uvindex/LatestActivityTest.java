/*
 * Drives the Latest tab from a generated current_new.xml in which each argument becomes one
 * record, one hour apart from 8:00. The tests check the heading time, the current-level image, the
 * exposure background, the protection icons and the hourly images, including how empty,
 * non-numeric and high readings are handled.
 */
package net.gallatia.uvindex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LatestActivityTest {

	@Rule
	public Host.Feeds feeds = new Host.Feeds();
	private LatestActivity latest;

	/** The Latest tab as MainActivity starts it, on a feed of one record an hour from 8:00. */
	private void showLatest(String... hourly) throws Exception {
		StringBuilder records = new StringBuilder();
		for (int i = 0; i < hourly.length; i++)
			records.append("<uvindex id=\"" + (i + 1) + "\"><time>" + (8 + i) + ":00</time><minutes>0</minutes><hourly>"
					+ hourly[i] + "</hourly><today>Tue</today></uvindex>");
		feeds.write("current_new.xml", records.toString());
		latest = Host.openTab(Host.launch(), "latest_tab", LatestActivity.class);
	}

	/** The drawable resource that a view shows, 0 for none */
	private int shown(int viewId) {
		Drawable drawable = ((ImageView) latest.findViewById(viewId)).getDrawable();
		// getCreatedFromResId returns the resource id that created the drawable, so assertions
		// compare against R.drawable ids.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	private int exposure() {
		return shadowOf(latest.findViewById(R.id.ExposureLayout).getBackground()).getCreatedFromResId();
	}

	private void assertIcons(int... icons) {
		// Icon slots beyond the expected icons must show no drawable, which is checked as 0.
		int[] views = {R.id.iv_protect_1, R.id.iv_protect_2, R.id.iv_protect_3, R.id.iv_protect_4};
		for (int i = 0; i < views.length; i++)
			assertEquals(i < icons.length ? icons[i] : 0, shown(views[i]));
	}

	@Test
	public void showsTheLastReadingWithItsLevelAndEachHour() throws Exception {
		// The last record, 5.7 at 10:00, is the current one and truncates to level 5. Level 5
		// gives two icons, and uv4 is empty because there are only three records.
		showLatest("2.3", "3.9", "5.7");

		assertEquals("Current UV index at 10:00", ((TextView) latest.findViewById(R.id.tv_latestCurrent)).getText().toString());
		assertEquals(R.drawable.cuv05, shown(R.id.ivCur));
		assertEquals(R.drawable.level05_bck, exposure());
		assertIcons(R.drawable.c_glasses, R.drawable.c_cap);
		assertEquals(R.drawable.cuv02, shown(R.id.uv1));
		assertEquals(R.drawable.cuv03, shown(R.id.uv2));
		assertEquals(R.drawable.cuv05, shown(R.id.uv3));
		assertEquals(0, shown(R.id.uv4));
		assertEquals("Readings are for reference only. Version 1.0.1",
				((TextView) latest.findViewById(R.id.txtDisclaimer)).getText().toString());
	}

	@Test
	public void hourlyBelowOneOrNotANumberCountsAsZero() throws Exception {
		// A reading of 0.6 truncates to 0, and a non-numeric reading is also treated as 0. Both
		// give the lowest level and no icons.
		for (String hourly : new String[] {"0.6", "n/a"}) {
			showLatest(hourly);
			assertEquals(R.drawable.cuv00, shown(R.id.ivCur));
			assertEquals(R.drawable.level01_bck, exposure());
			assertIcons();
		}
	}

	@Test
	public void elevenAndAboveShowFourIcons() throws Exception {
		// Both readings give the level 11 image, so anything at or above 11 is capped there.
		for (String hourly : new String[] {"11.0", "13.2"}) {
			showLatest(hourly);
			assertEquals(R.drawable.cuv11, shown(R.id.ivCur));
			assertEquals(R.drawable.level11_bck, exposure());
			assertIcons(R.drawable.c_glasses, R.drawable.c_cap, R.drawable.c_um, R.drawable.c_home);
		}
	}

	@Test
	public void recordWithEmptyHourlyIsSkipped() throws Exception {
		// The record with an empty reading is dropped, so the 8:00 record is both the current
		// reading and the only hourly image.
		showLatest("4.2", "");
		assertEquals("Current UV index at 8:00", ((TextView) latest.findViewById(R.id.tv_latestCurrent)).getText().toString());
		assertEquals(R.drawable.cuv04, shown(R.id.ivCur));
		assertEquals(0, shown(R.id.uv2));
	}

	@Test
	public void noRecordOrOnlyEmptyHourlyShowsNoReading() throws Exception {
		// An empty array writes a feed with no records at all.
		for (String[] hourly : new String[][] {{}, {""}}) {
			showLatest(hourly);
			assertEquals(0, shown(R.id.ivCur));
			assertIcons();
		}
	}
}
