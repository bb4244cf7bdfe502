package com.yy.yyplaysdk;

/**
 * 各种的目录
 * <p>
 */
public class Dirs {
    /**
     * 下载资源目录
     */
    public static final DirHandle downloadDir = new DirHandle(DirNames.DOWNLOAD_DIR);
    /**
     * 更新时文件目录
     */
    public static final DirHandle updateDir = new DirHandle(DirNames.UPDATE_DIR);
}
