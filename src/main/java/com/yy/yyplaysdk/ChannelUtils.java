/*
 * Finds the distribution channel and the advert id for the app, mainly from a properties file in
 * the app's private files directory. Both values are cached in static fields on the first
 * non-empty read. Private helpers also read a channel from manifest meta-data or from a META-INF
 * entry name inside the APK. Further helpers save a channel to default SharedPreferences, tagged
 * with the app version code so that it expires on upgrade.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
	private static final String channelPrefix = "yyplaysdkchl_";
	private static final String channelVersionKey = "channel_version";
	private static final String channelPrivateKeyKey = "__channel_private_key";
	private static final String selfChannelIdMetaKey = "YY_SELFCHANNEL_ID";
	private static final String testChannel = "YY_TEST";

	/**
	 * Shared process-wide cache; an empty or null value means "not yet found" and causes the file
	 * to be read again.
	 */
	private static String cachedChannel;
	private static String cachedAdvertId;

	private static String adcenterPropertiesFile = "yy_adcenter3.properties";
	private static String channelPropKey = "Adcenter.channel";
	private static String advertIdPropKey = "Adcenter.advertId";
	private static String sdkSourcePropKey = "Adcenter.sdksource";


	public static String getChannel(Context context) {
		return getChannelOrDefault(context, testChannel);
	}

	/**
	 * Result order: the cached value, then the properties file, then defaultChannel. The default
	 * is returned but not cached, so later calls try the file again.
	 */
	public static String getChannelOrDefault(Context context, String defaultChannel) {
		if (!TextUtils.isEmpty(cachedChannel)) {
			Log.e("sdkdev", "channel from memory " + cachedChannel);
			return cachedChannel;
		} else {
			// readChannelFromFile can return null when the key is absent; TextUtils.isEmpty treats
			// null and "" alike.
			cachedChannel = readChannelFromFile(context);
			if (!TextUtils.isEmpty(cachedChannel)) {
				Log.e("sdkdev", "channel from file " + cachedChannel);
				return cachedChannel;
			} else {
				return defaultChannel;
			}
		}
	}

	/**
	 * Caches whatever readAdvertId returns, but an empty or null result is read again on the next
	 * call.
	 */
	public static String getAdvertId(Context context) {
		if (!TextUtils.isEmpty(cachedAdvertId)) {
			return cachedAdvertId;
		} else {
			cachedAdvertId = readAdvertId(context);
			return cachedAdvertId;
		}
	}

	/**
	 * Returns the YY_SELFCHANNEL_ID meta-data value as a string, or "" when the app info, the
	 * meta-data bundle or the key is missing, or when any exception occurs; exceptions are logged
	 * through SdkLogger.
	 */
	private static String readChannelFromManifest(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info == null || info.metaData == null) {
				return "";
			}

			Object value = info.metaData.get(selfChannelIdMetaKey);
			return value != null ? value.toString() : "";
		} catch (Exception e) {
			SdkLogger.logError("getChannelFromManifest#" + e.getMessage());
		}
		return "";
	}

	// The channel is the suffix of the first APK entry whose name starts with "META-INF/" + channelKey.
	private static String readChannelFromApk(Context context, String channelKey) {
		String channelValue = "";
		String apkPath = context.getApplicationInfo().sourceDir;
		ZipFile apkFile = null;
		String entryName;
		// Example: with channelKey "k", an entry named "META-INF/kxyz" yields "xyz", and an entry
		// named exactly "META-INF/k" yields "".
		String metaName = "META-INF/" + channelKey;
		try {
			// sourceDir is the installed APK path, opened as a zip so its entry names can be
			// scanned.
			apkFile = new ZipFile(apkPath);
			Enumeration<?> entries = apkFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				entryName = entry.getName();
				if (entryName.startsWith(metaName)) {
					channelValue = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (apkFile != null) {
					apkFile.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Also covers the no-match and IOException cases, where channelValue is still "" and so
		// the result is "".
		if (channelValue.length() > metaName.length()) {
			channelValue = channelValue.substring(metaName.length());
		} else {
			channelValue = "";
		}
		return channelValue;
	}


	/**
	 * Returns "" when the file is missing or unreadable, and null when the file loads but has no
	 * Adcenter.channel key.
	 */
	private static String readChannelFromFile(Context context) {

		String propPath = getConfigFilePath(context);
		Properties props = new Properties();
		String channel = "";
		InputStream in = null;
		try {
			in = new FileInputStream(propPath);
			props.load(in);

			channel = props.getProperty(channelPropKey);

		} catch (FileNotFoundException e) {
			return "";
		} catch (Exception e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return channel;
	}


	/**
	 * Same file as the channel; any exception yields "", and a missing Adcenter.sdksource key
	 * yields null.
	 */
	public static String readSdkSource(Context context) {
		String propPath = getConfigFilePath(context);
		Properties props = new Properties();
		String sdkSource = "";
		InputStream in = null;
		try {
			in = new FileInputStream(propPath);
			props.load(in);

			sdkSource = props.getProperty(sdkSourcePropKey);

		} catch (Exception e) {
			e.printStackTrace();
			sdkSource = "";

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sdkSource;
	}

	/**
	 * Only IOException is caught here; a missing file raises FileNotFoundException, a subclass, so
	 * it also yields "".
	 */
	public static String readAdvertId(Context context) {

		String propPath = getConfigFilePath(context);
		Properties props = new Properties();
		String advertId = "";
		InputStream in = null;
		try {
			in = new FileInputStream(propPath);
			props.load(in);
			advertId = props.getProperty(advertIdPropKey);
		} catch (IOException e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return advertId;
	}

	/**
	 * Builds <filesDir>/yy_adcenter3.properties; on failure it returns "", and opening "" then
	 * fails with FileNotFoundException in the readers.
	 */
	private static String getConfigFilePath(Context context) {
		String path = "";
		try {
			path = new StringBuffer().append(context.getFilesDir().getAbsolutePath())
					.append(File.separator)
					.append(adcenterPropertiesFile).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return path;
	}

	/**
	 * Stores the channel together with the current version code, so that loadChannelFromPrefs can
	 * tell whether it was saved by this build; commit writes synchronously.
	 */
	private static void saveChannelToPrefs(Context context, String channel) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(channelPrivateKeyKey, channel);
		editor.putInt(channelVersionKey, getAppVersionCode(context));
		editor.commit();
	}

	// A stored channel is only valid for the app version that saved it.
	private static String loadChannelFromPrefs(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int curVersion = getAppVersionCode(context);
		// Example: a channel saved under version 12 is ignored once the app reports 13, and
		// nothing is returned when either version code is -1.
		if (curVersion == -1) {
			return "";
		} else {
			int version = prefs.getInt(channelVersionKey, -1);
			if (version == -1) {
				return "";
			} else if (curVersion != version) {
				return "";
			} else {
				return prefs.getString(channelPrivateKeyKey, "");
			}
		}
	}

	/**
	 * -1 when the package lookup fails.
	 */
	private static int getAppVersionCode(Context context) {
		int versionCode = -1;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

}
