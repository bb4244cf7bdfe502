/*
 * Integer what codes identifying messages routed through MessageCenter.
 */
package com.duowan.supersdk.core2;

public class MessageWhat {

    /**
     * debug 属性变更
     */
    public static int WHAT_DEBUG_CHANGED = 0x1001;

    public static int WHAT_SDK_STATE = 0x2001;

}
