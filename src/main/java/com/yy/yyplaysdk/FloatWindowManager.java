/*
 * Process-wide singleton that owns the floating ball window and its popup menu window. Through Kvo
 * it follows the current app and that app's loginItem: a non-null login item shows the ball and
 * null hides it. Showing lazily builds the window params, ball and menu, restores the saved
 * position from the app's JAppData and adds both views with the host activity's token. Gesture and
 * menu callbacks come through FloatViewListener and PopupMenuClickListener, which call moveTo,
 * snapToEdge, savePosition and toggleMenu. floatViewAdded and menuShowing track window state
 * between those calls.
 */
package com.yy.yyplaysdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.DKeepMeRunnable;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.util.Iterator;

public class FloatWindowManager {
    
    /**
     * Stored as a string under KEY_VIEW_TYPE. In this class, only PANEL is tested, and it
     * suppresses the permission guide.
     */
    public static final int VIEW_TYPE_NONE = 0;
    public static final int VIEW_TYPE_ICON = 1;
    public static final int VIEW_TYPE_PANEL = 2;
    /**
     * KeyProvider keys; all values are stored as strings and parsed in the constructor.
     */
    private static final String KEY_VIEW_TYPE = "__key_float_view_type";
    private static final String KEY_PERMISSION_GUILD = "__key_float_permission_guild";
    private static final String KEY_PERMISSION_REMIND = "__key_float_permission_remind";
    
    /**
     * Eager creation runs the constructor at class load, which binds to the app service and reads
     * the stored settings.
     */
    private static FloatWindowManager INSTANCE = new FloatWindowManager();
    
    /**
     * Vertical centre for the ball, for example (1920 - 120) / 2 = 900. It is computed once, from
     * ViewUtils sizes at class load.
     */
    public static final int DEFAULT_POS_Y_PORTRAIT = (ViewUtils.longSide - FloatBallView.SIZE) / 2;
    public static final int DEFAULT_POS_Y_LANDSCAPE = (ViewUtils.shortSide - FloatBallView.SIZE) / 2;
    
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private FloatBallView floatView;
    private FloatPopupMenu popupMenu;
    private FloatPopupMenu secondaryMenu;
    private AppObject currentApp;
    private DKeepMeRunnable.ScheduledTask guildPermissionState;
    
    private int viewType;
    private String permissionGuild;
    private boolean shouldRemind;
    /**
     * Only incremented and never reset here, so the guide shows at most once per instance.
     */
    private int guildShownCount;
    
    // true if floatView and popupMenu are added to windowManager
    private boolean floatViewAdded = false;
    // true while the popup menu is shown
    boolean menuShowing = false;
    
    /**
     * 0 means not yet measured. It is reset on app change and filled lazily by moveTo.
     */
    private int statusBarHeight = 0;
    
    private FloatWindowManager() {
        Kvo.bind(ServiceLocator.appServiceFactoryInstance(), "currentApp", this, "onCurrentAppChanged");
        // Missing keys fall back to NONE, an empty guide and remind true. The view-type value is
        // parsed with Integer.valueOf, so it must be numeric.
        viewType = Integer.valueOf(KeyProvider.get(KEY_VIEW_TYPE, String.valueOf(VIEW_TYPE_NONE)));
        permissionGuild = KeyProvider.get(KEY_PERMISSION_GUILD, "");
        shouldRemind = Boolean.valueOf(KeyProvider.get(KEY_PERMISSION_REMIND, String.valueOf(true)));
        guildShownCount = 0;
    }
    
    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true if there is no current app or its process runs in the background
     */
    public boolean isAppInBackground() {
        // Without an app or its app data, this reports background.
        if (currentApp == null || currentApp.getAppData() == null) {
            return true;
        }
        ActivityManager activityManager = (ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
        // The first process whose name equals the package name decides. Only IMPORTANCE_BACKGROUND
        // counts as background, and no match returns false.
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (info.processName.equals(currentApp.getAppData().packageName)) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.d("\u540e\u53f0", info.processName);
                    return true;
                }
                Log.d("\u524d\u53f0", info.processName);
                return false;
            }
        }
        return false;
    }
    
    public void setViewType(int viewType) {
        this.viewType = viewType;
        // Persisted at once, so the value survives a restart.
        KeyProvider.put(KEY_VIEW_TYPE, String.valueOf(this.viewType));
    }
    
    public void setPermissionGuild(String guild) {
        this.permissionGuild = guild;
        // null is kept in memory but not stored, so the previously stored guide is read again at
        // the next start.
        if (this.permissionGuild != null) {
            KeyProvider.put(KEY_PERMISSION_GUILD, this.permissionGuild);
        }
    }
    
    public void setNeverRemind() {
        this.shouldRemind = false;
        KeyProvider.put(KEY_PERMISSION_REMIND, String.valueOf(this.shouldRemind));
    }
    
    @KvoAnnotation(key = "currentApp", targetClass = AppSession.class, flags = 1)
    public void onCurrentAppChanged(Kvo.KvoEvent e) {
        AppObject app = e.getNewValue(AppObject.class);
        // The same object again does nothing, which avoids binding twice.
        if (app == currentApp) {
            return;
        }
        
        if (currentApp != null) {
            // Unbinding the old app's data first stops its login changes from showing or hiding
            // the ball.
            Kvo.unbind(currentApp.getAppData(), "loginItem", this, "onLoginItemChanged");
        }
        
        currentApp = app;
        if (currentApp != null) {
            Kvo.bind(currentApp.getAppData(), "loginItem", this, "onLoginItemChanged");
        }
        // Forces the status bar height to be measured again for the new app.
        statusBarHeight = 0;
        
        // With no app, the ball is hidden. Otherwise showing waits for a loginItem event.
        if (currentApp == null) {
            hideFloatView();
        }
        
        if (floatView != null) {
            floatView.onAppChange();
        }
    }
    
    @KvoAnnotation(key = "loginItem", targetClass = AppSession.class, flags = 1)
    public void onLoginItemChanged(Kvo.KvoEvent e) {
        JLoginHistoryItem item = e.getNewValue(JLoginHistoryItem.class);
        if (item != null) {
            showFloatView();
        } else {
            hideFloatView();
        }
    }
    
    public void showFloatView() {
        // When AppInfo.enabled is true, the float window is never shown or hidden.
        if (AppInfo.enabled) {
            return;
        }
        
        if (windowManager == null) {
            initWindow();
        }
        
        // The ball and menu are created once and reused across show and hide.
        if (floatView == null) {
            floatView = new FloatBallView(AppContext.context);
            floatView.setOnOperateListener(new FloatViewListener(this));
        }

        if (popupMenu == null) {
            popupMenu = new FloatPopupMenu(floatView.getContext(), currentApp);
            popupMenu.setOnPopupItemClickListener(new PopupMenuClickListener(this));
        }

        // Restoring before the add places the windows at the saved spot.
        restorePosition();
        if (!floatViewAdded) {
            // An application window needs the token of the game's activity, which is taken again
            // at each add.
            Activity host = PlaySdk.getInstance().activityRef == null ? null : PlaySdk.getInstance().activityRef.get();
            if (host != null) {
                windowParams.token = host.getWindow().getDecorView().getWindowToken();
            }
            // The menu window copies the ball's params, including token and position, but wraps
            // its content and drops the dialog animation so only its own animator plays.
            WindowManager.LayoutParams menuLayoutParams = new WindowManager.LayoutParams();
            menuLayoutParams.copyFrom(windowParams);
            menuLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            menuLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            menuLayoutParams.windowAnimations = 0;
            // The menu is added before the ball, which puts the ball's window above the menu's.
            windowManager.addView(popupMenu, menuLayoutParams);
            windowManager.addView(floatView, windowParams);
            floatView.scheduleHide();
            // Cleared by hideFloatView, so the next show adds both views again with a fresh token.
            floatViewAdded = true;
        }
        // Writes the restored position back, replacing the MAX_VALUE marker with the resolved
        // default.
        savePosition();

        // currentApp is dereferenced here, so this path needs a current app.
        if (shouldRemind && guildShownCount == 0 && !TextUtils.isEmpty(permissionGuild) && viewType != VIEW_TYPE_PANEL) {
            // show the permission guide once
            ActivityNavigator.doNothing(currentApp.getAppData().appId, 0L, permissionGuild);
            ++guildShownCount;
        }
    }
    
    public void hideFloatView() {
        if (AppInfo.enabled) {
            return;
        }
        
        // Teardown order: reset the ball, dismiss the menu, remove both windows, then clear both
        // flags.
        if (floatViewAdded || menuShowing) {
            floatView.reset();
            popupMenu.dismiss();
            windowManager.removeView(floatView);
            windowManager.removeView(popupMenu);
            floatViewAdded = false;
            menuShowing = false;
        }
    }

    /**
     * x and y are on screen coordinate
     */
    final void moveTo(int x, int y) {
        if (statusBarHeight == 0) {
            statusBarHeight = getStatusBarHeight();
        }
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.x = x;
        // Screen y becomes window y by subtracting the top of the visible frame. For example, y
        // 500 with a 60 px frame top gives 440.
        windowParams.y = y - statusBarHeight;

        if (floatViewAdded) {
            windowManager.updateViewLayout(floatView, windowParams);
            // let popup menu move as well
            WindowManager.LayoutParams menuLayoutParams = (WindowManager.LayoutParams) popupMenu.getLayoutParams();
            // On the left half, the menu starts at the ball's x. Otherwise its right end lines up
            // with the ball's right edge: x 900, width 600 and SIZE 120 give 420.
            if (x < ViewUtils.shortSide / 2) {
                menuLayoutParams.x = x;
            } else {
                menuLayoutParams.x = x - popupMenu.getContentWidth() + FloatBallView.SIZE;
            }
            menuLayoutParams.y = y - statusBarHeight;
            windowManager.updateViewLayout(popupMenu, menuLayoutParams);
        }
    }

    final void snapToEdge() {
        int[] pos = new int[2];
        // Reads where the ball actually is after the drag, not the requested position.
        floatView.getLocationOnScreen(pos);

        // popup menu
        WindowManager.LayoutParams menuLayoutParams = (WindowManager.LayoutParams) popupMenu.getLayoutParams();
        if (pos[0] < ViewUtils.shortSide / 2) {
            // On the left half, x is capped at 0: a positive x becomes 0 and a negative x is kept.
            menuLayoutParams.x = pos[0] <= 0? pos[0]: 0;
        } else {
            menuLayoutParams.x = pos[0] - popupMenu.getContentWidth() + FloatBallView.SIZE;
        }
        // Measured fresh here instead of using the cached statusBarHeight.
        menuLayoutParams.y = pos[1] - getStatusBarHeight();
        windowManager.updateViewLayout(popupMenu, menuLayoutParams);
    }

    /**
     * toggle popup menu
     */
    final void toggleMenu() {
        // With no app, the menu never opens.
        if (currentApp == null) {
            return;
        }
        if (!menuShowing) {
            menuShowing = true;
            // Snapping first aligns the menu window with the ball. isOnLeft then picks the growth
            // direction.
            snapToEdge();
            popupMenu.show(floatView.isOnLeft());
            floatView.showShadow();
        } else {
            menuShowing = false;
            // Closing uses animateOut, not dismiss, so the menu stays visible while it fades.
            popupMenu.animateOut();
            floatView.hideShadow();
        }
    }

    private void initWindow() {
        windowManager = (WindowManager) AppContext.context.getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION needs an activity window token, which showFloatView sets before adding.
        windowParams.type = getWindowType();
        windowParams.width = FloatBallView.SIZE;
        windowParams.height = FloatBallView.SIZE;
        // Not focusable, so key events and the soft keyboard stay with the game window.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;

        int[] pos = new int[2];
        resolvePosition(pos);
        windowParams.x = pos[0];
        windowParams.y = pos[1];
        // Persists the resolved start position. This works because windowParams already exists at
        // this point.
        savePosition();

        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        windowParams.windowAnimations = android.R.style.Animation_Dialog;
    }

    private void resolvePosition(int[] pos) {
        if (currentApp == null) {
            pos[0] = 0;
            pos[1] = DEFAULT_POS_Y_PORTRAIT;
        } else {
            JAppData data = currentApp.getAppData();
            // MAX_VALUE in both coordinates means no position has been saved.
            if (data.floatViewPosX == Integer.MAX_VALUE && data.floatViewPosY == Integer.MAX_VALUE) {
                // use default position
                if (data.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || data.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    pos[0] = 0;
                    pos[1] = DEFAULT_POS_Y_PORTRAIT;
                } else {
                    pos[0] = 0;
                    pos[1] = DEFAULT_POS_Y_LANDSCAPE;
                }
            } else {
                pos[0] = data.floatViewPosX;
                pos[1] = data.floatViewPosY;
                // The limits default to landscape and are swapped for either portrait orientation.
                int widthLimit = ViewUtils.longSide;
                int heightLimit = ViewUtils.shortSide;
                if (data.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || data.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    widthLimit = ViewUtils.shortSide;
                    heightLimit = ViewUtils.longSide;
                }
                // x snaps to the nearer side. In portrait with a short side of 1080 and SIZE 120,
                // the cut-off is 480, so x 600 becomes 960. y is clamped to [0, heightLimit].
                if (pos[0] <= (widthLimit  - FloatBallView.SIZE) / 2) {
                    pos[0] = 0;
                } else {
                    pos[0] = widthLimit - FloatBallView.SIZE;
                }
                if (pos[1] < 0) {
                    pos[1] = 0;
                } else if (pos[1] > heightLimit) {
                    pos[1] = heightLimit;
                }
            }
        }
    }

    void savePosition() {
        if (currentApp == null) {
            // do nothing
        } else {
            JAppData data = currentApp.getAppData();
            // Reads windowParams, so initWindow must have run first.
            data.floatViewPosX = windowParams.x;
            data.floatViewPosY = windowParams.y;
            JAppData.save(data);
        }
    }

    private void restorePosition() {
        if (currentApp == null) {
            // do nothing
        } else {
            JAppData data = currentApp.getAppData();
            windowParams.x = data.floatViewPosX;
            windowParams.y = data.floatViewPosY;
            // The unsaved marker is replaced by the resolved default.
            if (windowParams.x == Integer.MAX_VALUE && windowParams.y == Integer.MAX_VALUE) {
                int[] pos = new int[2];
                resolvePosition(pos);
                windowParams.x = pos[0];
                windowParams.y = pos[1];
            }
            // If the window is already added, the position applies at once.
            if (floatViewAdded) {
                windowManager.updateViewLayout(floatView, windowParams);
            }
        }
    }

    private int getStatusBarHeight() {
        // Uses the top of the ball's visible display frame as the status bar height.
        View view = floatView.getRootView();
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }
    
    private int getWindowType() {
        return WindowManager.LayoutParams.TYPE_APPLICATION;
    }
}
