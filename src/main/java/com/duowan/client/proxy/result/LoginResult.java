/*
 * A Result fixed to CATEGORY_LOGIN that carries session, token and user profile fields, all unset
 * at construction.
 */
package com.duowan.client.proxy.result;

public class LoginResult extends Result {

    public String sessionId;

    public String token;

    public long uid;

    public String account;

    public String nick;

    public String portrait;

    public int sex;

    public LoginResult() {
        super(CATEGORY_LOGIN);
    }

}
