/*
 * Passes every widget update to UpdateWidgetService. The intent carries the widget ids the system
 * supplied, and the service does the work for those ids.
 */
package net.gallatia.uvindex;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Home-screen widget. Each update, from the system or the refresh button, starts
 * UpdateWidgetService with the ids of the widgets to update.
 */
public class UVIndexWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		Intent intent = new Intent(context.getApplicationContext(), UpdateWidgetService.class);
		// The ids go under the standard widget-ids extra. WidgetTest reads the same extra back
		// from the intent sent by the refresh button.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		context.startService(intent);
	}
}
