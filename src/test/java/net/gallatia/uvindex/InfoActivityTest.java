/*
 * Tests of the Info tab against a feed folder served per test. One test checks the chart built
 * from chart_new.xml, and the other checks that the container stays empty when the feed is
 * missing.
 */
package net.gallatia.uvindex;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	@Rule
	public Host.Feeds feeds = new Host.Feeds();

	private LinearLayout showChart() throws Exception {
		InfoActivity info = Host.openTab(Host.launch(), "information_tab", InfoActivity.class);
		return info.findViewById(R.id.aChartView);
	}

	@Test
	public void chartsTheYearlyAveragesInFeedOrder() throws Exception {
		// The years are out of order, which proves the points keep feed order rather than being
		// sorted.
		feeds.write("chart_new.xml", "<uvindex id=\"1\"><year>2021</year><avg>5.1</avg></uvindex>"
				+ "<uvindex id=\"2\"><year>2019</year><avg>6.4</avg></uvindex>"
				+ "<uvindex id=\"3\"><year>2020</year><avg>4.9</avg></uvindex>");
		LinearLayout chartView = showChart();

		// The chart view is the first and only child that updateUI adds.
		GraphicalView chart = (GraphicalView) chartView.getChildAt(0);
		assertEquals("Yearly average UV index", chart.getRenderer().getChartTitle());
		XYSeries series = chart.getDataset().getSeriesAt(0);
		assertEquals(3, series.getItemCount());
		double[][] points = {{2021, 5.1}, {2019, 6.4}, {2020, 4.9}};
		for (int i = 0; i < points.length; i++) {
			// The delta is zero because the values come from the same decimal text in the feed.
			assertEquals(points[i][0], series.getX(i), 0);
			assertEquals(points[i][1], series.getY(i), 0);
		}
	}

	@Test
	public void feedThatFailsLeavesTheChartEmpty() throws Exception {
		// No chart_new.xml: the server answers 404
		assertEquals(0, showChart().getChildCount());
	}
}
