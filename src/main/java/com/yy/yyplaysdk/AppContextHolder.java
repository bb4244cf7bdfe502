package com.yy.yyplaysdk;

/**
 * SDK 文件目录名: files go under &lt;external storage&gt;/rootDirName/subDirName/.
 */
public class AppContextHolder {

    /**
     * Public and not final, so callers may change the folder before any file is written.
     */
    public static String rootDirName = "duowan";

    public static String subDirName = "yygame";
}
