/*
 * Robolectric tests of the Forecast tab. Each test writes forecast_new.xml from generated records,
 * launches MainActivity, opens the forecast tab, and checks the hour header, the three day rows,
 * and each cell's colour and width. Because record(id) fills every uv value from a formula, the
 * expected text of any cell can be computed.
 */
package net.gallatia.uvindex;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForecastActivityTest {

	/**
	 * These are the rows for today and the next two days, in that order.
	 */
	private static final int[] DAYS = {R.id.Layout_Day1, R.id.Layout_Day2, R.id.Layout_Day3};

	@Rule
	public Host.Feeds feeds = new Host.Feeds();
	private ForecastActivity forecast;

	/** Record n (from 1) holds uv1..uv13 = (n + k) % 13 */
	private static String value(int record, int k) {
		// For example, record 2 with k = 4 gives "6", and record 2 with k = 11 gives 13 % 13 =
		// "0". Taking the value modulo 13 keeps every value in the range 0 to 12.
		return String.valueOf((record + k) % 13);
	}

	/** The Forecast tab as MainActivity starts it, on a feed of the given records */
	private void showForecast(String... records) throws Exception {
		// The feed is written before launch, so the tab's first download already finds it.
		feeds.write("forecast_new.xml", String.join("", records));
		forecast = Host.openTab(Host.launch(), "forecast_tab", ForecastActivity.class);
	}

	/**
	 * uv must hold at least 13 values. A shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private static String record(int id, String... uv) {
		StringBuilder xml = new StringBuilder("<uvforecast id=\"" + id + "\">");
		for (int k = 1; k <= 13; k++)
			xml.append("<uv" + k + ">" + uv[k - 1] + "</uv" + k + ">");
		return xml.append("</uvforecast>").toString();
	}

	private static String record(int id) {
		String[] uv = new String[13];
		for (int k = 1; k <= 13; k++)
			uv[k - 1] = value(id, k);
		return record(id, uv);
	}

	/**
	 * Child 0 of each row is its label (a day name, or blank in the header), and children 1 to 11
	 * are the hourly cells.
	 */
	private String text(int layout, int child) {
		return ((TextView) ((LinearLayout) forecast.findViewById(layout)).getChildAt(child)).getText().toString();
	}

	/** Each day row holds records two to four, cell i showing uv(i + 2) */
	private void assertRowsHoldRecordsTwoToFour() {
		for (int day = 0; day < 3; day++) {
			assertEquals(12, ((LinearLayout) forecast.findViewById(DAYS[day])).getChildCount());
			for (int i = 1; i <= 11; i++)
				assertEquals(value(day + 2, i + 2), text(DAYS[day], i));
		}
	}

	@Test
	public void showsTheHoursAndThreeDaysFromRecordTwoOn() throws Exception {
		showForecast(record(1), record(2), record(3), record(4));

		LinearLayout header = forecast.findViewById(R.id.Layout_Time);
		assertEquals(12, header.getChildCount());
		assertEquals("", text(R.id.Layout_Time, 0));
		for (int i = 1; i <= 11; i++)
			assertEquals((7 + i) + ":00", text(R.id.Layout_Time, i));
		assertRowsHoldRecordsTwoToFour();
	}

	@Test
	public void cellColourAndWidthFollowTheUVBand() throws Exception {
		// Cell i shows uv[i + 1], so the cells read 0, 2, 3, 5, 6, 7, 8, 10, 11, 12, 1. That
		// places the band edges at 2/3 (Low to Mod), 5/6 (High), 7/8 (VHigh) and 10/11 (Ext), with
		// widths stepping by 0.2 per band.
		String[] uv = {"0", "0", "0", "2", "3", "5", "6", "7", "8", "10", "11", "12", "1"};
		int[] colours = {R.color.UVLow, R.color.UVLow, R.color.UVMod, R.color.UVMod, R.color.UVHigh, R.color.UVHigh,
				R.color.UVVHigh, R.color.UVVHigh, R.color.UVExt, R.color.UVExt, R.color.UVLow};
		double[] widths = {1, 1, 1.2, 1.2, 1.4, 1.4, 1.6, 1.6, 1.8, 1.8, 1};
		showForecast(record(1), record(2, uv));

		assertCells(colours, widths);
	}

	private void assertCells(int[] colours, double[] widths) {
		Resources res = forecast.getResources();
		float colWidth = res.getDimension(R.dimen.ForecastColWidth);
		LinearLayout day = forecast.findViewById(R.id.Layout_Day1);
		for (int i = 1; i <= colours.length; i++) {
			TextView cell = (TextView) day.getChildAt(i);
			assertEquals(res.getColor(colours[i - 1]), ((ShapeDrawable) cell.getBackground()).getPaint().getColor());
			// The expected width is ForecastColWidth times the band factor, truncated to an int.
			assertEquals((int) (colWidth * widths[i - 1]), cell.getLayoutParams().width);
		}
	}

	@Test
	public void decimalIsTruncatedBlankCountsAsZeroAndAboveTwelveIsExtreme() throws Exception {
		// Cells 1 to 3 show "5.7", "" and "13". 5.7 truncates to 5 (Mod), blank becomes 0 (Low),
		// and 13 falls in Ext.
		String[] uv = {"0", "0", "5.7", "", "13", "0", "0", "0", "0", "0", "0", "0", "0"};
		showForecast(record(1), record(2, uv));

		assertCells(new int[] {R.color.UVMod, R.color.UVLow, R.color.UVExt}, new double[] {1.2, 1, 1.8});
	}

	@Test
	public void fifthRecordIsSkippedAndDaysStartToday() throws Exception {
		// With five records, rows still show records two to four, and the fifth is ignored.
		showForecast(record(1), record(2), record(3), record(4), record(5));

		assertRowsHoldRecordsTwoToFour();
		Calendar c = Calendar.getInstance();
		for (int day = 0; day < 3; day++) {
			// The label resource is named "Day" plus Calendar's day of week, where Sunday is 1. A
			// Tuesday therefore looks up Day3.
			int name = forecast.getResources().getIdentifier("Day" + c.get(Calendar.DAY_OF_WEEK), "string", forecast.getPackageName());
			assertEquals(forecast.getString(name), text(DAYS[day], 0));
			// Calendar wraps from Saturday (7) to Sunday (1), so rows that cross the week end
			// still resolve.
			c.add(Calendar.DATE, 1);
		}
	}
}
