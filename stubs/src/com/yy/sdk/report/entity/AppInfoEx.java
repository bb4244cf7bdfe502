// Stand-in for the YY analytics SDK's installed-app record, com.yy.sdk.report.entity.AppInfoEx.
package com.yy.sdk.report.entity;

public class AppInfoEx {

    private final String packageName;
    private final String appName;
    private final boolean system;

    public AppInfoEx(String packageName, String appName, boolean system) {
        this.packageName = packageName;
        this.appName = appName;
        this.system = system;
    }

    public boolean isSystem() {
        return system;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
