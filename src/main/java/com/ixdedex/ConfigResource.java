/*
 * Holds app-wide configuration in static state: init downloads a remote XML file and pulls two
 * URLs out of it, which getImageBaseUrl and getAlbumListUrl then return and isValid checks.
 * needUpgrade compares a short version string read from a remote text file with the installed
 * versionName. The two shared-preference accessors open one private preferences file on first use
 * and cache it for both.
 */
package com.ixdedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Xml;

import com.zalrabex.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ConfigResource {
	private static final String CONFIG_URL = "http://203.0.113.51/www/sg/configlist.xml";
	private static final String VERSION_URL = "http://203.0.113.51/www/sg/version.txt";

	private static final int APP_FILE_KEY = 1;
	private static final int ALBUM_DATA_KEY = 2;

	private static final String APP_FILE_TAG = "AppFiles";
	private static final String ALBUM_DATA_TAG = "AlbumData";

	private static String mImageBaseUrl;
	private static String mAlbumListUrl;

	private static SharedPreferences mSharedPreference;
	
	public static String getAlbumListUrl() {
		return mAlbumListUrl;
	}

	public static String getAppVersion(Context context) {
        PackageManager pkgMgr = context.getPackageManager();
        try {
            String packageName = context.getPackageName();
            PackageInfo packInfo = pkgMgr.getPackageInfo(packageName, 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Fallback when the package manager cannot find this package.
        return "1.0";
    }
	
	public static String getImageBaseUrl() {
		return mImageBaseUrl;
	}
	
	public static String getLatestVersion() {
		String remoteVersion = null;
		
		// Utils.getUrlInputStream returns null rather than throwing when the stream cannot be
		// opened, hence the null check.
		try (InputStream is = Utils.getUrlInputStream(VERSION_URL)) {
			if (is != null) {
				byte[] buffer = new byte[5];
				// Exactly five bytes must arrive from one read call, for example "1.0.2"; a
				// shorter read leaves the result null. The bytes are decoded with the platform
				// default charset.
				if (is.read(buffer, 0, 5) == 5) {
					remoteVersion = new String(buffer);
				}
			}
		} catch (IOException e) {
			return null;
		}
		
		return remoteVersion;
	}
	
	public static int getSharedPreferenceInteger(Context context, String key, int defValue) {
		if (mSharedPreference == null) {
			mSharedPreference = context.getSharedPreferences("Global Config",
					Context.MODE_PRIVATE);
		}

		return mSharedPreference.getInt(key, defValue);
	}
	
	public static boolean init() {
        try {
        	URL url = new URL(CONFIG_URL);
            InputStream is = url.openStream();

            Xml.Encoding encoding = Xml.Encoding.UTF_8;

            // A small state machine over text content rather than element names: a text chunk
            // equal to AppFiles or AlbumData arms the handler, and the next text chunk longer than
            // one character becomes the matching URL, after which the handler disarms.
            DefaultHandler confHandler = new DefaultHandler() {
                private boolean mAtKey = false;
                private int mCurrentKey = -1;

                @Override
                public void characters(char[] ch, int start, int length) {
                    // Single-character chunks are skipped in both states, so they neither arm the
                    // handler nor become a value.
                    if (length > 1) {
                        String str = new String(ch, start, length);
                        if (!mAtKey) {
                            if (str.equals(APP_FILE_TAG)) {
                                mAtKey = true;
                                mCurrentKey = APP_FILE_KEY;
                            } else if (str.equals(ALBUM_DATA_TAG)) {
                                mAtKey = true;
                                mCurrentKey = ALBUM_DATA_KEY;
                            }
                        } else {
                            switch(mCurrentKey) {
                            case APP_FILE_KEY:
                                mImageBaseUrl = str;
                                mAtKey = false;
                                break;

                            case ALBUM_DATA_KEY:
                                mAlbumListUrl = str;
                                mAtKey = false;
                                break;

                            default:
                                break;
                            }
                        }
                    }
                }

            };

            try {
                Xml.parse(is, encoding, confHandler);
            } finally {
                is.close();
            }

        } catch (IOException e) {
            return false;
        } catch (SAXException e) {
            return false;
        }

        return true;
    }
	
	public static boolean isValid() {
		return (mImageBaseUrl != null);
	}
    
    /**
     * Any difference counts, not only a newer remote version: "1.0.3" against installed "1.0.2"
     * gives true, and so does the reverse. If either string is null the answer is false.
     */
    public static boolean needUpgrade(Context context) {
    	String latestVersion = getLatestVersion();
    	String currentVersion = getAppVersion(context);
    	
    	if ((latestVersion != null) && (currentVersion != null)) {
    		return !latestVersion.equals(currentVersion);
    	}
    	
    	return false;
    }
	
	public static void setSharedPreferenceInteger(Context context, String key, int value) {
		if (mSharedPreference == null) {
			mSharedPreference = context.getSharedPreferences("Global Config",
					Context.MODE_PRIVATE);
		}

		SharedPreferences.Editor editor = mSharedPreference.edit();
		editor.putInt(key, value);
		// commit writes to storage before returning.
		editor.commit();
	}
    
}
