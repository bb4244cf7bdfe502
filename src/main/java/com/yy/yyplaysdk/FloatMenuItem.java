/*
 * Defines floating-menu entries as plain data: an icon id, a title id and a tag string. A static
 * block builds one shared list of four entries in display order: account, announcement, strategy
 * and help. FloatPopupMenu reads this list on each show and rewrites the help entry's icon, so the
 * entries are shared mutable state.
 */
package com.yy.yyplaysdk;

import java.util.ArrayList;
import java.util.List;

public class FloatMenuItem {

    /**
     * Capacity 5 only presizes the list; four items are added. The tags come from LoginMenuConfig,
     * and FloatPopupMenu uses them to hide the announcement and strategy entries.
     */
    public static final List<FloatMenuItem> ITEMS = new ArrayList<>(5);
    static {
        FloatMenuItem accountItem = new FloatMenuItem();
        accountItem.iconResId = ResourceUtil.getDrawableId("yyml_icon_float_account");
        accountItem.titleResId = ResourceUtil.getStringId("yyml_account");
        accountItem.tag = LoginMenuConfig.ACCOUNT_TAG;
        ITEMS.add(accountItem);

		FloatMenuItem announcementItem = new FloatMenuItem();
		announcementItem.iconResId = ResourceUtil.getDrawableId("yyml_icon_float_announcement");
		announcementItem.titleResId = ResourceUtil.getStringId("yyml_announcement");
		announcementItem.tag = LoginMenuConfig.ANNOUNCEMENT_TAG;
		ITEMS.add(announcementItem);

		FloatMenuItem strategyItem = new FloatMenuItem();
		strategyItem.iconResId = ResourceUtil.getDrawableId("yyml_icon_float_strategy");
		strategyItem.titleResId = ResourceUtil.getStringId("yyml_strategy");
		strategyItem.tag = LoginMenuConfig.STRATEGY_TAG;
		ITEMS.add(strategyItem);

        FloatMenuItem helpItem = new FloatMenuItem();
        helpItem.iconResId = ResourceUtil.getDrawableId("yyml_icon_float_help");
        helpItem.titleResId = ResourceUtil.getStringId("yyml_help");
        helpItem.tag = LoginMenuConfig.HELP_TAG;
        ITEMS.add(helpItem);
    }

    /**
     * Resolved by resource name when the class loads. The help entry's value is replaced at
     * runtime.
     */
    public int iconResId;
    public int titleResId;
    public String tag;
}
