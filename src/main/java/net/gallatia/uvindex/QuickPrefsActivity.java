/*
 * Shows the preferences defined in R.xml.preferences, and the framework saves them to shared
 * preferences.
 */
package net.gallatia.uvindex;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen with the language list; MainActivity reads pref_language when it returns.
 */
public class QuickPrefsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
