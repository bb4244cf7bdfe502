/*
 * Maps string keys to fragment classes: each key is the toString() of a fragment class, and the
 * static block fills the shared routes map once when the class loads. Each Route keeps the key and
 * the class it is stored under, so a lookup by key gives back the fragment class to show. The map
 * is public and mutable, so any caller can add or replace entries.
 */
package com.yy.yyplaysdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for storing route information.
 */
public class FragmentRouteTable {

    /**
     * Class.toString() yields "class " followed by the fully qualified name, for example "class
     * com.yy.yyplaysdk.UserCenterFragment", so each key differs for each class.
     */
    public static final String accountInfoKey = UserCenterFragment.class.toString();
    public static final String accountSecurityKey = AccountSecurityFragment.class.toString();
    public static final String changePasswordKey = CustomerServiceFragment.class.toString();
    public static final String bindPhoneKey = BindMobileFragment.class.toString();
    public static final String changeBindKey = BindedMobileFragment.class.toString();
    public static final String phoneVerifyKey = ChangePasswordFragment.class.toString();
    public static final String realNameAuthKey = RealNameFragment.class.toString();
    public static final String realNameInfoKey = RealNameSuccessFragment.class.toString();
    public static final String realNameKey = HelpFragment.class.toString();
    public static final String verifyPasswordKey = MobileVerifyFragment.class.toString();

    /**
     * The capacity argument is only a sizing hint; the HashMap resizes as the entries below are
     * added.
     */
    public static final Map<String, Route> routes = new HashMap<>(5);

    static {
        routes.put(accountInfoKey, new Route(accountInfoKey, UserCenterFragment.class));
        routes.put(accountSecurityKey, new Route(accountSecurityKey, AccountSecurityFragment.class));
        routes.put(changePasswordKey, new Route(changePasswordKey, CustomerServiceFragment.class));
        routes.put(bindPhoneKey, new Route(bindPhoneKey, BindMobileFragment.class));
        routes.put(changeBindKey, new Route(changeBindKey, BindedMobileFragment.class));
        routes.put(phoneVerifyKey, new Route(phoneVerifyKey, ChangePasswordFragment.class));
        routes.put(realNameAuthKey, new Route(realNameAuthKey, RealNameFragment.class));
        routes.put(realNameInfoKey, new Route(realNameInfoKey, RealNameSuccessFragment.class));
        routes.put(realNameKey, new Route(realNameKey, HelpFragment.class));
        routes.put(verifyPasswordKey, new Route(verifyPasswordKey, MobileVerifyFragment.class));
    }

    /**
     * A fragment class registered under its key.
     */
    public static class Route extends Kvo.Binding {
        public Class<? extends BaseFragment> fragmentClass;
        public String key;

        /**
         * Stores both parts as given; the static block passes the same key it uses in the map.
         */
        public Route(String key, Class<? extends BaseFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
            this.key = key;
        }
    }
}
