package com.yy.yyplaysdk;

import android.content.Context;

/**
 * Base of the service modules (AppModule, LoginManager, PayController, ...), and the process's
 * application context, set when the service side starts.
 */
public abstract class AppContext {

    /**
     * 应用上下文
     */
    public static Context context;

    /**
     * The latest module created; not null once the service side is running.
     */
    public static AppContext instance;

    public AppContext() {
        // Each new module overwrites instance, so it holds the last one constructed.
        instance = this;
    }

    /**
     * Called when the module joins the service; the base keeps nothing of it.
     */
    public void attach(AppContext appContext) {
    }
}
