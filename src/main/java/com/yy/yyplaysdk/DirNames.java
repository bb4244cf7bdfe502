package com.yy.yyplaysdk;

/**
 * 各种的目录
 * <p>
 */
public class DirNames extends DbRegistry {

    /**
     * 下载资源目录
     */
    public static final DbRegistry DOWNLOAD_DIR = new DbRegistry(".download");

    /**
     * 更新时文件目录
     */
    public static final DbRegistry UPDATE_DIR = new DbRegistry(".update");
}
