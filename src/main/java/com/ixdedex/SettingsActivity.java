/*
 * Builds a settings screen from the settings XML resource and wires its preferences by key.
 * onCreate loads the XML and keeps the PreferenceManager, then each init method looks up one
 * preference and attaches a listener or summary: a mail chooser, a background cache wipe, a market
 * search, the rotation interval, and the app version. The rotation interval is stored in
 * milliseconds but shown in seconds. The resume and pause callbacks forward to the analytics
 * agent.
 */
package com.ixdedex;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends PreferenceActivity {
	public static final int SETTINGS = 100;

	/**
	 * Built with the activity, so its posts run on the UI thread; the cache-clearing thread uses
	 * it to show its toast.
	 */
	private Handler mHandler = new Handler();

	private PreferenceManager mPrefManager;
	private ListPreference mAutoRotateInterval;
	private ProgressDialog mProgressDialog;
	private boolean mDownloadCancelled;

	@Override
    public void onResume() {
        super.onResume();
         MobclickAgent.onResume(this);
    }
      
    @Override
    public void onPause() {
        super.onPause();
          MobclickAgent.onPause(this);
        }

	private void initContactUs() {
		PreferenceScreen screen = (PreferenceScreen) mPrefManager.findPreference("Contact Us");
		screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference arg0) {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("plain/text");
				String[] s = new String[1];
				s[0] = "support@gallery-app.example";
				i.putExtra(Intent.EXTRA_EMAIL, s); 
				startActivity(Intent.createChooser(i, "Send mail"));
				// Returning false leaves the default click handling of the preference in place.
				return false;
			}
		});
	}

	private void initDownloadAlbum() {
	}

	// Deletes every cached file except the favorites list, then reports on the UI thread.
	private class ClearLocalCache implements Runnable {
		public void run() {
			String[] allFiles = getFilesDir().list();
			for (int i = 0; i < allFiles.length; i++) {
				// The favorites list file is skipped so that clearing the cache keeps the user's
				// favorites.
				if (!allFiles[i].equals(FavoriteResource.FAVORITE_LIST_FILE_NAME)) {
					deleteFile(allFiles[i]);
				}
			}
			mHandler.post(new Runnable() {
				public void run() {
					Toast.makeText(SettingsActivity.this, "Image local cache is cleared", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void initClearLocalCache() {
		PreferenceScreen screen = (PreferenceScreen) mPrefManager.findPreference("Clear Local Cache");
		screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference arg0) {
				// The deletion runs on a new thread so it stays off the UI thread; the toast is
				// posted back through mHandler.
				new Thread(new ClearLocalCache()).start();
				return false;
			}
		});
	}

	private void initGetMoreApp() {
		PreferenceScreen screen = (PreferenceScreen) mPrefManager.findPreference("Get more Apps");
		screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference arg0) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("market://search?q=pub:ExamplePublisher");
				intent.setData(uri);
				try {
					// If no app can handle the market link, the exception is swallowed and the
					// click does nothing.
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return false;
			}
		});
	}

	private void initAutoRotateInterval() {
		mAutoRotateInterval = (ListPreference) mPrefManager.findPreference("Auto Rotation Interval");
		// The stored value is in milliseconds, so the default of 5000 shows "5 sec"; integer
		// division truncates, so 2500 would show "2 sec".
		int rotateInterval = ConfigResource.getSharedPreferenceInteger(this, "Rotate Interval", 5000) / 1000;
		mAutoRotateInterval.setSummary(String.valueOf(rotateInterval) + " sec");
		mAutoRotateInterval.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				if (newValue instanceof String) {
					// List entry values are millisecond strings; a non-numeric value would throw
					// NumberFormatException here.
					int interval = Integer.parseInt((String) newValue);
					ConfigResource.setSharedPreferenceInteger(SettingsActivity.this, "Rotate Interval", interval);
					interval = interval / 1000;
					mAutoRotateInterval.setSummary(String.valueOf(interval) + " sec");
				}
				// Returning true lets the ListPreference also persist the chosen value under its
				// own key.
				return true;
			}
		});
	}

	private void initAppVersion() {
		Preference pref = mPrefManager.findPreference("App Version");
		String version = ConfigResource.getAppVersion(this);
		pref.setSummary(version);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the init calls, because findPreference only finds keys that are
		// already loaded.
		addPreferencesFromResource(R.xml.settings);
		mPrefManager = getPreferenceManager();

		initClearLocalCache();
		initDownloadAlbum();
		initAutoRotateInterval();
		initGetMoreApp();
		initContactUs();
		initAppVersion();
	}

}
