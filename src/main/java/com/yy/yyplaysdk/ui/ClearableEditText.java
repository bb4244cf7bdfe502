/*
 * EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the field when that icon is tapped. It registers itself as its own
 * focus, touch and text listener. The public setters store the caller's listeners instead, and
 * those are invoked after the built-in handling.
 */
package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.yy.yyplaysdk.ResourceUtil;

public  class ClearableEditText extends EditText implements TextWatcher, View.OnFocusChangeListener,
        View.OnTouchListener {
    private Drawable clearDrawable;
    private OnFocusChangeListener focusListener;
    private OnTouchListener touchListener;
    private TextChangeListener textChangeListener;

    public interface TextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Overridden so this view stays the registered listener; the stored listener is called from
     * onFocusChange.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        focusListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
    }

    public void setOnTextChangedListener(TextChangeListener onTextChangedListener) {
        textChangeListener = onTextChangedListener;
    }

    private void init(Context context) {
        clearDrawable = this.getResources().getDrawable(ResourceUtil.getDrawableId("yyml_clear_account"));
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws the drawable with its own bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicHeight(),
                clearDrawable.getIntrinsicHeight());
        updateClearIcon(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            updateClearIcon(getText().length() > 0);
        } else {
            updateClearIcon(false);
        }

        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        // Touches on the visible clear icon at the right edge empty the field
        if (clearDrawable.isVisible() && x > getWidth() - getPaddingRight()
                - clearDrawable.getIntrinsicWidth()) {
            // Every event in the icon area is consumed, but only the finger lift clears the text,
            // and the caller's touch listener never sees these events. For example, with width
            // 600, right padding 20 and icon width 40, any x above 540 is a hit.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                // setText fires onTextChanged, which hides the icon because the field is now
                // empty.
                setText("");
            }
            return true;
        } else {
            if (touchListener != null) {
                return touchListener.onTouch(v, event);
            } else {
                return false;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon shows only for a focused field with text, matching the rule in onFocusChange.
        if (isFocused()) {
            updateClearIcon(s.length() > 0);
        } else {
            updateClearIcon(false);
        }

        if (textChangeListener != null) {
            textChangeListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void updateClearIcon(boolean visible) {
        // clearDrawable is still null if this runs before init assigns it, which can happen when
        // TextView's own onTextChanged hook fires during the superclass constructor.
        if (clearDrawable != null) {
            clearDrawable.setVisible(visible, false);
            // The left, top and bottom drawables are kept; only the right slot is swapped.
            Drawable[] compoundDrawables = getCompoundDrawables();
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? clearDrawable : null,
                    compoundDrawables[3]);
        }
    }
}
