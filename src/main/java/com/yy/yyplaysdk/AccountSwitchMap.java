/*
 * Static lookup tables that turn enum constants into small case numbers. Each array is sized to
 * its enum's values() length and indexed by ordinal, so any constant not listed reads as 0. For
 * example, indexing the LoginType table with LoginType_Cookie.ordinal() gives 2, and
 * LoginType_IMEI gives 5.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;

public class AccountSwitchMap {
    public static final int[] $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$SourceState = new int[SourceState.values().length];
    public static final int[] $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$LoginType;

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant skips
        // only that entry and the rest are still filled.
        try {
            $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$SourceState[SourceState.AccountLoginPage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Allocated in the static block, before the assignments that follow, because this final
        // field has no initializer of its own.
        $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$LoginType = new int[LoginType.values().length];
        try {
            $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$LoginType[LoginType.LoginType_UDB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$LoginType[LoginType.LoginType_Cookie.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$LoginType[LoginType.LoginType_WeiXin.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$LoginType[LoginType.LoginType_QQ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$yy$yyplaysdk$serversdk$module$account$LoginType[LoginType.LoginType_IMEI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
