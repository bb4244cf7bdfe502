package com.yy.yyplaysdk;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package, through the application context, so static
 * initialisers and classes without a Context can use it. Every lookup returns 0 when the name is
 * not found.
 */
public class ResourceUtil {

    /**
     * Uses AppContext.context, so a lookup only works after YyPlaySdk.onCreate has set it. An
     * unknown name or type gives 0, never an exception.
     */
    private static int getIdentifier(String name, String type) {
        Context context = AppContext.context;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * getId, getViewId and viewId are the same "id" lookup. The layout, string and drawable groups
     * below repeat this pattern.
     */
    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getViewId(String name) {
        return getIdentifier(name, "id");
    }

    public static int viewId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int layoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public static int stringId(String name) {
        return getIdentifier(name, "string");
    }

    public static int getStringResId(String name) {
        return getIdentifier(name, "string");
    }

    /**
     * The text of the string resource, not its id.
     */
    public static String getString(String name) {
        // An unknown name gives id 0, and getString(0) throws Resources.NotFoundException rather
        // than returning null.
        return AppContext.context.getString(getStringId(name));
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    /**
     * Looks up type "drawable", the same as getDrawableId.
     */
    public static int getResourceId(String name) {
        return getIdentifier(name, "drawable");
    }

    public static int getStyleId(String name) {
        return getIdentifier(name, "style");
    }

    public static int getDimenId(String name) {
        return getIdentifier(name, "dimen");
    }

    /**
     * The id of the colour resource (callers turn it into a background resource).
     */
    public static int getColor(String name) {
        return getIdentifier(name, "color");
    }

    /**
     * True when the lookup found the dimension.
     */
    public static boolean validateDimen(int dimenId) {
        return dimenId != 0;
    }
}
