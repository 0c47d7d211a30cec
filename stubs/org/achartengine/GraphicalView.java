/*
 * Stand-in for AChartEngine's GraphicalView (no registry serves AChartEngine): draws a line chart
 * of its dataset on a Canvas: the chart title above, the series as joined points scaled into the
 * area within the margins, each x value under the axis, the x-axis title and a legend below.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Takes the dataset and renderer directly, while AChartEngine's GraphicalView takes a chart
	 * object that draws.
	 */
	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] margins = renderer.getMargins(); // top, left, bottom, right
		float left = margins[1], top = margins[0];
		float right = getWidth() - margins[3], bottom = getHeight() - margins[2];
		float textSize = renderer.getLegendTextSize();

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.BLACK);
		paint.setTextSize(renderer.getChartTitleTextSize());
		canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, top / 2 + paint.getTextSize() / 2, paint);
		paint.setTextSize(textSize);
		canvas.drawText(renderer.getXTitle(), (left + right) / 2, bottom + 2.2f * textSize, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);

		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = 0;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		// One point alone, or all at zero, still gets a scale
		double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > 0 ? maxY : 1;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			paint.setColor(renderer.getSeriesRendererAt(s).getColor());
			paint.setStrokeWidth(3);
			float lastX = 0, lastY = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = (float) (left + (right - left) * (series.getX(i) - minX) / spanX);
				float y = (float) (bottom - (bottom - top) * series.getY(i) / spanY);
				if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint);
				canvas.drawCircle(x, y, 5, paint);
				canvas.drawText(String.valueOf(series.getY(i)), x, y - 10, paint);
				// Labels every point's x as a whole number, instead of AChartEngine's evenly
				// spaced axis labels.
				canvas.drawText(String.valueOf((long) series.getX(i)), x, bottom + textSize, paint);
				lastX = x;
				lastY = y;
			}
			canvas.drawText(series.getTitle(), (left + right) / 2, getHeight() - (s + 0.5f) * textSize, paint);
		}
	}
}
