/*
 * Stand-in for AChartEngine's XYSeriesRenderer (no registry serves AChartEngine): the colour that
 * one series is drawn in.
 */
package org.achartengine.renderer;

import android.graphics.Color;

public class XYSeriesRenderer {

	private int color = Color.BLUE;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
