/*
 * Read-only model of an update check reply. The top level holds the status and the message, and
 * Data holds the offer itself: text, package size, link and how to open it, next version and a
 * forced flag. There are no setters, so the fields get values only from outside, as when the JSON
 * reply is parsed.
 */
package com.duowan.supersdk.entity;

/**
 * 升级接口返回的数据实体
 */
public class SdkUpdateEntity {

    /**
     * status : 200
     * message : ""
     * data : {"title":"","description":"","pkgsize":0,"urlType":"GUIDE","url":"","nextver":"","force":false}
     */

    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String description;
        /**
         * Package size is a long, so sizes past the int range (about 2 GB) still fit.
         */
        private long pkgsize;
        /**
         * GUIDE 表示用浏览器打开 url，其它值在应用内下载
         */
        private String urlType;
        private String url;
        private String nextver;
        private boolean force;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public long getPkgsize() {
            return pkgsize;
        }

        public String getUrlType() {
            return urlType;
        }

        public String getUrl() {
            return url;
        }

        public String getNextver() {
            return nextver;
        }

        public boolean isForce() {
            return force;
        }
    }
}
