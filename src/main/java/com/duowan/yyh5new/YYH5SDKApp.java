/*
 * Application subclass that passes itself to the DwSuperPlatform hooks at attach and create time,
 * copies a properties file packaged under META-INF in the installed APK into the app's private
 * files directory, and loads manifest meta-data into public static fields for the rest of the app.
 * Every meta-data getter reads through getMetaInfo, and getDataChlDirectory gives the single path
 * that saveChannelFile writes and getPropValueByKey reads. The static fields hold their defaults
 * until onCreate runs, so readers should use them only after that.
 */
package com.duowan.yyh5new;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.supersdk.DwSuperPlatform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class YYH5SDKApp extends Application {
    /**
     * Default only until onCreate, which replaces it with the gameUrl meta-data even when that
     * lookup yields null or "".
     */
    public static String gameUrl = "file:///android_asset/demo.html";
    /**
     * Used both as the entry name under META-INF/ inside the APK and as the file name in the files
     * directory.
     */
    private static String channel_file = "yy_adcenter3.properties";
    static String YYH5_GAME_URLKEY = "gameUrl";
    static String YYH5_GAME_FLR = "yyh5_game_flr";
    static String YYH5_ORIENTATION = "orientation";
    static String YYH5_GAME_SCREEN_MATCH = "yyh5_screenmatch";
    static String YYH5_APPID = "yyh5_appid";
    public static int ORIENTATION=1;//0 横屏，1竖屏
    public static String APPID ="DEMO";
    public static boolean gameScreenMatch = true;
    public static boolean game_flr = false;
    public static Application application;
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        DwSuperPlatform.beforeAppAttach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DwSuperPlatform.afterAppOnCreate(this);
        // Runs on every launch, so the copy read by getPropValueByKey always matches the APK
        // currently installed.
        saveChannelFile(YYH5SDKApp.this);
        gameUrl = getGameUrlFromMeta();
        ORIENTATION=getOrientationFromMeta();
        APPID = getAPPID();
        gameScreenMatch = getGameSCREEN_MATCHFromMeta();
        game_flr = getGameFLRFromMeta();
        Log.e("yyh5dev","game_flr="+game_flr);
        // Set last, so this field is still null while the reads above run.
        application = this;
    }


    private String getAPPID(){
        return getMetaInfo(YYH5_APPID);
    }
    /**
     * Only the exact string "0" gives 0; null, "" or any other text, e.g. "2", gives 1.
     */
    private int getOrientationFromMeta(){
        String orientation = getMetaInfo(YYH5_ORIENTATION);
        if("0".equals(orientation)){
            return 0;
        }
        return 1;
    }

    /**
     * A missing or empty value gives false, replacing the static default of true; parseBoolean
     * gives true only for "true" in any case, e.g. "TRUE" gives true and "yes" gives false.
     */
    private boolean getGameSCREEN_MATCHFromMeta(){
        String screen_match = getMetaInfo(YYH5_GAME_SCREEN_MATCH);
        if(TextUtils.isEmpty(screen_match)){
            return false;
        }else{
            try{
                return Boolean.parseBoolean(screen_match);
            }catch (Exception e){
                return false;
            }
        }
    }

    /**
     * Follows the same rule as the screen-match getter, reading the yyh5_game_flr key.
     */
    private boolean getGameFLRFromMeta(){
        String game_flr = getMetaInfo(YYH5_GAME_FLR);
        if(TextUtils.isEmpty(game_flr)){
            return false;
        }else{
            try{
                return Boolean.parseBoolean(game_flr);
            }catch (Exception e){
                return false;
            }
        }
    }

    private String getGameUrlFromMeta(){
        return getMetaInfo(YYH5_GAME_URLKEY);
    }

    /**
     * Gives "" when the package lookup fails, and null when there is no meta-data bundle or no
     * string under the key; Bundle.getString also gives null for a value stored as a number or
     * boolean.
     */
    private String getMetaInfo(String key){
        String msg = "";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            msg = appInfo.metaData == null ? null : appInfo.metaData.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
        }
        return msg;
    }

    /**
     * 保存文件
     */
    public void saveChannelFile(Context context) {
        // Takes the first entry whose name is exactly META-INF/ plus channel_file and streams it
        // in 1024-byte chunks into the files-directory copy, overwriting any earlier copy; the
        // finally block closes all three handles whether or not copying succeeded.
        ZipFile zipfile = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean hasFile = false;
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> e = zipfile.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                String entryName = entry.getName();
                if (entryName.equals("META-INF/" + channel_file)) {
                    hasFile = true;
                    inputStream = zipfile.getInputStream(entry);
                    outputStream = new FileOutputStream(getDataChlDirectory(context));
                    int read = 0;
                    int maxSize = 1024;
                    byte[] buffer = new byte[maxSize];
                    while ((read = inputStream.read(buffer, 0, maxSize)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    break;
                }
            }
            // Removes a copy left by an earlier APK, so lookups cannot return values the current
            // package does not ship.
            if (!hasFile) {
                new File(getDataChlDirectory(context)).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Reloads the file on each call; gives null for an absent key and "" when the file is missing
     * or cannot be read.
     */
    public String getPropValueByKey(Context context, String key) {
        String dataChlDirectory = getDataChlDirectory(context);
        Properties prop = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(dataChlDirectory);
            prop.load(in);
            return prop.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds <files dir>/yy_adcenter3.properties, or gives "" if the files directory cannot be
     * resolved.
     */
    private String getDataChlDirectory(Context context) {
    /* 本地Chl路径 */
        StringBuffer dataChlPath;
        try {
            dataChlPath = new StringBuffer(context.getFilesDir().getAbsolutePath())
                    .append(File.separator).append(channel_file);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return dataChlPath.toString();
    }

}
