/*
 * Observable state for the account login dialog. Each annotated field is bound to the KEY_* string
 * with the same value, so setValue calls elsewhere, as in DialogStateModel, address the fields by
 * these keys; localProto carries no key.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;

import java.util.ArrayList;
import java.util.List;

public class AccountLoginModel extends Kvo.Binding {

    /**
     * VIEW_LOADING and VIEW_ERROR share the values 1 and 2 with VIEW_ACCOUNT_LIST and VIEW_INPUT,
     * so values from the two groups cannot be told apart.
     */
    public static final int VIEW_LOADING = 1;
    public static final int VIEW_ERROR = 2;

    public static final int VIEW_NONE = 0;
    public static final int VIEW_ACCOUNT_LIST = 1;
    public static final int VIEW_INPUT = 2;
    public static final int VIEW_SUCCESS = 3;
    public static final int VIEW_DONE = 4;

    public static final String KEY_SHOW_VIEW = "showView";

    public static final String KEY_SHOW = "show";

    public static final String KEY_INPUT_ACCOUNT = "inputAccount";

    public static final String KEY_INPUT_PWD = "inputPwd";

    public static final String KEY_ACCOUNTS = "accounts";

    public static final String KEY_NOTIFY_DATA_SET_CHANGE = "notifyDataSetChange";


    @KvoAnnotation(key = KEY_SHOW)
    public boolean show = false;

    @KvoAnnotation(key = KEY_SHOW_VIEW)
    public int showView = VIEW_ACCOUNT_LIST;

    @KvoAnnotation(key = KEY_INPUT_ACCOUNT)
    public String inputAccount = "";

    @KvoAnnotation(key = KEY_INPUT_PWD)
    public String inputPwd = "";

    @KvoAnnotation(key = KEY_ACCOUNTS)
    public List<JLoginHistoryItem> accounts = new ArrayList<>();

    @KvoAnnotation(key = KEY_NOTIFY_DATA_SET_CHANGE)
    public int notifyDataSetChange;

    public LocalProto localProto;
}
