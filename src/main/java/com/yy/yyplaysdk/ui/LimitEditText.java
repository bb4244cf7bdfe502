package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field for the real name; what it accepts is limited by the watchers the pages attach and
 * by android:maxLength in the layout.
 */
public class LimitEditText extends EditText {

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
