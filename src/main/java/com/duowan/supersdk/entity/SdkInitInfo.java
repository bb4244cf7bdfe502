/*
 * Plain holder of the settings passed to SDK initialization.
 */
package com.duowan.supersdk.entity;

/**
 * 初始化信息
 */
public class SdkInitInfo {
    @Deprecated
    public String appKey;//联运标识，用于标识游戏所属联运。（仅用于老版本SDK）
    public String appid;//游戏标识，用于标识SDK做初始化。(用于新版本SDK)
    public boolean debug = false;//默认false

    public  int oritentation = 0;// 屏幕方向
}
