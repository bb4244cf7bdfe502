/*
 * Holds the SDK's fixed constants and reads the host app's version once, when the class is loaded.
 * The static block asks the package manager for the current package's version code and name and
 * keeps 1 and "1.0.0" if that lookup throws. It also derives a flagged version code from the
 * result.
 */
package com.yy.yyplaysdk;

import android.content.pm.PackageInfo;

import java.io.File;

public class AppInfo {

    public static final String TXT_PREFIX = "#TXT#";
    public static final String TITLE_PREFIX = "title://";
    public static final String ERROR_PREFIX = "E_O_0_";

    public static final int MODE_17 = 17;
    public static final int MODE_257 = 257;
    public static final int REQUEST_CODE = 5633;
    public static final String INTENT_KEY_ID = "intent_key_id";
    public static final String INTENT_KEY_IDENTIFY = "intent_key_identify";
    public static final String INTENT_KEY_PARAM = "intent_key_param";
    public static final String INTENT_KEY_INTERCEPTOR = "intent_key_interceptor";
    public static final String INTENT_KEY_INJECT_JS_HANDLER = "intent_key_inject_js_handler";
    public static final String SDK_TAG = "DEMOCPSSDK";
    public static final String CHANNEL = "OFFICIAL";
    public static final long ONE_SECOND_MILLIS = 1000L;
    public static final String USER_AGREEMENT_URL = "http://sdk-docs.example/s/mgame/user-agreement.html";


    /**
     * Resolved once at class load, so the "sdCard" entry of PathRegistry.getPaths() must already
     * hold a File by then, or the cast fails.
     */
    public static final File SDK_DIR = new File((File) PathRegistry.getPaths().get("sdCard"), "DEMOPLAYSDK");

    public static boolean enabled = false;

    public static final int VERSION_CODE;
    public static final String VERSION_NAME;
    public static final int VERSION_CODE_FLAGGED;


    static {
        int tmpInt = 1;
        String tmpString = "1.0.0";
        try {
            // Any exception here, including a null AppContext.context, is caught below, so the
            // fallback values stay in place.
            PackageInfo packageInfo = AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0);
            tmpInt = packageInfo.versionCode;
            tmpString = packageInfo.versionName;
            Logger.info("DConst", "getVersionCode:" + tmpInt);
        } catch (Exception e) {
            Logger.error("DConst", "getVersionCode Exception:" + e.toString());
        }

        VERSION_CODE = tmpInt;
        VERSION_NAME = tmpString;
        // Adds 16777216 (1 << 24) to the version code, so version code 5 gives 16777221.
        VERSION_CODE_FLAGGED = 16777216 + VERSION_CODE;
    }
}
