/*
 * Updates the home-screen widgets with the current UV reading. A start request records the intent
 * carrying the widget ids and queues a background download. That task opens the XML feed, parses
 * it with UVIndexReadXML and, back on the main thread, stops the service and redraws every widget
 * with each parsed record. Each widget gets the update time, an image picked from the hourly
 * value, and two click actions: refresh and opening MainActivity.
 */
package net.gallatia.uvindex;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;

public class UpdateWidgetService extends Service {

	private final String TAG = "UpdateWidgetService";
	private Intent mIntent;
	/**
	 * When false, loadData does nothing and no update is ever drawn.
	 */
	private Boolean withInternet = true; 
	private Boolean bDebug = true;	
	
	@Override
	public IBinder onBind(Intent intent) {		
		return null;
	} 
	
	
	
	 /**
	  * Older platforms deliver starts here instead of onStartCommand; both take the same path.
	  */
	 @Override
	 public void onStart(Intent intent, int startId)
	 {
	         handleStart(intent, startId);
	 }

	 
	 @Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
	         handleStart(intent, startId);
	         // If the process is killed, the service is not restarted, so a lost update waits for
	         // the next request.
	         return START_NOT_STICKY;
	 }

	 
	public void handleStart(Intent intent, int startId) {   
		
		Log.i(TAG, "Update Widget Service Started");
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // Get all ids
		
		mIntent = intent;
		
		int[] allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		ComponentName thisWidget = new ComponentName(getApplicationContext(), UVIndexWidgetProvider.class);
		int[] allWidgetIds2 = appWidgetManager.getAppWidgetIds(thisWidget);
		
		Log.i(TAG, "From Intent" + String.valueOf(startId));
		Log.i(TAG, "Direct" + String.valueOf(allWidgetIds2.length));
		
		// loadData only queues the download; the service stops itself once the data has arrived.
		loadData();
	}
	
	public void loadData() {
		if (withInternet) {
			
			if (bDebug)
				Log.v(TAG, "WithInternet");
			
			
			GetXMLFile myGetXMLFile = new GetXMLFile();
        	myGetXMLFile.execute( "http://apps.uvwidget.example/android/uv/current.xml" );		
        	
		}
	}	 

	
	/**
	 * Download and parsing run on a background thread; the result is delivered to onPostExecute on
	 * the main thread.
	 */
	private class GetXMLFile extends AsyncTask <String, Void, List<UVIndexData>>{
 		
 		public GetXMLFile() {
		}
		
		@Override
		protected void onPreExecute() {
		
		}
		
		@Override
		protected void onPostExecute(List<UVIndexData> gssList) {
			// Runs before the null check, so the service stops whether or not data arrived.
			stopSelf();
			
			// Download or parsing failed
			if (gssList == null)
				return;

			// Every record redraws every widget, so with several records the last one is what
			// stays shown.
			for(Iterator<UVIndexData> iterator = gssList.iterator(); iterator.hasNext(); ){	                
				UVIndexData gs = iterator.next();
				if (bDebug)
					Log.v("GetXMLFile", gs.toString());
				updateUI(gs);
			}
		}
		
		@Override
		protected List<UVIndexData> doInBackground(String... urls) {
			List<UVIndexData> gssList = null;
			try {
			   // Any failure while opening the stream or parsing leaves gssList null.
			   gssList = UVIndexReadXML.readXml(new InputSource(new URL(urls[0]).openStream()));
			   if (bDebug)
			   	Log.d(TAG, "GetXMLFile:doInBackground...");
			   
			} catch (Exception e) {
			   if (bDebug)
			     Log.e(TAG, "GetXMLFile:XML Parsing Exception = " + e);
			}
			return gssList;
		}
 	}
	
	private void updateUI(UVIndexData uvindex) {
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // Get all ids
		int[] allWidgetIds = mIntent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        // Build the widget update for today
        for (int widgetId : allWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(),
                    R.layout.uvindex_appwidget_layout);
            
            // Set the text
            remoteViews.setTextViewText(R.id.lblTitle, getResources().getString(R.string.WidgetTitle));
            remoteViews.setTextViewText(R.id.lblLastUpdate, "Loading...");
            
            // With today "X" and time "Y" this gives "X (Y)", which is then put into the
            // WidgetLastUpdate format string.
            String todayStr = uvindex.getUIToday() + " (" +  uvindex.getUITime() + ")";
            todayStr = String.format(getResources().getString(R.string.WidgetLastUpdate),todayStr); 
            remoteViews.setTextViewText(R.id.lblLastUpdate, todayStr);

            
            float tmpHourly;
            int UIHourly=0;
            int imgID = 0;
            
            // Hourly value to image level: non-numeric or below 1 gives 0, above 11 gives 11,
            // otherwise truncated, so "5.8" gives 5 and "0.4" gives 0.
            if ( isNumeric(uvindex.getUIHourly()) )
            {
            	tmpHourly = Float.valueOf(uvindex.getUIHourly());
            	if (tmpHourly < 1.0F)
            	{
            		UIHourly = 0;
            	}else{
            		UIHourly =  Math.min((int) (tmpHourly), 11) ;
            	}
            }else
            {
            	UIHourly = 0;
            	
            }
            
            
            Log.d(TAG, "today:" + todayStr + "|" + UIHourly );

            // Display the Hourly UV Index
            String imgIDStr = "cuv" + String.format("%02d", UIHourly);
            
            // Level 5 gives "cuv05" and level 11 gives "cuv11"; getIdentifier returns 0 when no
            // drawable has that name.
            imgID = getResources().getIdentifier(imgIDStr, "drawable", this.getPackageName());
            
            remoteViews.setImageViewResource(R.id.imgUVIndex, imgID);

            
            Intent clickIntent = new Intent(getApplicationContext(), UVIndexWidgetProvider.class);
            clickIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Carrying every id means one refresh click asks for an update of all widgets.
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);

            // Broadcast a widget update when the refresh button is clicked
            
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    getApplicationContext(), 0 /* no requestCode */, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            
            //Refresh Button
            remoteViews.setOnClickPendingIntent(R.id.imgRefresh, pendingIntent);      
                       
            Intent launchAppIntent = new Intent(getApplicationContext(), MainActivity.class);
            PendingIntent launchAppPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            			
           	remoteViews.setOnClickPendingIntent(R.id.Widgetlayout, launchAppPendingIntent);

            // Push the update to this app widget
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
	}
	
	/**
	 * True for anything Double.parseDouble accepts, for example "5.8" or "1e1", and false on
	 * NumberFormatException.
	 */
	public static boolean isNumeric(String str)
	{
	  try
	  {
	    Double.parseDouble(str);
	  }
	  catch(NumberFormatException nfe)
	  {
	    return false;
	  }
	  return true;
	}	
	
}
