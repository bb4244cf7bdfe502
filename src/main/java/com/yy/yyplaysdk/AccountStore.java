/*
 * Holds the in-memory account model that AccountHelper.getAccountState returns: the bound account
 * list and current entry, names cached by uid, account groups keyed by String, and selection and
 * loading flags. Fields are public and callers change them directly.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.fw.KeepAnnotation;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoArray;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.util.HashMap;
import java.util.Map;

public class AccountStore extends BaseDbModel {
    public static final String CURRENT_KEY = "current";
    public static final String ACCOUNTS_KEY = "accounts";
    /**
     * The list is built with this owner and the same key its annotation uses, so a change to one
     * key must be made to both.
     */
    @KvoAnnotation(key = ACCOUNTS_KEY)
    public KvoArray.BoundList<JLoginHistoryItem> accounts = new KvoArray.BoundList<JLoginHistoryItem>(this,
            ACCOUNTS_KEY);

    @KvoAnnotation(key = CURRENT_KEY)
    public JLoginHistoryItem current;//当前帐号

    /**
     * Raw HashMap with initial capacity 2; looking up an absent uid yields null.
     */
    public Map<Long, String> accountNames = new HashMap(2);

    public Map<String, AccountGroup> accountStates = new HashMap<String, AccountGroup>();//帐号分组

    //select account
    public JLoginHistoryItem selectedAccount = null;

    public boolean accountsLoaded = false;

    public JLoginHistoryItem pendingAccount = null;

    /**
     * A group stored in accountStates. Its own ACCOUNTS_KEY repeats the outer value "accounts" for
     * its bound list.
     */
    public static class AccountGroup extends Kvo.Binding {
        public static final String ACCOUNTS_KEY = "accounts";
        @KvoAnnotation(key = ACCOUNTS_KEY)
        public KvoArray.BoundList<JLoginHistoryItem> accounts = new KvoArray.BoundList<JLoginHistoryItem>(this, ACCOUNTS_KEY);
        public String name;

    }

    @KeepAnnotation
    public static class AccountCredentials {

        @KeepAnnotation
        public String passport;
        @KeepAnnotation
        public String uname;
        @KeepAnnotation
        public String acctInfo;
        @KeepAnnotation
        public String token;
    }
}
