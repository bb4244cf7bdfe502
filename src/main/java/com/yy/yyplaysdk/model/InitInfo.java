/*
 * Read-only holder: no class here has setters, so the values come only from the reply's
 * deserialisation. Any field the reply omits keeps its Java default: null for the strings, the
 * nested groups and the boxed Long and Boolean, and 0 or false for the primitives.
 */
package com.yy.yyplaysdk.model;

/**
 * SDK settings for one game (data of loginInfo.do): app and channel switches, the forum address and
 * an optional game update.
 */
public class InitInfo {

    private AppCfg appCfg;
    private ChlCfg chlCfg;
    private String forumAddress;
    private GameUpdateInfo gameUpdateInfo;

    public AppCfg getAppCfg() {
        return appCfg;
    }

    public ChlCfg getChlCfg() {
        return chlCfg;
    }

    public String getForumAddress() {
        return forumAddress;
    }

    public GameUpdateInfo getGameUpdateInfo() {
        return gameUpdateInfo;
    }

    public static class AppCfg {
        /**
         * Kept as text, not a boolean, so its values are whatever strings the reply sends.
         */
        private String isVistorPay;
        private String logoutAd;
        private String logoutAdUrl;
        private String strategyUrl;

        public String getIsVistorPay() {
            return isVistorPay;
        }

        public String getLogoutAd() {
            return logoutAd;
        }

        public String getLogoutAdUrl() {
            return logoutAdUrl;
        }

        public String getStrategyUrl() {
            return strategyUrl;
        }
    }

    public static class ChlCfg {
        /**
         * A primitive, so it reads as false when chlCfg lacks it.
         */
        private boolean hasNotice;

        public boolean isHasNotice() {
            return hasNotice;
        }
    }

    public static class GameUpdateInfo {
        private String appId;
        private String channel;
        /**
         * A primitive, so a missing versionCode reads as 0.
         */
        private int versionCode;
        private String versionName;
        private String description;
        private String downloadUrl;
        private String md5;
        /**
         * size and forceUpdae are boxed: null means the reply left them out, and unboxing a null
         * forceUpdae in a condition throws NullPointerException.
         */
        private Long size;
        private Boolean forceUpdae;

        public String getAppId() {
            return appId;
        }

        public String getChannel() {
            return channel;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDescription() {
            return description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getMd5() {
            return md5;
        }

        public Long getSize() {
            return size;
        }

        public Boolean isForceUpdae() {
            return forceUpdae;
        }
    }
}
