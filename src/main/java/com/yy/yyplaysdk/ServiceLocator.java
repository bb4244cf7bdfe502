/*
 * Holds two static registries named "app", with the database registry built on the directory
 * handle, and typed getters for the sink and the session state.
 */
package com.yy.yyplaysdk;

public class ServiceLocator {
    public static final DirHandle appServiceFactory = new DirHandle("app");
    public static final DbRegistry appService = new DbRegistry("app", ServiceLocator.appServiceFactory);

    public static CallbackSink appServiceInstance() {
        return appServiceFactory.get(CallbackSink.class);
    }

    public static AppSessionState appServiceFactoryInstance() {
        return appService.get(AppSessionState.class);
    }
}
