/*
 * Shows the latest UV readings: an icon for each entry, a large level image, a level background
 * and up to four protection icons. onCreate loads the debug flag, calls loadData and then writes
 * the app version into the disclaimer. When the network is available, loadData starts a GetXMLFile
 * task that downloads the current XML, parses it with UVIndexReadXML on a worker thread and passes
 * a non-null list to updateUI. updateUI turns each entry's UIHourly text into a whole level and
 * picks drawables by name from it; the last entry with a value decides the shared image,
 * background and icons. isNumeric is static and is also used by ForecastActivity.
 */
package net.gallatia.uvindex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;

public class LatestActivity extends Activity {

	private final String TAG = "LatestActivity";	
	private Boolean bDebug = false;	
	private ProgressDialog pd;
	
	/**
	 * Whole UV level of the entry being processed; values below 1 become 0, and when images are
	 * chosen, values above 11 become 11.
	 */
	private int UIHourly;
	private int curHourly;
	/**
	 * Drawable id that is reused: first the level image, later each protection icon in turn.
	 */
	private int iImgID;
	/**
	 * Background drawable for ExposureLayout, chosen from the last entry processed.
	 */
	private int iBackgroundID;
	
	private TextView tv;
	private ImageView imV;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.latestview);
	    
	    bDebug = ((MyApp) LatestActivity.this.getApplication()).isDebug(); // Is Debug Mode?		  

        // The download runs asynchronously, so calling this before the disclaimer is filled does
        // not delay the text.
        loadData();
        
        PackageManager manager = this.getPackageManager();		
		PackageInfo info;
		try
		{
			info = manager.getPackageInfo(this.getPackageName(), 0);
			TextView txtDis = (TextView)findViewById(R.id.txtDisclaimer);
			// Name and code are joined with a dot, e.g. versionName 2.1 and versionCode 7 give
			// 2.1.7.
			txtDis.setText(String.format(getResources().getString(R.string.latest_dis), info.versionName + "." + info.versionCode));
		} 
		catch (Exception e)
		{
			// A failed lookup is only printed to standard output, and the disclaimer keeps its
			// layout text.
			System.out.println("Error = " + e);
		}	
    }
	
	public void loadData() {
		
		boolean withInternet =  ((MyApp) LatestActivity.this.getApplication()).isNetworkAvailable();

		if(withInternet) {
			if (bDebug) Log.v(TAG, "WithInternet");
			GetXMLFile task = new GetXMLFile(this);	    	
			task.execute("http://apps.uvapp.example/android/uv/current_new.xml");
		}
	}
	
	public void updateUI(List<UVIndexData> gssList) 
	{
		// Icons are only ever set on these four views, never cleared.
		ImageView ivPro1 = (ImageView)findViewById(R.id.iv_protect_1);
		ImageView ivPro2 = (ImageView)findViewById(R.id.iv_protect_2);
		ImageView ivPro3 = (ImageView)findViewById(R.id.iv_protect_3);
		ImageView ivPro4 = (ImageView)findViewById(R.id.iv_protect_4);
		
		// Entries with an empty UIHourly are skipped; each other entry overwrites the shared
		// fields, so the last one decides what is shown after the loop.
		for (Iterator<UVIndexData> iterator = gssList.iterator(); iterator.hasNext();) // loop current list
	    {
            UVIndexData uvindex = iterator.next();	 
            
            if( !TextUtils.isEmpty(uvindex.getUIHourly()) )
            {	            	
            	if( isNumeric(uvindex.getUIHourly()) )
            	{
            		// Decimals are truncated below: 6.8 gives level 6 and 0.4 gives 0.
            		float tmpHourly = Float.valueOf(uvindex.getUIHourly());
            	
            		if( tmpHourly < 1 )
            		{
            			UIHourly = 0;
            		} else{
            			UIHourly = (int) tmpHourly;
            		}
            	}else {
            		UIHourly = 0;
            	}
            	
            	// The level is kept for the protection icons, where 11 and above count as 11.
            	curHourly = Math.min(UIHourly, 11);
                
            	// Each entry names its own icon view, uv followed by its id, e.g. id 3 gives uv3,
            	// so the layout must hold a view with that name.
            	ImageView ivHourly = (ImageView)findViewById(getResources().getIdentifier("uv"+ uvindex.getId(), "id", getPackageName()));

            	String UITime = uvindex.getUITime();

            	tv = (TextView) findViewById(R.id.tv_latestCurrent);	                	
            	// Rewritten for each entry, so it ends up showing the last entry's time.
            	tv.setText(String.format(getResources().getString(R.string.latest_currentText), UITime));             	       	    
            	
            	if( UIHourly >= 0 )
            	{
            		imV = (ImageView)findViewById(getResources().getIdentifier("ivCur", "id", getPackageName()));
            		if( UIHourly > 11 ) UIHourly = 11;
            		// The level is zero-padded, e.g. 5 gives cuv05 and 11 gives cuv11.
            		iImgID = getResources().getIdentifier("cuv" + String.format("%02d", UIHourly), "drawable", getPackageName());
            		
            		// Level 0 has no background of its own and uses level01_bck.
            		if( UIHourly == 0 ) UIHourly = 1;
            		
            		// Background images by UV level (01 - 11)
            		if( UIHourly < 10 )
	                {
	                	// e.g. level 4 gives level04_bck; 10 and 11 take the other branch, giving
	                	// level10_bck and level11_bck.
	                	iBackgroundID = getResources().getIdentifier("level0" + UIHourly + "_bck", "drawable", getPackageName());            		
	                	
	                }else if( UIHourly >= 10 )
	                {
	                	iBackgroundID = getResources().getIdentifier("level" + UIHourly + "_bck", "drawable", getPackageName());            		
	                }	                	
            	}       
            	
            	// The per-entry icon uses the same level image as the large view.
            	ivHourly.setImageResource(iImgID);
            }
	    }
		
		// imV, iImgID and iBackgroundID are set only inside the loop, so without an entry with a
		// non-empty UIHourly there is no reading to show.
		if (imV == null) return;
		View myLayout = findViewById(R.id.ExposureLayout);
		
    	imV.setImageResource(iImgID);
    	// Uses the background chosen for the last entry with a value.
    	myLayout.setBackgroundResource(iBackgroundID);
    	
    	// Protection icons build up with the level: one for 1 to 2, two for 3 to 5, three for 6 to
    	// 10 and four for 11 and above. Level 0 sets none. iImgID is reused for each icon.
    	switch (curHourly) {
        
        case 11:
            iImgID = getResources().getIdentifier("c_glasses", "drawable", getPackageName());
            ivPro1.setImageResource(iImgID);
            
            iImgID = getResources().getIdentifier("c_cap", "drawable", getPackageName());
            ivPro2.setImageResource(iImgID);
            
            iImgID = getResources().getIdentifier("c_um", "drawable", getPackageName());
            ivPro3.setImageResource(iImgID);
            
            iImgID = getResources().getIdentifier("c_home", "drawable", getPackageName());
            ivPro4.setImageResource(iImgID);
            break;
        // Levels 8 to 10 set the same three icons as levels 6 and 7.
        case 8:
        case 9:
        case 10:
            
            iImgID = getResources().getIdentifier("c_glasses", "drawable", getPackageName());
            ivPro1.setImageResource(iImgID);
            
            iImgID = getResources().getIdentifier("c_cap", "drawable", getPackageName());
            ivPro2.setImageResource(iImgID);
            
            iImgID = getResources().getIdentifier("c_um", "drawable", getPackageName());
            ivPro3.setImageResource(iImgID);
            break;
        case 6:
        case 7:
            iImgID = getResources().getIdentifier("c_glasses", "drawable", getPackageName());
            ivPro1.setImageResource(iImgID);
            
            iImgID = getResources().getIdentifier("c_cap", "drawable", getPackageName());
            ivPro2.setImageResource(iImgID);
            
            iImgID = getResources().getIdentifier("c_um", "drawable", getPackageName());
            ivPro3.setImageResource(iImgID);
            break;
        case 3:
        case 4:
        case 5:
            iImgID = getResources().getIdentifier("c_glasses", "drawable", getPackageName());
            ivPro1.setImageResource(iImgID);
            
            iImgID = getResources().getIdentifier("c_cap", "drawable", getPackageName());
            ivPro2.setImageResource(iImgID);
            break;  
        case 1:
        case 2:
            iImgID = getResources().getIdentifier("c_glasses", "drawable", getPackageName());
            ivPro1.setImageResource(iImgID);
            break;  
    	} 	
	}
	
	/**
	 * Returns true when Double.parseDouble accepts the text, which includes signs, decimals and
	 * exponents such as 1e2, with surrounding spaces trimmed. Callers check for empty text first.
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
	
	/**
	 * Same flow as in ForecastActivity: the dialog is built on the UI thread, the download and
	 * parse run on a worker thread, and the list is delivered back on the UI thread.
	 */
	private class GetXMLFile extends AsyncTask<String, Void, List<UVIndexData>> 
	{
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
        	pd.setTitle(LatestActivity.this.getResources().getString(R.string.msg_loading)); // loading...        	
        	// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        	pd.setCancelable(false);
        	pd.setIndeterminate(false);
			
			pd.show();
		}
		@Override
		protected void onPostExecute(List<UVIndexData> gssList) 
		{		
			// Nothing to show when download or parsing failed
			if (gssList != null) updateUI(gssList);
			// Dismissed whether or not a list arrived.
			pd.dismiss();

		}
		@Override
		protected List<UVIndexData> doInBackground(String... urls) 
		{
			List<UVIndexData> gssList = null;
			
			pd.setProgress(20);		
			
			try 
			{							
				// Only urls[0] is used. UVIndexReadXML reads the opened stream and returns the
				// parsed entries.
				gssList = UVIndexReadXML.readXml( new InputSource(new URL(urls[0]).openStream()) );			
				
				if (bDebug) 
				{
					Log.d(TAG,"GetXMLFile: doInBackground...");				
				}
			} 
			catch (Exception e) 
			{				
				if (bDebug) 
				{
					Log.e(TAG,"GetXMLFile: XML Parsing Exception = " + e);
				}
			}
			
			pd.setProgress(80);		
				
			return gssList;
		}
	}

}
