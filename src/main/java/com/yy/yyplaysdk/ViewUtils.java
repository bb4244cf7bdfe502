/*
 * Helpers for converting units, building drawables, measuring and identifying views, and reading
 * screen orientation. Screen size, density and touch slop are read once from AppContext.context
 * when the class loads and never refreshed, so that context must be set first. shortSide and
 * longSide use min and max, so they do not depend on the orientation at load time.
 */
package com.yy.yyplaysdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {
    /** 屏幕最短边 */
    public static final int shortSide;
    /** 屏幕最长边 */
    public static final int longSide;
    /** 手机DPI */
    public static final int densityDpi;
    /** 触屏阀值 */
    public static final int touchSlop;
    /** id生成基数 */
    private static final AtomicInteger idGenerator;
    static {
        int width =  AppContext.context.getResources().getDisplayMetrics().widthPixels;
        int height =  AppContext.context.getResources().getDisplayMetrics().heightPixels;
        densityDpi = AppContext.context.getResources().getDisplayMetrics().densityDpi;
        shortSide = Math.min(width, height);
        longSide = Math.max(width, height);
        touchSlop = ViewConfiguration.get(AppContext.context).getScaledTouchSlop();
        // Ids start at 1; generateViewId hands them out on older platforms.
        idGenerator = new AtomicInteger(0x01);
    }

    /**
     * 关闭键盘
     * @param view view
     */
    public static void hideKeyboard(View view) {
        // NullPointerException is caught, so a null view or a missing input service only prints a
        // stack trace.
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * hide keyboard
     * @param activity activity
     */
    public static void hideKeyboard(Activity activity) {
        // Nothing happens without an activity and a focused view, since the focused view's window
        // token is needed.
        if (activity != null && activity.getCurrentFocus() != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将dp转为px
     * @param context context
     * @param dp dp
     * @return px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number,
        // halves up. Negative results are truncated toward zero, e.g. -2.7 + 0.5 = -2.2 gives -2.
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
        // A non-zero dp that rounds to 0 becomes 1 or -1, so tiny sizes stay visible: at density
        // 1.5, 0.2dp gives 0.3 + 0.5 = 0.8, which casts to 0, so 1 is returned.
        if (px == 0){
            if(dp == 0) {
                return 0;
            } else if (dp > 0){
                return 1;
            } else {
                return -1;
            }
        }
        return px;
    }

    /**
     * 将sp转为px
     * @param context context
     * @param sp sp
     * @return px
     */
    public static int spToPx(Context context, float sp) {
        // Uses scaledDensity, which follows the user's font scale, with the same +0.5 rounding but
        // no zero guard: 14sp at scaledDensity 2 gives 28.5, which casts to 28.
        return (int)(sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 创建圆角矩形Drawable
     * @param color 颜色
     * @param radius 圆角大小
     * @return 圆角矩形
     */
    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }

    /**
     * 创建圆角线框
     * @param color 颜色
     * @param strokeColor 描边颜色
     * @param strokeSize 描边宽度
     * @param radius 圆角大小
     * @return 圆角框
     */
    public static GradientDrawable createStrokedDrawable(int color, int strokeColor, int strokeSize, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(color);
        shape.setStroke(strokeSize, strokeColor);
        return shape;
    }

    /**
     * 创建空心矩形
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边大小
     * @return 空心矩形
     */
    public static ShapeDrawable createStrokeShape(int strokeColor, float strokeWidth) {
        ShapeDrawable strokeShape = new ShapeDrawable(new RectShape());
        strokeShape.getPaint().setColor(strokeColor);
        // STROKE style draws only the outline and leaves the rectangle's inside transparent.
        strokeShape.getPaint().setStyle(Paint.Style.STROKE);
        strokeShape.getPaint().setStrokeWidth(strokeWidth);
        return strokeShape;
    }

    /**
     * 设置view的Drawable Background
     * @param view view
     * @param drawable drawabld
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16; older releases fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Measure View的height & width
     * @param view view
     */
    public static void measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // Missing layout params are treated as wrap_content in both directions.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a parent spec of 0, a fixed lp.width gives an EXACTLY spec of that size, while
        // wrap_content or match_parent give an unconstrained one.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        // A height of 0 is treated as unconstrained here, unlike a width of 0, which the width
        // path measures as exactly 0.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int generateViewId() {
        int id;
        // API 17 and later use the platform generator. Earlier releases use a compare-and-set loop
        // on idGenerator, which retries if another thread changed the value between get and
        // compareAndSet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            id = View.generateViewId();
        } else {
            for (;;) {
                id = idGenerator.get();
                int newValue = id + 1;
                // Example: when the stored value is 0x00ffffff, that value is returned and the
                // next call gets 1.
                if (newValue > 0x00ffffff) newValue = 1; // Roll over to 1, not 0.
                if (idGenerator.compareAndSet(id, newValue)) {
                    break;
                }
            }
        }
        return id;
    }

    public static void copyToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager)AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip labelled text label.
        cm.setPrimaryClip(ClipData.newPlainText("text label", content));
    }

    public static String formatFloat(float value) {
        // r is value's fractional part with value's sign, so every negative number takes the first
        // branch: -1.5 gives r = -0.5 and prints -2 with the formatter's half-up rounding.
        float r = value % 1;
        // Fractions under 0.01 print as a whole number, e.g. 3.005 prints 3; output uses the
        // default locale's decimal separator.
        if (r < 0.01f) {
            return String.format("%.0f", value);
        } else if ((r < 0.1f) || (value % 0.1f) > 0.01f) {
            return String.format("%.2f", value);
        } else {
            return String.format("%.1f", value);
        }
    }

    /**
     * 获取屏幕方向
     * @param activity activity
     */
    public static int getScreenRotation(Activity activity) {
        // Starts as portrait; the switches overwrite it for each of the four Surface rotations.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        boolean standard = false;

        // standard is true for devices whose natural orientation is portrait: taller than wide at
        // 0 or 180 degrees, or wider than tall at 90 or 270. A square display counts as not
        // standard.
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height) {
            standard = true;
        }
        if (standard) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
            }
        } else {
            // Devices whose natural orientation is landscape: e.g. rotation 90 with a tall display
            // yields PORTRAIT, and rotation 0 yields LANDSCAPE.
            switch (rotation) {
                case Surface.ROTATION_0:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return screenOrientation;
    }
}
