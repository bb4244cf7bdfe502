/*
 * Central table of menu tags and page entries. The account, bind, help and announcement tags are
 * the toString of their fragment classes, so each is unique per class. STRATEGY is a plain string
 * with no entry in the map, because strategy opens a URL rather than a page. Static blocks run in
 * textual order after each field initializer and fill items with each entry's title id and page
 * class.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.util.HashMap;
import java.util.Map;

public class LoginMenuConfig {

    /**
     * Class.toString yields "class " followed by the fully qualified name.
     */
    public static final String ACCOUNT_TAG = AccountInfoFragment.class.toString();
    public static final String BIND_TAG = BindMobileFragment2.class.toString();
    public static final String HELP_TAG = HelpFragment2.class.toString();
    public static final String ANNOUNCEMENT_TAG = AnnouncementFragment.class.toString();
    public static final String STRATEGY_TAG = "STRATEGY";

    public static final String TYPE_KEY = "type";
    public static final String BIND_TYPE = "bind";
    public static final String CHANGE_BIND = "changeBind";
    public static final String FORGET_PWD = "forgetPwd";
    public static final String CHANGE_PWD_VERIFY = "changePwdVerify";
    public static final String CHANGE_PWD_BIND = "changePwdBind";

    /**
     * Holds four entries keyed by tag; a lookup with STRATEGY_TAG returns null.
     */
    public static final Map<String, MenuEntry> items = new HashMap<>(5);

    public static final MenuEntry accountItem = new MenuEntry(ACCOUNT_TAG);
    static {
        accountItem.titleResId = ResourceUtil.getStringId("yyml_account");
        accountItem.pageClass = AccountInfoFragment.class;
        items.put(ACCOUNT_TAG, accountItem);
    }

    public static final MenuEntry bindItem = new MenuEntry(BIND_TAG);
    static {
        bindItem.titleResId = ResourceUtil.getStringId("yyml_bind_phone");
        bindItem.pageClass = BindMobileFragment2.class;
        items.put(BIND_TAG, bindItem);
    }

    public static final MenuEntry helpItem = new MenuEntry(HELP_TAG);
    static {
        helpItem.titleResId = ResourceUtil.getStringId("yyml_help");
        helpItem.pageClass = HelpFragment2.class;
        items.put(HELP_TAG, helpItem);
    }

    public static final MenuEntry announcementItem = new MenuEntry(ANNOUNCEMENT_TAG);
    static {
        announcementItem.titleResId = ResourceUtil.getStringId("yyml_announcement");
        announcementItem.pageClass = AnnouncementFragment.class;
        items.put(ANNOUNCEMENT_TAG, announcementItem);
    }

    /**
     * Extends Kvo.Binding so bindMobile can be observed under its annotated key.
     */
    public static class MenuEntry extends Kvo.Binding {
        public static final String BIND_MOBILE_KEY = "bindMobile";

        public String tag;
        public int titleResId;
        public Class<? extends BaseFragment2> pageClass;

        @KvoAnnotation(key = BIND_MOBILE_KEY)
        public int bindMobile;

        public MenuEntry(String tag) {
            this.tag = tag;
        }
    }
}
