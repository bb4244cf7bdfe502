/*
 * Observable state for the pay-channel dialog. It has four keyed fields (visibility, show type,
 * channel list and progress text) plus unkeyed text, size, alpha and gravity settings for the
 * dialog.
 */
package com.yy.yyplaysdk;

import android.content.Context;

import com.yy.yyplaysdk.model.pay.PayType;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.util.ArrayList;
import java.util.List;

public class PayChannelModel extends Kvo.Binding {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;

    public static final String KEY_SHOW = "show";
    public static final String KEY_SHOW_TYPE = "showType";
    public static final String KEY_CHANNELS = "channels";
    public static final String KEY_PROGRESS_TEXT = "progressText";


    @KvoAnnotation(key = KEY_SHOW)
    public boolean show = false;

    @KvoAnnotation(key = KEY_SHOW_TYPE)
    public int showType;

    @KvoAnnotation(key = KEY_CHANNELS)
    public List<PayType> channels = new ArrayList<>();

    @KvoAnnotation(key = KEY_PROGRESS_TEXT)
    public String progressText;

    /**
     * From here on, fields carry no KvoAnnotation key, unlike the four above.
     */
    public String titleText;

    public String subtitleText;

    public String hintText;

    public String emptyText = "";

    public float dialogWidth;

    public float dialogHeight;

    public float dialogAlpha;

    public int dialogGravity;

    public void showProgressText(int resId){
        // The string is resolved from AppContext.context, which must be set before this call. The
        // text is stored before showType becomes TYPE_0, so it is already in place when the type
        // changes.
        Context context = AppContext.context;
        setValue(KEY_PROGRESS_TEXT, context.getString(resId));
        setValue(KEY_SHOW_TYPE, TYPE_0);
    }
}
