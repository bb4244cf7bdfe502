/*
 * Runnable posted by DoCommand that hands its stored key and value to JsBridge.notifyCommandResult
 * when it runs.
 */
package com.yy.yyplaysdk;

class JsBridgeCommandTask implements Runnable {

    final JsBridge.DoCommand command;
    /**
     * DoCommand passes the app id here, and the command key into value.
     */
    final String key;
    final String value;

    JsBridgeCommandTask(JsBridge.DoCommand cmd, String k, String v) {
        this.command = cmd;
        this.key = k;
        this.value = v;
    }

    @Override
    public void run() {
        JsBridge.notifyCommandResult(key, value);
    }
}
