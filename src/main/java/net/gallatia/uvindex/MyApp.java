/*
 * Application-wide helper that holds a fixed debug flag, screen size and density lookups, a font
 * scale and two heights that other screens store and read through setters. getFontFactor reads the
 * layout bits cached by getScreenSize, so getScreenSize must be called first to get a size-based
 * result.
 */
package net.gallatia.uvindex;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class MyApp extends Application {
	/**
	 * Always false, which turns off every debug log that reads isDebug.
	 */
	private final Boolean gDebug = false;
	private int gAdHeight;
	private int gTabHeight;  
	private int gScreenSize;
	private float gfontFactor;
	  public Boolean isDebug(){
		  return gDebug;
	  }
	  public int getScreenSize(){
		  // screenLayout packs several flags; getFontFactor masks out only the size bits.
		  gScreenSize = getResources().getConfiguration().screenLayout;
		  
		  return gScreenSize;
	  }
	  
	  public float getFontFactor() {
		  // Large screens give 1.5, normal give 1.0, and everything else gives 2.0: small, xlarge,
		  // and undefined. That includes the zero value gScreenSize holds before getScreenSize has
		  // run.
		  if ((gScreenSize & Configuration.SCREENLAYOUT_SIZE_MASK) ==
		          Configuration.SCREENLAYOUT_SIZE_LARGE) {
		      // on a large screen device ...
			  gfontFactor = 1.50f;
		  } else if ((gScreenSize & Configuration.SCREENLAYOUT_SIZE_MASK) ==
		          Configuration.SCREENLAYOUT_SIZE_NORMAL) {
		  // on a normal screen device ...
			  gfontFactor = 1.0f;
		  } else
			  gfontFactor = 2.00f;
		return gfontFactor;
	}
	public int getDensity(){
		    DisplayMetrics dm = getResources().getDisplayMetrics();
		    return dm.densityDpi;
	}
	
	public Point getDisplaySize(){
		    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
	        Point pScreenSize = new Point();
	    	// On platforms without Display.getSize the NoSuchMethodError falls back to the older
	    	// width and height getters.
	    	try {
	    		display.getSize(pScreenSize);
	    	} catch (NoSuchMethodError e) {
	    		// Display.getSize() is missing on older platforms
	    		pScreenSize.x = display.getWidth();
	    		pScreenSize.y = display.getHeight();
	    	}
		   
		    return pScreenSize;
	}
	public int getTabHeight(){
		return gTabHeight;
	}
	  public void setTabHeight(int iTabHeight){
		  gTabHeight = iTabHeight;
	  }
	  
	  public int getAdHeight(){
		  return gAdHeight;
	  }
	  
	 
	  public void setAdHeight(int iAdHeight){
		  gAdHeight = iAdHeight;
	  }
	  
	  public boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    // Checks only that an active network exists, not that it is connected.
		    return activeNetworkInfo != null;
	  }

}
