/*
 * Contract for recording monitored method names, querying a warning flag, and resetting it.
 */
package com.duowan.supersdk.channel;

public interface SdkMethodMoniInterface {
    void addmonitor(String method);
    boolean isMonitorWarn();
    void cleanMonitorState();
}
