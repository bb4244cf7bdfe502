/*
 * Observable state for the FCM submit dialog; setValue reaches each field by the KEY_* string in
 * its annotation.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.entity.AntiAddictionRealNameStatus;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

public class FcmSubmitModel extends Kvo.Binding {

    public static final String KEY_SHOW = "show";

    public static final String KEY_FCM_SUBMIT_FAILED = "fcmSubmitFailed";

    public static final String KEY_FCM_SUBMIT_SUCCESS = "fcmSubmitSuccess";

    @KvoAnnotation(key = KEY_SHOW)
    public boolean show = false;

    /**
     * Unlike show, both result fields start null until a result is set.
     */
    @KvoAnnotation(key = KEY_FCM_SUBMIT_FAILED)
    public String fcmSubmitFailed;

    @KvoAnnotation(key = KEY_FCM_SUBMIT_SUCCESS)
    public AntiAddictionRealNameStatus fcmSubmitSuccess;

}
