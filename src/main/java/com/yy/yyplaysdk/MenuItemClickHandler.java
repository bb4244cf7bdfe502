/*
 * Click handler for one popup cell; with no current app it does nothing. With a login item,
 * strategy opens its URL and schedules StrategyOpenRunnable, while other tags open a float bundle
 * dialog for their tag. Help first clears the red-point state. Except on the strategy path,
 * MenuClickRunnable is then posted 300 ms later.
 */
package com.yy.yyplaysdk;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.yy.yyplaysdk.model.InitInfo;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

class MenuItemClickHandler implements View.OnClickListener {

    final FloatPopupMenu menu;
    final FloatMenuItem item;
    /**
     * The init info captured when the menu was shown, not the current one.
     */
    final InitInfo initInfo;

    MenuItemClickHandler(FloatPopupMenu menu, FloatMenuItem item, InitInfo initInfo) {
        this.menu = menu;
        this.item = item;
        this.initInfo = initInfo;
    }

    @Override
    public void onClick(View view) {
        if (menu.currentApp != null) {
            JLoginHistoryItem loginHistoryItem = menu.currentApp.getLoginItem();
            if (loginHistoryItem != null) {
                if (TextUtils.equals(item.tag, LoginMenuConfig.STRATEGY_TAG)) {
                    if (initInfo != null && initInfo.getAppCfg() != null && !TextUtils
                            .isEmpty(initInfo.getAppCfg().getStrategyUrl())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(initInfo.getAppCfg().getStrategyUrl()));
                        // FLAG_ACTIVITY_NEW_TASK is required when the starting context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        menu.getContext().startActivity(intent);
                        CallbackRegistry.getInstance().postDelayed(1, new StrategyOpenRunnable(this), 300L);
                    }
                    // The strategy tag always returns here, so it never opens the dialog. Without
                    // a URL it does nothing.
                    return;
                } else if (TextUtils.equals(item.tag, LoginMenuConfig.HELP_TAG)) {
                    // Setting pendingLogout makes the next show draw the plain help icon. The icon
                    // is also reset on the shared item now.
                    if (menu.currentApp.pendingLogin) {
                        item.iconResId = ResourceUtil.getDrawableId("yyml_icon_float_help");
                        menu.currentApp.pendingLogout = true;
                    }

                }
                ActivityNavigator
                        .showFloatBundleDialog(menu.currentApp.getAppId2(), loginHistoryItem.uid,
                                item.tag);
            }
            // Also posted when there is no login item, so the listener still runs.
            CallbackRegistry.getInstance().postDelayed(1, new MenuClickRunnable(this), 300L);
        }
    }
}
