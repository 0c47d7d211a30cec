/*
 * Sets up the app's main screen. When a mobile or Wi-Fi connection is up, it registers the device
 * for GCM push messages and sends the registration id, a language code and the Google account user
 * name to the server through HttpGetter. It then builds three tabs hosting LatestActivity,
 * ForecastActivity and InfoActivity. When no connection is up, it shows an error dialog whose OK
 * button closes the activity. A banner ad is added in both cases. The settings menu item opens
 * QuickPrefsActivity for a result; when it returns, the stored language is applied and the
 * activity restarts so the tabs are rebuilt with the new strings.
 */
package net.gallatia.uvindex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.gcm.GCMRegistrar;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends TabActivity {

	private final String TAG = "MainActivity";
	/**
	 * Gates every log call; it is copied from MyApp at the start of onCreate, so it stays false
	 * until then.
	 */
	private Boolean bDebug = false;
	
	/**
	 * Request code given to startActivityForResult for the settings screen and matched again in
	 * onActivityResult.
	 */
	private static final int RESULT_SETTINGS  = 1;
	
	/**
	 * Read from MyApp in onCreate and used here only for debug logging.
	 */
	private float fFontFactor ;
	private int iDensity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bDebug = ((MyApp) this.getApplication()).isDebug();
		
		fFontFactor = ((MyApp) this.getApplication()).getFontFactor();
		iDensity = ((MyApp) this.getApplication()).getDensity();
		Point pPoint = ((MyApp) this.getApplication()).getDisplaySize();
		if (bDebug) Log.i(TAG,"=================MainActivity===============================");
		if (bDebug) Log.d(TAG,"iDensity= " + iDensity);
		if (bDebug) Log.i(TAG,"fFontFactor=" + fFontFactor);
		if (bDebug) Log.d(TAG,"DisplaySize=" + pPoint.x + ":" + pPoint.y);
		// This check decides the whole screen: only the online branch adds tabs, so offline the
		// TabHost stays empty behind the error dialog.
		if (isNetworkOnline())
		{
			String sUser = getUsername();
			
			//Register the phone with the server
			
	        Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
	        registrationIntent.setPackage(  "com.google.android.gsf" );
	        GCMRegistrar.checkDevice(this);
	        GCMRegistrar.checkManifest(this);
			String regId = GCMRegistrar.getRegistrationId(this);
			// An empty id means no registration is stored, so registration is requested and the id
			// is read again; otherwise the stored id is reused.
			if (regId.equalsIgnoreCase(""))
			{
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				regId = GCMRegistrar.getRegistrationId(this);
				
			}	
			else
			{
				if (bDebug) Log.v(TAG, "GCMRegistrar: Already registered");
				if (bDebug) Log.i(TAG,"GCMRegistrar:" + regId);
				
			}
	    	// The language code sent to the server is the three-letter ISO 639-2 code, for example
	    	// "eng". Chinese ("zho") becomes "chn" when the country is CHN and "tw" for any other
	    	// country, so zh_HK also gives "tw".
	    	String locale = Locale.getDefault().getISO3Language();
	    	if (locale.equalsIgnoreCase("zho"))
	    	{
	    		if (Locale.getDefault().getISO3Country().equals("CHN"))
	    			locale = "chn";
	    		else{
	    			if (bDebug) Log.i(TAG, "Locale-ISO3Country:" + Locale.getDefault().getISO3Country());
	    			locale = "tw";
	    		}
	    	}
	        HttpGetter get = new HttpGetter();
	        String url = "https://uvindex.example/android/uv/regAndroid.php?";
	        
	        
	        url += "regid=" + regId;
	        url += "&lang=" + locale;
	        // Only the user name is URL-encoded; the registration id and language code are
	        // appended as they are.
	        url += "&user=" + Uri.encode(sUser);
	        if (bDebug) Log.d(TAG,url);
	        get.execute(url);
			Resources res = getResources(); // Resource object to get Drawables
			TabHost tabHost = getTabHost();  // The activity TabHost
			TabHost.TabSpec spec;  // Resusable TabSpec for each tab
			Intent intent;  // Reusable Intent for each tab
            
			// Create an Intent to launch an Activity for the tab (to be reused)
			intent = new Intent().setClass(this, LatestActivity.class);
		   
		    spec = tabHost.newTabSpec("latest_tab").setIndicator(getString(R.string.tab_latest),
		                      res.getDrawable(R.drawable.ic_tab_latest))
		                  .setContent(intent);
		    tabHost.addTab(spec);
		    
		    // Do the same for the other tabs
		    intent = new Intent().setClass(this, ForecastActivity.class);
		    spec = tabHost.newTabSpec("forecast_tab").setIndicator(getString(R.string.tab_forecast),
		                      res.getDrawable(R.drawable.ic_tab_forecast))
		                  .setContent(intent);
		    tabHost.addTab(spec);
		
		    intent = new Intent().setClass(this, InfoActivity.class);
		    spec = tabHost.newTabSpec("information_tab").setIndicator(getString(R.string.tab_information),
		                      res.getDrawable(R.drawable.ic_tab_information))
		                  .setContent(intent);
		    tabHost.addTab(spec);
		    // Selects the first tab added, the LatestActivity tab.
		    tabHost.setCurrentTab(0);
		    
		
		} else {
			// A failure while building or showing the dialog is caught and only logged in debug
			// mode.
			try {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(R.string.err_title);
				alertDialog.setMessage(getString(R.string.err_nointernet));
				alertDialog.setIcon(R.drawable.ic_error);
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int which) {
			    	  finish();
			      }});
				alertDialog.show();
			}catch (Exception e) {
				if (bDebug) Log.d(TAG, "Show Dialog: "+e.getMessage());
			}
		}
		
		// Runs on both branches, so activity_main must contain a RelativeLayout with id AdLayout
		// for the cast and addView to succeed.
		AdView adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// Look up the layout that holds the ad
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.AdLayout);

		// Add the adView to it
		layout.addView(adView);
		
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());	
	}

	
	/**
	 * Returns true if the mobile network is connected, otherwise checks Wi-Fi; other network types
	 * are not counted, and any exception gives false.
	 */
	public boolean isNetworkOnline() {
		boolean status=false;
		try{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
	            status= true;
	        }else {
	                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	                if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
	                    status= true;
	        }
		}catch(Exception e){
		    e.printStackTrace();  
		    return false;
		}
	        return status;

	}	
	
	
    public String getUsername() {
        AccountManager manager = AccountManager.get(this); 
        Account[] accounts = manager.getAccountsByType("com.google"); 
        List<String> possibleEmails = new LinkedList<String>();

        for (Account account : accounts) {
          // TODO: Check possibleEmail against an email regex or treat
          // account.name as an email address only for certain account.type values.
          possibleEmails.add(account.name);
        }

        if(!possibleEmails.isEmpty() && possibleEmails.get(0) != null){
            String sName = possibleEmails.get(0);
            
            String[] parts = sName.split("@");
            
            if(parts.length > 0 && parts[0] != null)
                return parts[0];
            else
            	return null;
        }else
            return null;
    	
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    
	    // Item ids not matched here fall through and still return true.
	    switch (item.getItemId()) {
	    case R.id.action_settings:
	    	Intent i = new Intent(this, QuickPrefsActivity.class);
	    	startActivityForResult(i,RESULT_SETTINGS);
	    break;
	    case R.id.action_rating:
	    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.gallatia.uvindex")));
			  break;
	    }
	      return true;
	  }
	  
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
	        super.onActivityResult(requestCode, resultCode,data);
	        // The result code is not checked, so the language is reapplied whenever settings
	        // returns, even if the user backs out.
	        switch (requestCode) {
	        	case RESULT_SETTINGS: 
			        changeLanguage();
			        break;

	        }

	}
	
	private void changeLanguage()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (bDebug) Log.i(TAG,"Pref_lang:" + sharedPrefs.getString("pref_language", "en"));
 		
		// "zh-tw" and "zh-ch", matched without case, map to zh_TW and zh_CN; any other value,
		// including the "en" default for a missing preference, gives English.
		String sPrefLang = sharedPrefs.getString("pref_language","en");
		Locale locale;
		if ( sPrefLang.equalsIgnoreCase("zh-tw") ) 
			locale = new Locale("zh","TW"); 
		else if ( sPrefLang.equalsIgnoreCase("zh-ch") )
			locale = new Locale("zh","CN"); 
		else
			locale = new Locale("en"); 
		// Both the JVM default locale and the base context's resource configuration are updated,
		// so getString and later Locale.getDefault calls use the new language.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
		if (bDebug) Log.i(TAG,"Going to restart...");
		
		restartActivity();
		
	}
	/**
	 * Finishes this instance and starts a new one with the same intent, so onCreate runs again
	 * with the updated locale and rebuilds the tabs.
	 */
	private void restartActivity(){
	    Intent intent=getIntent();
	    finish();
	    startActivity(intent);
	}
	
}
