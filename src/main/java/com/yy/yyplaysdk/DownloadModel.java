/*
 * Observable state for the download dialog. Each annotated field is reachable through setValue by
 * the KEY_* string in its annotation, covering visibility, view choice, progress text, byte
 * counts, transfer rate, version code, app id and an install flag.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

public class DownloadModel extends Kvo.Binding{

    public static final String KEY_SHOW = "show";

    public static final String KEY_SHOW_VIEW = "showView";


    public static final String KEY_PROGRESS_TEXT = "progressText";

    public static final String KEY_DESCRIPTION = "description";

    public static final String KEY_VERSION_CODE = "versionCode";

    public static final String KEY_CUR_BYTES = "curBytes";

    public static final String KEY_TOTAL_BYTES = "totalBytes";

    public static final String KEY_DOWNLOAD_RATE = "downloadRate";

    public static final String KEY_APP_ID = "appId";

    public static final String KEY_INSTALL = "install";

    @KvoAnnotation(key = KEY_SHOW)
    public boolean show = false;

    /**
     * Starts at view 1. Numeric fields default to 0 and strings to "", so nothing is null before
     * the first update.
     */
    @KvoAnnotation(key = KEY_SHOW_VIEW)
    public int showView = 1;

    @KvoAnnotation(key = KEY_PROGRESS_TEXT)
    public String progressText = "";

    @KvoAnnotation(key = KEY_DESCRIPTION)
    public String description = "";

    @KvoAnnotation(key = KEY_VERSION_CODE)
    public long versionCode = 0;

    @KvoAnnotation(key = KEY_CUR_BYTES)
    public long curBytes = 0;

    @KvoAnnotation(key = KEY_TOTAL_BYTES)
    public long totalBytes = 0;

    @KvoAnnotation(key = KEY_DOWNLOAD_RATE)
    public double downloadRate = 0;

    @KvoAnnotation(key = KEY_APP_ID)
    public String appId = "";

    @KvoAnnotation(key = KEY_INSTALL)
    public boolean install = false;

}
