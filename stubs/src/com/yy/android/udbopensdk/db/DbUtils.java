// Stand-in for the YY account (UDB) open SDK's com.yy.android.udbopensdk.db.DbUtils: a static facade over the project's AccountFactory.
package com.yy.android.udbopensdk.db;

import com.yy.android.udbopensdk.entity.Info;

public class DbUtils {

    public static Info getInfo(String yyuid) {
        return AccountFactory.INSTANCE.getInfo(yyuid);
    }

    public static void updateInfoIndex(String yyuid, long index) {
        AccountFactory.INSTANCE.updateInfoIndex(yyuid, index);
    }

    public static void updateInfoCB(String yyuid, String cb) {
        AccountFactory.INSTANCE.updateInfoCB(yyuid, cb);
    }
}
