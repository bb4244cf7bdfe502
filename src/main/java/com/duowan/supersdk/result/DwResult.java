package com.duowan.supersdk.result;

/**
 * 融合SDK各类回调结果的基类。success 默认为 true，失败时由调用方置为 false。
 * category: 0 初始化，1 登录，2 登出，3 支付，4 退出，5 广场，6 实名，7 检查绑定手机，8 绑定手机
 */
public class DwResult {
    //result category
    public int category;

    //result error code
    public int code;

    //result reason
    public String reason;

    //result failed or success
    public boolean success = true;

    /**
     * Only category is set here; code stays 0 and reason null until set, and success starts true.
     */
    public DwResult(int category) {
        this.category = category;
    }
}
