/*
 * Reacts to the three ApkCacheManager outcomes for PlaySdk. When the cache is prepared, it swaps
 * the confirm dialog for a loading dialog, sets the config phase to 2 and connects the client. On
 * failure or an illegal package, it clears all dialogs and shows a two-choice confirm whose
 * buttons go to the listeners passed in.
 */
package com.yy.yyplaysdk;

class InnerProxyListener implements ApkCacheManager.CacheCallback {
    final PlaySdk proxy;

    InnerProxyListener(PlaySdk sdk) {
        this.proxy = sdk;
    }

    @Override
    public void onPrepared() {
        SdkLogger.logError("InnerProxy onPrepared");
        DialogManager.getInstance().dismissConfirm();
        DialogManager.getInstance().showLoading("正在初始化，请稍候");
        proxy.sdkConfig.setPhase(2);
        proxy.connectClient();
    }

    @Override
    public void onFailed() {
        SdkLogger.logError("InnerProxy onFailed");
        DialogManager.getInstance().dismissAll();
        DialogManager.getInstance().showConfirm("为了更好的游戏体验，\n您需要安装手游插件", "退出游戏",
                "立即安装", new KillProcessClickListener(this), new ActionClickListener(this));
    }

    @Override
    public void onIllegalPackage(String packageName) {
        SdkLogger.logError("InnerProxy onIllegalPackage");
        DialogManager.getInstance().dismissAll();
        DialogManager.getInstance().showConfirm("亲，您的手机安装了盗版的\n手游插件，不能正常进行游戏了，请按解决方案操作后重试！",
                "重试", "查看解决方案", new ActionClickListener2(this), new DeleteAccountLinkListener(this, packageName));
    }

}
