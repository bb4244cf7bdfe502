package com.yy.yyplaysdk;

import android.content.Context;

import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JNoticeItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JPayOrder;
import com.yy.yyplaysdk.serversdk.module.db.tables.JSplashConfig;
import com.yy.yyplaysdk.serversdk.module.db.tables.JStatisItem;

/**
 * The service's DbProvider: the shared datacenter db file, opened on first use with every table
 * created, and opened again after a DbCloseTask closed it.
 */
public class SdkDbProvider implements DbProvider {

    final Context context;

    private JDb db;

    /**
     * When built through open(), this is the application context, so no activity is held.
     */
    SdkDbProvider(Context context) {
        this.context = context;
    }

    /**
     * Registers the provider in DbManager, so DbSchema.getDb() reaches it. Called once by the
     * service bootstrap.
     */
    public static SdkDbProvider open(Context context) {
        SdkDbProvider provider = new SdkDbProvider(context.getApplicationContext());
        DbManager.dbFolder.register(provider, null);
        return provider;
    }

    @Override
    public synchronized JDb getDb() {
        // A db closed elsewhere is reopened here, and createTables runs again on every reopen.
        if (db == null || !db.isOpen()) {
            db = JDb.open(context, DbSchema.getMoreDatacenterDbName());
            createTables(db);
        }
        return db;
    }

    /**
     * Runs on every open of an existing file, so each create call meets tables that already exist.
     * A new table needs its create call added here.
     */
    static void createTables(JDb db) {
        JAppData.create(db);
        JLoginHistoryItem.create(db);
        JStatisItem.create(db);
        JPayOrder.create(db);
        JNoticeItem.create(db);
        JSplashConfig.create(db);
        JOwnedItem.create(db);
    }
}
