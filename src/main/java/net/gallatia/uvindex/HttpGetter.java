/*
 * Fetches a URL in the background and reads the whole response line by line. Nothing is returned,
 * and lines are logged only when bDebug is set.
 */
package net.gallatia.uvindex;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * GETs the URL given to execute() in the background and reads the answer, which is only logged.
 */
public class HttpGetter extends AsyncTask<String, Void, Void> {

	private final String TAG = "HttpGetter";
	private Boolean bDebug = false;

	@Override
	protected Void doInBackground(String... urls)
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(urls[0]).openStream()));
			String line;
			while ((line = reader.readLine()) != null)
			{
				// The loop drains the stream to its end even when nothing is logged.
				if (bDebug) Log.d(TAG, line);
			}
			reader.close();
		}
		catch (Exception e)
		{
			if (bDebug) Log.e(TAG, "HttpGetter: Exception = " + e);
		}
		return null;
	}
}
