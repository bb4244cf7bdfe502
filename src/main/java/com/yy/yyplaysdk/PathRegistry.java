/*
 * Builds a new map on each call, holding one entry for the external storage root, so callers may
 * change it.
 */
package com.yy.yyplaysdk;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 存储路径: "sdCard" is the external storage root.
 */
public class PathRegistry {

    public static Map<String, File> getPaths() {
        Map<String, File> paths = new HashMap<String, File>();
        paths.put("sdCard", Environment.getExternalStorageDirectory());
        return paths;
    }
}
