/*
 * Login result carrying account, session id and extra data, type code 1.
 */
package com.duowan.supersdk.result;

public class SdkLoginResult extends DwResult {
    public String account;
    public String sessionId;
    public String ext;

    public SdkLoginResult() {
        super(1);
    }
}
