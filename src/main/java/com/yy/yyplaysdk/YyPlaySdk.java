package com.yy.yyplaysdk;

import android.content.Context;

import com.yy.yyplaysdk.serversdk.module.statis.XGameSDKStatisModule;

/**
 * Service-side bootstrap, run once by RemoteService.init: sets the process context, opens the
 * database and creates the service modules. Each module registers itself (registry, proto bus,
 * named events) in its constructor; the registries keep them alive.
 */
public class YyPlaySdk {
    private static YyPlaySdk instance;

    private final Context context;

    private YyPlaySdk(Context context) {
        // The application context is kept, so no activity is held for the life of the process.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static synchronized YyPlaySdk getInstance(Context context) {
        if (instance == null) {
            instance = new YyPlaySdk(context);
        }
        return instance;
    }

    public void onCreate() {
        // ViewUtils and AppInfo read the context in static initialisers, and JAppData reads
        // KeyProvider in its own, so both come before anything else.
        AppContext.context = context;
        KeyProvider.init();
        SdkDbProvider.open(context);
        LoginEventTracker.init(context);

        // JAppData.setReportInterval needs the statis reporter, so statistics come first; the
        // AppModule constructor schedules the float ball, which reads the app session.
        new XGameSDKStatisModule();
        new AppModule();
        new LoginManager();
        new PayController();
    }
}
