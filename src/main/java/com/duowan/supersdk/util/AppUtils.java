/*
 * Static helpers used across the SDK: hashing and hex encoding, device, package and network
 * queries, toasts and size formatting. Channel data moves in two steps. copyChannelFile copies a
 * properties file out of the installed APK's META-INF into the app's private files directory.
 * Later, readChannel, readSdkSource and readAdvertId each load that copy and look up one key. The
 * readers therefore only see values after copyChannelFile has run, and they return an empty string
 * when the copy cannot be opened.
 */
package com.duowan.supersdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.duowan.supersdk.core2.SdkContext;
import com.duowan.supersdk.core.SdkManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * formatSize calls String.format without a Locale, so its decimal separator follows the device's
 * default locale; this annotation silences lint's warning about that.
 */
@SuppressLint("DefaultLocale")
public class AppUtils {

    /**
     * The same name is used twice: for the APK entry under META-INF/ and for the extracted copy in
     * getFilesDir().
     */
    private static String adcenterPropsName = "yy_adcenter3.properties";

    /**
     * Keys looked up in the extracted properties file; a key missing from the file makes its
     * reader return null rather than "".
     */
    private static String channelKey = "Adcenter.channel";
    private static String advertIdKey = "Adcenter.advertId";
    private static String sdkSourceKey ="Adcenter.sdksource";

    /**
     * Hashes content.getBytes() in the platform default charset and returns 32 lowercase hex
     * characters; if MD5 is unavailable it logs and returns "". A null content throws
     * NullPointerException.
     */
    public static String md5(String content) {
        MessageDigest md;
        StringBuffer strBox = new StringBuffer();
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] bDig = md.digest(content.getBytes());
            strBox.append(toHex(bDig));
        } catch (NoSuchAlgorithmException e) {
            SdkLog.error(AppUtils.class, e);
        }
        return strBox.toString();
    }

    /**
     * Returns "" for null, otherwise exactly two lowercase hex characters per byte.
     */
    public static String toHex(byte[] md5Result) {
        if (md5Result == null)
            return "";
        StringBuffer bui = new StringBuffer();
        int v = 0;
        for (byte b : md5Result) {
            v = b;
            // Without the mask, byte -1 would widen to int -1 and print as ffffffff; masked it
            // becomes 255, which prints as "ff".
            v = v & 0xFF;
            // Pads single-digit values, so byte 10 gives "0a" rather than "a", keeping the output
            // length at twice the byte count.
            if (v < 16)
                bui.append("0");
            bui.append(Integer.toHexString(v));
        }
        return bui.toString();
    }

    /**
     * Never returns null: a null or empty id from TelephonyManager and any thrown exception all
     * yield "".
     */
    public static String getImei(Context context) {
        String ret = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = tm.getDeviceId();
            if (ret == null || ret.length() <= 0)
                ret = "";
        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.error("getImei", e);
        }
        return ret;
    }

    /**
     * "noVersion" only when the app's own package lookup fails; otherwise the manifest versionName
     * is returned as is, which can be null.
     */
    public static String getVersionName(Context cxt) {
        String version = "noVersion";
        try {
            PackageInfo info = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return version;
    }

    /**
     * Joins each argument's toString() with no separator, e.g. ("a", 1, true) gives "a1true"; a
     * null argument throws NullPointerException.
     */
    public static String concatToString(Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object ob : objects) {
            sb.append(ob.toString());
        }
        return sb.toString();
    }

    /**
     * Only the exact mounted state counts (case ignored), so a read-only mount returns false.
     */
    public static boolean isSdcardMounted() {
        String state = Environment.getExternalStorageState();
        return state.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    /**
     * Three outcomes. It returns null when ctx is null, when the app has no meta-data bundle, or
     * when the lookup throws. It returns "" when the bundle lacks the name. Otherwise it returns
     * the value's toString(), so integer meta-data 123 comes back as "123".
     */
    public static String getMetaData(Context ctx, String name) {
        String value = null;
        try {
            if (ctx == null)
                return null;

            PackageManager pm = ctx.getPackageManager();
            String pkgName = ctx.getPackageName();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);

            if (appInfo == null || appInfo.metaData == null) {
                return null;
            }

            Object metaObj = appInfo.metaData.get(name);
            if (metaObj != null) {
                value = metaObj.toString();
            } else {
                value = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.error("JUtils", e);
            SdkLog.warn("JUtils", e.toString());
        }

        return value;
    }

    /**
     * Delegates to readChannel, so it has the same null and "" cases.
     */
    public static String getChannel(Context ctx) {

        String result = readChannel(ctx);
        return result;

    }

    /**
     * Scans the APK at sourceDir for the first entry named META-INF/ plus the properties name and
     * streams it in 1 KB chunks over the copy in the files directory. Each of the three resources
     * is closed in its own try block, so a failed close does not skip the others.
     */
    @SuppressWarnings("unchecked")
    public static void copyChannelFile(Context ctx) {
        String apkPath = ctx.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            zipFile = new ZipFile(apkPath);
            // The cast is needed because ZipFile.entries() is typed as Enumeration<? extends
            // ZipEntry>; the method-level SuppressWarnings covers it.
            Enumeration<ZipEntry> en = (Enumeration<ZipEntry>) zipFile.entries();
            ZipEntry entry;
            boolean foundYm = false;
            while (en.hasMoreElements()) {
                entry = en.nextElement();
                if (entry.getName().equals("META-INF/" + adcenterPropsName)) {
                    input = zipFile.getInputStream(entry);
                    output = new FileOutputStream(getChannelFilePath(ctx));
                    int count;
                    byte[] buf = new byte[1024];
                    while ((count = input.read(buf, 0, buf.length)) != -1) {
                        output.write(buf, 0, count);
                    }
                    output.flush();
                    foundYm = true;
                    break;
                }
            }

            // With no such entry in this APK, any earlier copy is deleted so the readers stop
            // returning its values.
            if (!foundYm) {
                SdkLog.debug("dev", "delete old channel file");
                File channelFile = new File(getChannelFilePath(ctx));
                channelFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reloads the file on every call and returns the channel value. It returns null if the key is
     * absent, and "" if the file is missing or unreadable. The stream is closed in finally even
     * after the return inside try.
     */
    public static String readChannel(Context ctx) {
        String name = getChannelFilePath(ctx);
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(name);
            properties.load(in);
            return properties.getProperty(channelKey);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
    
    /**
     * Same pattern as readChannel, for the sdksource key.
     */
    public static String readSdkSource(Context ctx) {
        String name = getChannelFilePath(ctx);
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(name);
            properties.load(in);
            return properties.getProperty(sdkSourceKey);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Same pattern as readChannel, for the advertId key. Only IOException is caught here, so other
     * exceptions reach the caller.
     */
    public static String readAdvertId(Context ctx) {
        String name = getChannelFilePath(ctx);
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(name);
            properties.load(in);
            return properties.getProperty(advertIdKey);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Builds the absolute files-directory path, a separator and the properties name. It returns ""
     * if getFilesDir throws, which makes later opens fail; the readers then return "".
     */
    private static String getChannelFilePath(Context context) {
        StringBuffer buf = new StringBuffer();
        try {
            buf.append(context.getFilesDir().getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        buf.append(File.separator).append(adcenterPropsName);
        return buf.toString();
    }
    
    
    /**
     * Treats null and zero length alike; the URL builders use it to emit "key=" for missing
     * values.
     */
    public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
    
    
    /**
     * The message is captured as final for the anonymous Runnable. The toast is created inside
     * run(), with SdkManager's context as it is at that time, not at call time.
     */
    public static void showToast(final String message){
		SdkContext.postToMain(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(SdkManager.getInstance().getContext(),message, Toast.LENGTH_SHORT).show();
			}
		});
	}
    
    /**
     * Same check as hasNetworkConnection but uses the SdkManager context. Only the CONNECTED state
     * returns true, so a network that is still CONNECTING returns false.
     */
    public static boolean isNetworkConnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager) SdkManager.getInstance().getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            } else {
                NetworkInfo.State state = networkInfo.getState();
                return NetworkInfo.State.CONNECTED == state;
            }
        }


    }

    /**
     * Returns false when there is no connectivity service or no active network.
     */
    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            } else {
                NetworkInfo.State state = networkInfo.getState();
                return NetworkInfo.State.CONNECTED == state;
            }
        }

    }

    // 0 = none, 1 = other mobile, 2 = 1xRTT/UMTS/EVDO/HSPA-class mobile, 3 = WIFI, 4 = LTE
    public static int getNetworkType(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                return 3;
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes outside the listed set, such as EDGE or HSPA+, fall through to
                // 1.
                int subType = info.getSubtype();
                if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                    return 4;// LTE
                } else if (subType == TelephonyManager.NETWORK_TYPE_1xRTT || subType == TelephonyManager.NETWORK_TYPE_UMTS
                        || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || subType == TelephonyManager.NETWORK_TYPE_HSDPA || subType == TelephonyManager.NETWORK_TYPE_HSPA
                        || subType == TelephonyManager.NETWORK_TYPE_HSUPA)
                    return 2;
                else
                    return 1;
            }
        }
        // Also reached when the active network is neither Wi-Fi nor mobile, not only when there is
        // none.
        return 0;
    }

    public static String getSimOperator2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperator();
    }

    /**
     * Splits the SIM operator code into its 3-digit country part and the next two digits, e.g.
     * "12345" gives "123:45". A 6-digit code such as "310260" keeps only two MNC digits: "310:26".
     * Null or shorter codes give "unkown".
     */
    public static String getOperatorCode(Context context) {
        String simOperator = getSimOperator2(context);
        String mnc = "unkown";
        if (simOperator != null && simOperator.length() >= 5) {
            mnc = simOperator.substring(0, 3) + ":" + simOperator.substring(3, 5);
        }
        return mnc;
    }
    
    /**
     * Uses 1024-based units: plain bytes below 1024, whole K below 1 MiB, then two-decimal M and
     * G.
     */
    public static String formatSize(long size) {
		String formatSize = "";

		if (size < 1024) {
			formatSize = size + "";
			formatSize = formatSize + " B";
		} else if (size < 1024 * 1024) {
			// Integer division truncates, so both 1536 and 2047 give "1 K".
			long kSize = size / 1024;
			formatSize = kSize + "";
			formatSize = formatSize + " K";
		} else if (size < 1024 * 1024 * 1024) {
			// Whole megabytes plus the remainder as a fraction: 1572864 gives mSize 1 and
			// remainder 524288, so m = 1.5 and the result is "1.50 M".
			long mSize = size / (1024 * 1024);
			size = size - (mSize * 1024 * 1024);
			float m = mSize + (float) size / (1024 * 1024);
			formatSize = String.format("%.2f M", m);

		} else {
			// gSize is a long, so the product is computed in long; 1024*1024*1024 itself still
			// fits in an int.
			long gSize = size / (1024 * 1024 * 1024);
			size = size - (gSize * 1024 * 1024 * 1024);
			float g = gSize + (float) size / (1024 * 1024 * 1024);
			formatSize = String.format("%.2f G", g);
		}

		return formatSize;
	}
}
