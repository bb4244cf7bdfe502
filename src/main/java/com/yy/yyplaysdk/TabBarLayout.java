package com.yy.yyplaysdk;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * TabBar 控件
 */
public abstract class TabBarLayout extends RelativeLayout {

    /**
     * TabView Map
     */
    protected Map<String, TextView> tabViews;

    /**
     * 选中回调
     */
    protected OnIndicatorSelectListener indicatorSelectListener;

    /**
     * Subclasses draw the tabs and report a selection through indicatorSelectListener.
     */
    public TabBarLayout(Context context) {
        super(context);
        // The initial capacity is 5, but the map still grows if more tabs are added.
        tabViews = new HashMap<String, TextView>(5);
    }

    /**
     * The listener may be null, so subclasses should check it before calling it.
     */
    public void setIndicatorSelectListener(OnIndicatorSelectListener indicatorSelectListener) {
        this.indicatorSelectListener = indicatorSelectListener;
    }

    /**
     * 选中某项
     *
     * @param tabId   选中的 Tab Id
     */
    public abstract void onTabSelected(LoginMenuConfig.MenuEntry tabId);

    /**
     * 取消选中某项
     *
     * @param tabId   取消选中的 Tab Id
     */
    public abstract void onTabUnselected(LoginMenuConfig.MenuEntry tabId);

    /**
     * 获取 Tab 数目
     */
    public abstract int getTabCount();

    /**
     * 获取指示器 LayoutParam
     */
    public abstract LayoutParams getIndicatorLayoutParams();

    /**
     * TabBarLayout 选中回调接口
     */
    public interface OnIndicatorSelectListener {
        /**
         * 选中 Tab Id
         */
        void onSelect(LoginMenuConfig.MenuEntry tabId);
    }
}
