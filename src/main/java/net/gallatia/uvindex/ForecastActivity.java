/*
 * Shows the hourly UV forecast for a few days as rows of colored cells. onCreate reads the debug
 * flag and the font, density and display settings from the application object. loadData then
 * starts a GetXMLFile task, but only when the network is available. The task shows a progress
 * dialog, downloads and parses the forecast XML with UVForecastReadXML on a worker thread, and
 * passes a non-null list to updateUI. updateUI fills an hour header and hands up to three entries,
 * each with a weekday label, to drawIndex, which appends a label cell and eleven UV cells sized
 * and colored by level.
 */
package net.gallatia.uvindex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;

public class ForecastActivity extends Activity {
	
	private final String TAG = "ForecastActivity";	
	/**
	 * Replaced in onCreate by the application's debug flag; every Log call in this class is
	 * guarded by it.
	 */
	private Boolean bDebug = false;	
	/**
	 * Calendar weekday number, 1 for Sunday through 7 for Saturday, used to name the string
	 * resources Day1 to Day7.
	 */
	private int iDayofWeek;
	/**
	 * Weekday label carried from one pass of the list loop in updateUI to the next; null until the
	 * first pass ends.
	 */
	String sDay;
	/**
	 * Corner radius in whole pixels, shared by all eight radii of each UV cell's background.
	 */
	private int iRoundIdx;
	/**
	 * Column sizes are read from dimension resources at the start of updateUI, and drawIndex
	 * relies on them, so updateUI must set them before any cell is drawn.
	 */
	private float colWidth;
	private float colHeight;	
	private float maxColWidth;
	private float fFontFactor;
	private int iDensity;	
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
	 */
	private ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.forecastview);
		
	    // The application object must be a MyApp, or each of these casts throws
	    // ClassCastException.
	    bDebug = ((MyApp) ForecastActivity.this.getApplication()).isDebug(); // Is Debug Mode?		 
		fFontFactor = ((MyApp) ForecastActivity.this.getApplication()).getFontFactor(); // Get Font Size Factor
		iDensity = ((MyApp) ForecastActivity.this.getApplication()).getDensity(); // Get dpi
		Point pPoint = ((MyApp) ForecastActivity.this.getApplication()).getDisplaySize(); // Get Display Size	
		
		if (bDebug) Log.d(TAG, "iDensity= " + iDensity);
		if (bDebug) Log.i(TAG, "fFontFactor=" + fFontFactor);
		if (bDebug) Log.d(TAG, "DisplaySize=" + pPoint.x + ":" + pPoint.y);
		
	    loadData();
    }
	
	public void loadData() {
		
		boolean withInternet =  ((MyApp) ForecastActivity.this.getApplication()).isNetworkAvailable();

		// Without a network nothing is requested, no dialog appears and the day rows stay as the
		// layout defines them.
		if(withInternet) {
			if (bDebug) Log.v(TAG, "WithInternet");
			GetXMLFile task = new GetXMLFile(this);	    	
			// execute runs onPreExecute on the UI thread, so the dialog is up before the download
			// starts.
			task.execute("http://apps.uvapp.example/android/uv/forecast_new.xml");
		}
	}
	
	public void updateUI(List<UVForecastData> gssList) 
	{
		colWidth = getResources().getDimension(R.dimen.ForecastColWidth);
		if (bDebug) Log.d(TAG, "colWidth:" + colWidth);
		
		colHeight = getResources().getDimension(R.dimen.ForecastColHeight);
		if (bDebug) Log.d(TAG, "colHeight:" + colHeight);
		
		maxColWidth = getResources().getDimension(R.dimen.ForecastMaxColWidth);
		if (bDebug) Log.d(TAG, "colHeight:" + maxColWidth);
		
		// Truncated to int; a radius of 6.5 px becomes 6.
		iRoundIdx = (int)(getResources().getDimension(R.dimen.ForecastRoundIdx));
		if (bDebug) Log.d(TAG, "iRoundIdx:" + iRoundIdx);
		
		// Starts at today and moves one day forward on each pass of the list loop below.
		Calendar c = Calendar.getInstance(); // Returns instance with current date and time set
		
		LinearLayout timeLayout = (LinearLayout) findViewById(R.id.Layout_Time);
		
		// An empty leading cell in the time row, placed before the hour labels.
		TextView tv = new TextView(this);		
		if (bDebug) Log.d(TAG, "ForecastFontSize:" + getResources().getDimension(R.dimen.ForecastFontSize));				
		tv.setTextSize(getResources().getDimension(R.dimen.ForecastFontSize));		
		tv.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams Params1=new LinearLayout.LayoutParams((int)colWidth, (int)colHeight);			
		tv.setLayoutParams(Params1);	
		timeLayout.addView(tv);		
		
		// Eleven hour labels, 8:00 to 18:00, the same count as the UV cells drawIndex adds for
		// each day.
		for( int i = 8; i <= 18; i++ )
		{
			String sTmp = String.format("%d:00", i);
			TextView tv1 = new TextView(this);
			tv1.setTextColor(Color.BLACK);
			tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.ForecastFontSize));		
			tv1.setGravity(Gravity.CENTER);		
			
			LinearLayout.LayoutParams Params11=new LinearLayout.LayoutParams((int)colWidth, (int)colHeight);
			Params11.setMargins(1, 1, 1, 5);
			tv1.setLayoutParams(Params11);	
			tv1.setText(sTmp);
			timeLayout.addView(tv1);	
		}
		
		// count is 1-based. Entry 1 is not drawn, entries 2 to 4 fill Layout_Day1 to Layout_Day3,
		// and any later entries only advance the calendar.
		int count = 1;
		for (Iterator<UVForecastData> iterator = gssList.iterator(); iterator.hasNext();) // loop current list
	    {
			UVForecastData uvforecast = iterator.next();	 
			
			// sDay here was set at the end of the previous pass, so entry 2 gets today's name,
			// entry 3 tomorrow's and entry 4 the name of the day after.
			if( count > 1 )
			{
				if( count == 2 )
				{
					LinearLayout dayLayout = (LinearLayout) findViewById(R.id.Layout_Day1);
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayLayout.getLayoutParams();
					// Widens the existing day row container to the maximum column width.
					params.width = (int) maxColWidth;
					
					drawIndex(dayLayout, uvforecast, sDay);
				}
				else if( count == 3 )
				{
					LinearLayout dayLayout = (LinearLayout) findViewById(R.id.Layout_Day2);
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayLayout.getLayoutParams();
					params.width = (int) maxColWidth;
					
					drawIndex(dayLayout, uvforecast, sDay);					
				}
				else if( count == 4 )
				{
					LinearLayout dayLayout = (LinearLayout) findViewById(R.id.Layout_Day3);
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayLayout.getLayoutParams();
					params.width = (int) maxColWidth;
					
					drawIndex(dayLayout, uvforecast, sDay);	
				}
			}
			 
			// Read after drawing, so the label built here belongs to the next entry.
			iDayofWeek = c.get(Calendar.DAY_OF_WEEK); // Get week day index
			
			// Looks up the string named Day plus the weekday number, e.g. Day3 on a Tuesday; if no
			// such resource exists, getIdentifier gives 0 and getString throws
			// Resources.NotFoundException.
			sDay = this.getResources().getString(this.getResources().getIdentifier("Day"+iDayofWeek, "string", this.getPackageName()));			 
			c.add(Calendar.DATE, 1);  			
			count++;
	    }		    
	}
	
	/**
	 * Appends to ll a label cell on the rounded_rect background, then eleven UV cells filled from
	 * getUV3 through getUV13 in that order. Each cell gets its own ShapeDrawable, so cells can
	 * differ in color.
	 */
	private void drawIndex(LinearLayout ll, UVForecastData uvdata, String sDay) 
	{
		String sCurUV = "";
		
		LinearLayout.LayoutParams Params1=new LinearLayout.LayoutParams((int)colWidth, (int)colHeight);

		TextView tv = new TextView(this);
		tv.setText(sDay);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.ForecastFontSize));	
		tv.setTextColor(Color.WHITE);		
		
		// The label cell is 1.8 column widths wide; with colWidth 40 px that is 72 px, the same as
		// an Extreme cell.
		Params1=new LinearLayout.LayoutParams((int)(colWidth*1.8), (int)colHeight);
		Params1.setMargins(1, 1, 1, 5);
		tv.setLayoutParams(Params1);		
		tv.setBackgroundResource(R.drawable.rounded_rect);
		
		ll.addView(tv);
		
		for( int i = 1; i <= 11; i++ )
		{
			ShapeDrawable indexBackground = new ShapeDrawable();
			// Two radii per corner, all iRoundIdx; with null inset and inner radii the shape is a
			// filled rounded rectangle.
			indexBackground.setShape(new RoundRectShape(new float[] {iRoundIdx, iRoundIdx, iRoundIdx, iRoundIdx, iRoundIdx, iRoundIdx, iRoundIdx, iRoundIdx}, null, null));
			
			// Maps cell position 1 to 11 onto getUV3 to getUV13.
			switch( i )
			{
			case 1:
				sCurUV = uvdata.getUV3();
				break;
			case 2:
				sCurUV = uvdata.getUV4();
				break;
			case 3:
				sCurUV = uvdata.getUV5();
				break;
			case 4:
				sCurUV = uvdata.getUV6();
				break;
			case 5:
				sCurUV = uvdata.getUV7();
				break;
			case 6:
				sCurUV = uvdata.getUV8();
				break;
			case 7:
				sCurUV = uvdata.getUV9();
				break;
			case 8:
				sCurUV = uvdata.getUV10();
				break;
			case 9:
				sCurUV = uvdata.getUV11();
				break;
			case 10:
				sCurUV = uvdata.getUV12();
				break;
			case 11:
				sCurUV = uvdata.getUV13();
				break;
			}
			
			// As on the Latest tab, an empty value or text that is not a number counts as 0 and a
			// decimal is truncated.
			int iCurUV = TextUtils.isEmpty(sCurUV) || !LatestActivity.isNumeric(sCurUV) ? 0 : (int) Double.parseDouble(sCurUV);
			
			// Background color and width by UV level
			switch ( Math.min(iCurUV, 12))
			{
			// Above 12 counts as 12. A value below 0 matches no case, so the cell keeps the
			// previous Params1 width and the default paint color. With colWidth 40 px, the widths
			// run 40, 48, 56, 64 and 72 px from Low to Extreme.
			case 0: case 1:	case 2: // 1 Low
				indexBackground.getPaint().setColor(getResources().getColor(R.color.UVLow));
				Params1=new LinearLayout.LayoutParams((int)colWidth, (int)colHeight);
				break;
			case 3: case 4:	case 5: // 2 Moderate
				indexBackground.getPaint().setColor(getResources().getColor(R.color.UVMod));
				Params1=new LinearLayout.LayoutParams((int)(colWidth*1.2), (int)colHeight);
				break;
			case 6: case 7: // 3 High
				indexBackground.getPaint().setColor(getResources().getColor(R.color.UVHigh));
				Params1=new LinearLayout.LayoutParams((int)(colWidth*1.4), (int)colHeight);
				break;
			case 8: case 9: case 10: // 4 Very high
				indexBackground.getPaint().setColor(getResources().getColor(R.color.UVVHigh));
				Params1=new LinearLayout.LayoutParams((int)(colWidth*1.6), (int)colHeight);
				break;
			case 11: case 12: // 5 Extreme
				indexBackground.getPaint().setColor(getResources().getColor(R.color.UVExt));
				Params1=new LinearLayout.LayoutParams((int)(colWidth*1.8), (int)colHeight);
				break;
			}               
			
			TextView tv1 = new TextView(this);
			// The cell shows the raw string, so text that counted as 0 above still appears as
			// received.
			tv1.setText(sCurUV);
			tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.ForecastFontSize));			
			tv1.setBackgroundDrawable(indexBackground);
			tv1.setPadding(3, 3, 3, 3);
			tv1.setTextColor(Color.BLACK);
			
			Params1.setMargins(1, 1, 1, 5);
			tv1.setLayoutParams(Params1);				
			
			ll.addView(tv1);	
		}
	}

	/**
	 * One download per execute call. The dialog is built before the work starts, fetching and
	 * parsing run on a worker thread, and the result comes back on the UI thread.
	 */
	private class GetXMLFile extends AsyncTask<String, Void, List<UVForecastData>> 
	{
		/**
		 * Used only as the context that owns the progress dialog.
		 */
		private Activity context;
		public GetXMLFile(Activity context) 
		{
			this.context = context;
		}
		@Override
		protected void onPreExecute() 
		{				
			pd = new ProgressDialog(context);
        	pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        	pd.setIcon(R.drawable.ic_launcher);
        	pd.setTitle(ForecastActivity.this.getResources().getString(R.string.msg_loading)); // loading...        	
        	// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        	pd.setCancelable(false);
        	pd.setIndeterminate(false);
			
			pd.show();
		}
		@Override
		protected void onPostExecute(List<UVForecastData> gssList) 
		{		
			// Nothing to show when download or parsing failed
			if (gssList != null) updateUI(gssList);
			// Dismissed whether or not a list arrived.
			pd.dismiss();

		}
		@Override
		protected List<UVForecastData> doInBackground(String... urls) 
		{
			List<UVForecastData> gssList = null;
			
			// Progress moves from 20 to 80 around the download; nothing here sets it to 100.
			pd.setProgress(20);		
			
			try 
			{							
				// Only urls[0] is used. UVForecastReadXML reads the opened stream and returns the
				// parsed entries.
				gssList = UVForecastReadXML.readXml( new InputSource(new URL(urls[0]).openStream()) );			
				
				if (bDebug) 
				{
					Log.d(TAG,"GetXMLFile: doInBackground...");				
				}
			} 
			catch (Exception e) 
			{				
				if (bDebug) 
				{
					Log.e(TAG,"GetXMLFile:XML Parsing Exception = " + e);
				}
			}
			
			pd.setProgress(80);		
				
			return gssList;
		}
	}

}
