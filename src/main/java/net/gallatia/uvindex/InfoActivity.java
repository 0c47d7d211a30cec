/*
 * Shows the Info tab's chart. onCreate reads the debug flag from MyApp and calls loadData, which
 * starts GetXMLFile only when MyApp reports a network. The task shows a progress dialog on the UI
 * thread, downloads and parses the chart feed on a worker thread, and then hands the records to
 * updateUI. updateUI builds one AChartEngine line chart and adds it to aChartView. The pd field is
 * shared between the activity and the task: it is created in onPreExecute and dismissed in
 * onPostExecute.
 */
package net.gallatia.uvindex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.xml.sax.InputSource;

/**
 * Info tab: a line chart of the yearly average UV index from the chart feed.
 */
public class InfoActivity extends Activity {

	private final String TAG = "InfoActivity";
	private Boolean bDebug = false;
	private ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.informationview);
	    
	    // This is read before loadData because the task's logging depends on it.
	    bDebug = ((MyApp) InfoActivity.this.getApplication()).isDebug(); // Is Debug Mode?
	    
	    loadData();
    }
	
	public void loadData() {
		
		// Without a network nothing is requested and aChartView stays empty.
		boolean withInternet =  ((MyApp) InfoActivity.this.getApplication()).isNetworkAvailable();

		if(withInternet) {
			if (bDebug) Log.v(TAG, "WithInternet");
			// The task is started with the activity itself, so the progress dialog is attached to
			// this screen.
			GetXMLFile task = new GetXMLFile(this);	    	
			task.execute("http://apps.uvapp.example/android/uv/chart_new.xml");
		}
	}
	
	/**
	 * One series of (year, avg) points in feed order, drawn as a line chart into aChartView.
	 */
	public void updateUI(List<UVChartData> gssList) 
	{
		Resources res = getResources();
		XYSeries series = new XYSeries(res.getString(R.string.chart_title));
		for (Iterator<UVChartData> iterator = gssList.iterator(); iterator.hasNext();) // loop chart list
		{
			UVChartData uvchart = iterator.next();
			// Points are added in list order, so the x values need not ascend. With a feed of
			// 2021, 2019, 2020, the series holds them in that order.
			series.add(Double.valueOf(uvchart.getYear()), Double.valueOf(uvchart.getAvg()));
		}
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(series);
		
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		seriesRenderer.setColor(res.getColor(R.color.UVHigh));
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.addSeriesRenderer(seriesRenderer);
		renderer.setChartTitle(res.getString(R.string.chart_title));
		renderer.setXTitle(res.getString(R.string.chart_x_axis));
		renderer.setChartTitleTextSize(res.getDimension(R.dimen.InfoTitleFontSize));
		renderer.setLegendTextSize(res.getDimension(R.dimen.InfoLegendFontSize));
		// Margins in the order top, left, bottom, right
		renderer.setMargins(new int[] {(int) res.getDimension(R.dimen.InfoChartTopMargin),
				(int) res.getDimension(R.dimen.InfoChartLeftMargin),
				(int) res.getDimension(R.dimen.InfoChartBottomMargin),
				(int) res.getDimension(R.dimen.InfoChartRightMargin)});
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.aChartView);
		// Each call adds another view to the layout, so calling updateUI twice would stack two
		// charts.
		layout.addView(ChartFactory.getLineChartView(this, dataset, renderer));
	}
	
	private class GetXMLFile extends AsyncTask<String, Void, List<UVChartData>> 
	{
		private Activity context;
		public GetXMLFile(Activity context) 
		{
			this.context = context;
		}
		@Override
		protected void onPreExecute() 
		{				
			// A new dialog is created for each execute and overwrites pd. onPostExecute dismisses
			// whichever dialog pd holds at that time.
			pd = new ProgressDialog(context);
        	pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        	pd.setIcon(R.drawable.ic_launcher);
        	pd.setTitle(InfoActivity.this.getResources().getString(R.string.msg_loading)); // loading...        	
        	// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it, on
        	// success and on failure alike.
        	pd.setCancelable(false);
        	pd.setIndeterminate(false);
			
			pd.show();
		}
		@Override
		protected void onPostExecute(List<UVChartData> gssList) 
		{		
			// Nothing to show when download or parsing failed
			if (gssList != null) updateUI(gssList);
			// Dismissing after updateUI keeps the dialog visible while the chart is built.
			pd.dismiss();
		}
		@Override
		protected List<UVChartData> doInBackground(String... urls) 
		{
			List<UVChartData> gssList = null;
			
			// The progress marks are 20 before the download and 80 after it. The bar never reaches
			// 100 before it is dismissed.
			pd.setProgress(20);		
			
			try 
			{							
				// Any failure in download or parsing is caught below and leaves gssList null.
				gssList = UVChartReadXML.readXml( new InputSource(new URL(urls[0]).openStream()) );			
				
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
				
			// A null result means download or parsing failed, and onPostExecute then skips
			// updateUI.
			return gssList;
		}
	}

}
