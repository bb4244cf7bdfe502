/*
 * Maps command names from the page bridge to handlers and runs them for a given app. invokeCommand
 * builds the name-to-handler table on first use and returns the handler's string, or null for an
 * unknown name. The handlers answer from login history, version data, a toast or the float window
 * manager. DoCommand queues a JsBridgeCommandTask, and GetCommand reads pendingResults, a map
 * shared through a static field.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JsBridge {

    /**
     * Null until the first invokeCommand; keyed by the JsInvoker command constants.
     */
    private static HashMap<String, JsInvoker.JsCommandHandler> commands;

    /**
     * cmd only picks the handler; app goes to the handler's first parameter, followed by p1 and
     * p2. For example, invokeCommand("g1", "getUid", null, null) returns the uid of app g1's login
     * item as text, or null.
     */
    public static String invokeCommand(String app, String cmd, String p1, String p2) {
        if (commands == null) {
            registerCommands();
        }
        final JsInvoker.JsCommandHandler handler = commands.get(cmd);
        if (handler != null) {
            return handler.execute(app, p1, p2);
        }
        return null;
    }

    private static void registerCommands() {
        commands = new HashMap<>();
        commands.put(JsInvoker.DO, new DoCommand());
        commands.put(JsInvoker.GET, new GetCommand());
        commands.put(JsInvoker.GET_UID, new GetUidCommand());
        commands.put(JsInvoker.GET_NICK, new GetNickCommand());
        commands.put(JsInvoker.GET_VERSION_NAME, new VersionNameCommand());
        commands.put(JsInvoker.GET_VERSION_CODE, new VersionCodeCommand());
        commands.put(JsInvoker.SHOW_MESSAGE, new ShowMessageCommand());
        commands.put(JsInvoker.FLOAT_GUILD_NEVER_REMIND, new NeverRemindCommand());
    }


    /**
     * Created by the first DoCommand, and read under keys of the form app|key.
     */
    private static Map<String, String> pendingResults;

    static void notifyCommandResult(String key, String result) {

    }

    /**
     * Answers "doing" at once; the work is posted to registry queue 2 and runs later.
     */
    static class DoCommand implements JsInvoker.JsCommandHandler {

        private DoCommand() {
        }

        @Override
        public String execute(String app, String key, String params) {
            if (pendingResults == null) {
                pendingResults = new ConcurrentHashMap<>();
            }

            // The task receives app and key and passes both on to notifyCommandResult when it
            // runs.
            CallbackRegistry.getInstance().post(2,
                    new JsBridgeCommandTask(this, app, key));

            return "doing";
        }
    }

    static class GetCommand implements JsInvoker.JsCommandHandler {

        private GetCommand() {
        }

        @Override
        public String execute(String app, String key, String params) {
            // App "g1" with key "pay" reads the entry "g1|pay"; an empty map or a missing entry
            // yields null.
            return CollectionUtil.isEmpty(pendingResults) ? null : pendingResults.get(app + "|" + key);
        }
    }

    static class GetUidCommand implements JsInvoker.JsCommandHandler {

        private GetUidCommand() {
        }

        @Override
        public String execute(String app, String key, String params) {
            // Null when the app is unknown or has no login item.
            final AppObject obj = AppObject.findApp(app);
            if (obj != null) {
                final JLoginHistoryItem item = obj.getLoginItem();
                if (item != null) {
                    return String.valueOf(item.uid);
                }
            }
            return null;
        }
    }

    static class GetNickCommand implements JsInvoker.JsCommandHandler {

        private GetNickCommand() {
        }

        @Override
        public String execute(String app, String key, String params) {
            final AppObject obj = AppObject.findApp(app);
            if (obj != null) {
                final JLoginHistoryItem item = obj.getLoginItem();
                if (item != null) {
                    return String.valueOf(item.nick);
                }
            }
            return null;
        }
    }

    static class VersionNameCommand implements JsInvoker.JsCommandHandler {

        private VersionNameCommand() {
        }

        @Override
        public String execute(String app, String key, String params) {
            // The SDK's own id "YYCPSSDK" reports AppInfo's version, and any other app reads from
            // JAppData, so a version name of 2.1 yields "android_2.1".
            return "YYCPSSDK".equals(app)
                    ? ("android_" + AppInfo.VERSION_NAME)
                    : ("android_" + JAppData.info(app).versionName);
        }
    }

    static class VersionCodeCommand implements JsInvoker.JsCommandHandler {

        private VersionCodeCommand() {
        }

        @Override
        public String execute(String app, String key, String params) {
            return "YYCPSSDK".equals(app)
                    ? ("android_" + AppInfo.VERSION_CODE)
                    : ("android_" + JAppData.info(app).versionCode);
        }
    }

    static class ShowMessageCommand implements JsInvoker.JsCommandHandler {

        private ShowMessageCommand() {
        }

        @Override
        public String execute(String app, String key, String params) {
            // Shows p1 as a toast and echoes it back; empty text shows nothing and returns null.
            if (!TextUtils.isEmpty(key)) {
                ToastUtil.showToast(key);
                return key;
            }
            return null;
        }
    }

    static class NeverRemindCommand implements JsInvoker.JsCommandHandler {

        private NeverRemindCommand() {
        }

        @Override
        public String execute(String app, String key, String params) {
            // Sets the float window's never-remind flag; the arguments are ignored and the result
            // is always null.
            FloatWindowManager.getInstance().setNeverRemind();
            return null;
        }
    }
}
