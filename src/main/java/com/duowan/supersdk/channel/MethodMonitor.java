/*
 * Detects bursts of calls: the first call after a reset starts a timer and a count, and later
 * calls add to the count until a warning is set. isMonitorWarn reports the warning, and
 * cleanMonitorState resets all three fields so the next call starts a new window.
 */
package com.duowan.supersdk.channel;

public class MethodMonitor implements SdkMethodMoniInterface {

    /**
     * 监控开始时间与调用次数
     */
    private long startTime = 0;
    private  long hitCount = 0;

    /**
     * 是否已报警
     */
    private boolean warned = false;

    public MethodMonitor() {
        startTime = 0;
        hitCount = 0;
    }

    @Override
    public void addmonitor(String methodName) {

        // A startTime of 0, set by the constructor or a reset, counts as not started, so the first
        // call opens the window and counts itself as 1.
        if (startTime < 100000) {//尚未开始计时
            startTime = System.currentTimeMillis();
            hitCount = 1;
            warned = false;
        }else{
            if(!warned){             
                hitCount++;
                // 调用达到10次且平均间隔小于10秒，报警
                if(hitCount >=10){
                    // The divisor stays 10 whatever hitCount is. For example, 10 calls over 95000
                    // ms give 9500, which is below 10000, so the warning is set.
                    if ((System.currentTimeMillis() - startTime) / 10 < 10000) {
                        warned = true;
                    }
                }
            }
        }
    }
    /**
     * 是否登录频率异常
     */
    @Override
    public boolean isMonitorWarn(){
        return warned;
    }

    //每个method的监控数据清空
    @Override
    public void cleanMonitorState(){
        startTime = 0;
        hitCount = 0;
        warned = false;
    }
}
