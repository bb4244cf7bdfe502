// Stand-in for the YY account (UDB) open SDK's settings, com.yy.android.udbopensdk.UdbConfig.
package com.yy.android.udbopensdk;

public enum UdbConfig {
    INSTANCE;

    private String appId;
    private int connectTimeout;
    private long rcvTimeOut;

    /**
     * The SDK refuses every request until an app id is set.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setConnetTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setRcvTimeOut(long rcvTimeOut) {
        this.rcvTimeOut = rcvTimeOut;
    }
}
