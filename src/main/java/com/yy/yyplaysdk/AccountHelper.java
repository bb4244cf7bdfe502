/*
 * Static access point for account state: a DbRegistry named account yields the AccountService, and
 * a DirHandle bound to that registry yields the AccountStore, whose accountNames map caches names
 * by uid.
 */
package com.yy.yyplaysdk;

public class AccountHelper {

    private static final DbRegistry serviceLocator = new DbRegistry("account");
    static final DirHandle accountStore = new DirHandle("account",
            serviceLocator);

    public static AccountService getAccountService() {
        return serviceLocator.get(AccountService.class);
    }

    public static AccountStore getAccountState() {
        return accountStore.get(AccountStore.class);
    }

    public static void putAccountName(long uid, String name) {
        AccountStore state = getAccountState();
        state.accountNames.put(uid, name);
    }


    public static String getAccountName(long uid) {
        AccountStore state = getAccountState();
        // Returns null for a uid that was never stored; putAccountName replaces any earlier name.
        return state.accountNames.get(uid);
    }
}
