/*
 * Setter-only holder of two device strings; nothing in this class reads them back.
 */
package com.duowan.yyh5new;

/**
 * 页面加载失败时上报给H5的机器信息
 */
public class MicErrorReport {
    private String sjp;  // 机器品牌-型号
    private String mbos; // 手机系统版本

    public void setSjp(String sjp) {
        this.sjp = sjp;
    }

    public void setMbos(String mbos) {
        this.mbos = mbos;
    }
}
