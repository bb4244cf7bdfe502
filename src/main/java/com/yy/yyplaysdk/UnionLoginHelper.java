/*
 * Drives the union login after UDB. startUnionLogin posts a one-time token with the UDB ids, and
 * loginByCredit posts a stored cookie; both go through SupportApi.checkUpdate with
 * ThirdLoginInfoModel parsing. The two callbacks then use the package-private helpers here to
 * convert the reply, refresh every login history row for the uid, save the current item and notify
 * the app. History writes go through JLoginHistoryItem.save.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.model.UnionUserInfo;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.protocol.LocalLoginType;

import org.json.JSONStringer;

public class UnionLoginHelper {

    public void startUnionLogin(String yyTicket, String xid, LoginAck2 loginAck2, String otp, String deviceId, String nick) {
        postUnionLogin(yyTicket, xid, loginAck2, otp, deviceId, nick);
    }

    private void postUnionLogin(final String yyTicket, final String xid, LoginAck2 loginAck2, final String otp, final String deviceId, final String nick) {
        String platId = "yy";

        final String yyuid = String.valueOf(loginAck2.yyuid);
        final String udbuid = String.valueOf(loginAck2.loginData.udbuid);

        // Values are inserted verbatim, unescaped. For example, otp abc, yyuid 10, deviceId d and
        // udbuid 20 give {"token":"abc","yyuid":"10","deviceId":"d","udbuid":"20"}, and a null
        // deviceId is written as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"token\":\"" + otp + "\"");
        builder.append(",");
        builder.append("\"yyuid\":\"" + yyuid + "\"");
        builder.append(",");
        builder.append("\"deviceId\":\"" + deviceId + "\"");
        builder.append(",");
        builder.append("\"udbuid\":\"" + udbuid + "\"");
        builder.append("}");
        // The callback receives yyTicket as its account and nick as its password field, together
        // with the ack for its passport.
        new SupportApi().checkUpdate(yyTicket, platId, xid, builder.toString(), new ThirdLoginCallback(this, ThirdLoginInfoModel.class, yyTicket, nick, loginAck2));
    }

    final UnionUserInfo toUnionUserInfo(ThirdLoginInfo info) {
        UnionUserInfo userInfo = new UnionUserInfo();
        // parseLong throws on a null or non-numeric uid. The gender field is filled from getAdult.
        userInfo.setGuid(Long.parseLong(info.getUid()));
        userInfo.setAvatar(info.getPortrait());
        userInfo.setCredit(info.getCredit());
        userInfo.setGender(info.getAdult());
        userInfo.setNickname(info.getNickname());
        userInfo.setTuid(info.getTuid());
        userInfo.setSid(info.getSid());
        return userInfo;
    }


    public void loginByCredit(String xid, JLoginHistoryItem item) {
        requestCredit(xid, item);
    }

    private void requestCredit(final String xid, JLoginHistoryItem item) {
        String channelKey = ChannelHelper.getChannelKey();
        String platId = "credit";
        String cookie = item.cookie;
        JSONStringer jsonStringer = new JSONStringer();
        try {
            // JSONStringer quotes and escapes the cookie, so cookie abc yields {"credit":"abc"}.
            jsonStringer = jsonStringer.object().key("credit").value(cookie).endObject();
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }
        // As in postUnionLogin, the channel key is the third argument. The first argument, xid, is
        // also what the callback uses to find the app and compare games.
        new SupportApi().checkUpdate(xid, platId, channelKey, jsonStringer.toString(),
                new ThirdLoginCreditCallback(this, ThirdLoginInfoModel.class, xid,item));
    }

    /**
     * Overwrites identity fields after convert. The third argument becomes both nick and account,
     * the fourth becomes loginName, the platform is set to 102 with the YY and UDB types, and
     * state is set to 0. The same item is then saved and returned.
     */
    final JLoginHistoryItem saveLoginHistory(JLoginHistoryItem item, UnionUserInfo userInfo, String username, String account) {
        item.convert(userInfo);
        item.nick = username;
        item.loginPlatform = 102;
        item.accounttype = LocalLoginType.Type_YY.getValue();
        item.loginType = LoginType.LoginType_UDB.getValue();
        item.account = username;
        item.loginName = account;
        item.state = 0;
        JLoginHistoryItem.save(item);
        return item;
    }

    /**
     * Sets sid, cookie, state and timestamp on the passed item in memory only. When its game
     * differs from xid, a new item for xid is saved that copies account and loginName.
     */
    void updateLoginHistory(String xid, JLoginHistoryItem item, UnionUserInfo userInfo) {
        updateHistoryRows(userInfo, xid);

        String sid = userInfo.getSid();
        item.sid = sid;
        String cookie = userInfo.getCredit();
        item.cookie = cookie;
        item.state = 0;
        item.ts = System.currentTimeMillis();
        if (!item.game.equals(xid)) {
            saveLoginHistory(JLoginHistoryItem.info(userInfo.getGuid(), xid), userInfo, item.account, item.loginName);
        }
    }

    void updateHistoryRows(UnionUserInfo userInfo, String xid) {
        long uid = userInfo.getGuid();
        String sid = userInfo.getSid();
        String cookie = userInfo.getCredit();
        // Every row with this uid, for any game, gets the new sid and cookie and state 0, but only
        // rows whose game equals xid, ignoring case, get a new timestamp. For example, with rows
        // for games a and b and xid A, both rows are refreshed and only a is re-stamped.
        for (JLoginHistoryItem temp : JLoginHistoryItem.queryRows(new String[]{"uid"}, new String[]{uid + ""})) {
            temp.sid = sid;
            temp.cookie = cookie;
            temp.state = 0;
            if (xid.equalsIgnoreCase(temp.game)) {
                temp.ts = System.currentTimeMillis();
            }
            JLoginHistoryItem.save(temp);
        }
    }

    void notifyLoginSuccess(String xid, JLoginHistoryItem item, int isActivateCode) {
        // The findApp result is used without a check, so an app must exist for xid. An
        // isActivateCode of 2 maps to true and any other value to false.
        AppObject app = AppObject.findApp(xid);
        app.setLoginItem(item.uid, item);
        app.onUdbLoginSuccess(item, isActivateCode == 2);
    }

}
