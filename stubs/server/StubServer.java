/*
 * Stands in for the game's HTTP servers that the app calls at the *.example hosts: the H5 shell's
 * launch check and game page address, the platform layer's init/check/upgrade, statistics and
 * exception reports, and the game SDK's support, account, auth, pay and service APIs; also WeChat's
 * sign-in server (wechat.example), which gives the WeChat stand-in one-time codes for its user.
 *
 * One plain Java program (JDK 17, com.sun.net.httpserver, nothing else). It answers on 127.0.0.1,
 * port 80 for http:// and 443 for https:// (key store made by stubs/server/prepare.sh), and picks
 * the endpoint from the Host header and the path. Replies are computed from the request and the
 * server's own state (apps, accounts, sessions, SMS and picture codes, orders, reports) in the
 * envelopes written down in stubs/server/PROTOCOL.md.
 *
 * Run alone:  sh stubs/server/prepare.sh && java stubs/server/StubServer.java [keystore]
 * Admin paths for tests, on any host: /_stub/... (see handleAdmin).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    // Salts the app signs with (the values the code holds).
    static final String INIT_KEY = "<client-key>";
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final String EXCEPTION_SECRET = "YOUR_SIGN_SECRET";
    static final String STORE_PASS = "changeit";

    // Account API error codes the app reacts to.
    static final int ERR_PIC_CODE = -600;
    static final int ERR_CREDENTIAL = -604;

    static final SecureRandom random = new SecureRandom();
    static final AtomicLong nextUid = new AtomicLong(10000001L);
    static final AtomicLong nextOrder = new AtomicLong(1);

    // State. Every access goes through the one lock below (requests are few and short).
    static final Object lock = new Object();
    static final Map<String, App> apps = new HashMap<String, App>();
    static final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
    static final Map<String, Account> byName = new HashMap<String, Account>();
    static final Map<String, Account> byMobile = new HashMap<String, Account>();
    static final Map<String, Account> byOpenKey = new HashMap<String, Account>();
    static final Map<String, Long> credits = new HashMap<String, Long>();
    static final Map<String, Session> sessions = new HashMap<String, Session>();
    static final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    static final Map<String, Long> smsVerified = new HashMap<String, Long>();
    static final Map<String, String> picCodes = new HashMap<String, String>();
    static final Map<String, Integer> failures = new HashMap<String, Integer>();
    static final Map<String, String[]> wxCodes = new HashMap<String, String[]>();
    static final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    static final Map<String, List<Map<String, Object>>> records = new LinkedHashMap<String, List<Map<String, Object>>>();
    static boolean launchRestricted = false;
    static final java.util.Set<String> restrictedDevices = new java.util.HashSet<String>();

    static class App {
        String appId;
        boolean open = true;
        String closeTips = "";
        boolean recharge = true;
        String rechargeTips = "";
        String noticeTitle;
        String noticeContent;
        String gameUrl;
        String upgradeVersion;
        boolean upgradeForce;
        int gameVersionCode;
        String gameVersionName;
        boolean gameForceUpdate;
        boolean gameBadMd5;
        boolean ignoreRange;
        boolean fcm = false;
        boolean activation = false;
        boolean realNameBeforeLogin = false;
        boolean realNameBeforePay = false;
        boolean visitorPay = true;
        List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();

        App(String appId) {
            this.appId = appId;
        }

        // The WeChat/QQ ids of an app, derived from its id so every app has its own.
        String thirdId(String kind, int len) {
            return md5(kind + ":" + appId).substring(0, len);
        }
    }

    static class Account {
        long uid;
        String account;
        String password;
        String mobile = "";
        int accountType;
        String token;
        String nickname;
        String openKey;
        String realName;
        String idCard;
        int fcmSubmits;
        int fcmSubmitDay;
        int fcmStatus = 0;
        long firstPlay;
        boolean newReply;
    }

    static class Session {
        String sid;
        String appId;
        long uid;
        long created = System.currentTimeMillis();
    }

    static class SmsCode {
        String code;
        String busiType;
        long sent;
    }

    static class Order {
        String payOrderId;
        String appId;
        long uid;
        String sdkOrderId;
        long amount;
        int payChannelId;
        boolean paid;
        Map<String, String> params;
    }

    /** A parsed request: the Host without port, path, and every parameter of query and body. */
    static class Req {
        String method;
        String host;
        String path;
        Map<String, String> p = new LinkedHashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        List<String> files = new ArrayList<String>();
        String body = "";

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    /** A reply: status, content type and bytes. */
    static class Reply {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;
        Map<String, String> headers = new HashMap<String, String>();

        static Reply json(Object value) {
            Reply r = new Reply();
            r.body = Json.write(value).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply of(int status, String type, byte[] body) {
            Reply r = new Reply();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }
    }

    public static void main(String[] args) throws Exception {
        String keyStore = args.length > 0 ? args[0] : "target/stub-keystore.jks";
        int httpPort = Integer.getInteger("stub.httpPort", 80);
        int httpsPort = Integer.getInteger("stub.httpsPort", 443);

        Router router = new Router();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", router);
        http.setExecutor(Executors.newCachedThreadPool());

        KeyStore ks = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(keyStore);
        try {
            ks.load(in, STORE_PASS.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", router);
        https.setExecutor(Executors.newCachedThreadPool());

        http.start();
        https.start();
        System.out.println("StubServer listening on 127.0.0.1:" + httpPort + " and :" + httpsPort);
    }

    // ---------------------------------------------------------------- routing

    static class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            Reply reply;
            Req req = null;
            try {
                req = parse(ex);
                if (req.path.startsWith("/_stub/")) {
                    reply = handleAdmin(req);
                } else {
                    record("requests", requestEntry(req));
                    reply = route(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.of(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            if (reply == null) {
                reply = Reply.of(404, "text/plain", ("no such endpoint: " + (req == null ? "" : req.host + req.path))
                        .getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        }
    }

    static Reply route(Req r) throws Exception {
        String h = r.host;
        String path = r.path;
        if (h.equals("device.example") && path.equals("/system/device.do")) return deviceCheck(r);
        if (h.equals("login.example")) {
            if (path.equals("/h5chlpics.do")) return gamePage(r);
            if (path.equals("/init.do")) return platformInit(r);
            if (path.equals("/check.do")) return platformCheck(r);
        }
        if (h.equals("upgrade.example")) {
            if (path.equals("/api/app/upgrade")) return upgrade(r);
            if (path.startsWith("/download/")) return download(r);
        }
        if (h.equals("ylog.statsvc.example") && path.equals("/c.gif")) return statistics(r);
        if ((h.equals("game-report.example") || h.equals("stats.example")) && path.equals("/app/log.do")) {
            return exceptionReport(r);
        }
        if (h.equals("support-api.example")) {
            if (path.equals("/loginInfo.do")) return loginInfo(r);
            if (path.equals("/check.do")) return supportCheck(r);
            if (path.equals("/floatwindow/getRealName.do")) return getRealName(r);
            if (path.equals("/floatwindow/setRealName.do")) return setRealName(r);
            if (path.equals("/floatwindow/getNotices.do")) return getNotices(r);
            if (path.equals("/floatwindow/help.do")) return help(r);
        }
        if (h.equals("auth.example")) {
            if (path.equals("/fcm/checkRealName.do")) return fcmCheck(r);
            if (path.equals("/fcm/submitRealName.do")) return fcmSubmit(r);
            if (path.equals("/credit/getSid.do")) return getSid(r);
            if (path.equals("/credit/login.do")) return creditLogin(r);
        }
        if (h.equals("pay.example") || h.equals("pay-test.example")) {
            if (path.equals("/channel/channel4sy.do")) return payChannels(r);
            if (path.equals("/deposit/placeOrder4sy.do")) return placeOrder(r);
            if (path.equals("/order/orderState.do")) return orderState(r);
            if (path.equals("/cashier.do")) return cashier(r);
        }
        if (h.equals("service.example") && path.equals("/webService/user/hasNewReply.do")) return hasNewReply(r);
        if (h.equals("account-api.example") && path.equals("/api/activateCode.do")) return activationCheck(r);
        if (h.equals("wechat.example") && path.equals("/connect/authorize")) return wechatAuthorize(r);
        if (h.equals("account-api.example") && path.startsWith("/api/")) return accountApi(r, path.substring(5));
        return null;
    }

    // ---------------------------------------------------------------- envelopes

    /** Platform layer and H5 shell: {status, message, data}. */
    static Reply sdk(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return Reply.json(m);
    }

    /** Game SDK APIs (support, account, auth, pay, service): {code, msg, data}; 0 is success. */
    static Reply ok(Object data) {
        return yy(0, "success", data);
    }

    static Reply fail(int code, String message) {
        return yy(code, message, null);
    }

    static Reply yy(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", message);
        m.put("data", data);
        return Reply.json(m);
    }

    // ---------------------------------------------------------------- H5 shell

    static Reply deviceCheck(Req r) {
        synchronized (lock) {
            return sdk(200, "success", launchRestricted || restrictedDevices.contains(r.get("mid")));
        }
    }

    static Reply gamePage(Req r) {
        String gameId = r.get("gameId");
        if (gameId.isEmpty()) {
            return sdk(400, "gameId required", null);
        }
        synchronized (lock) {
            App app = app(gameId);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("gameUrl", app.gameUrl != null ? app.gameUrl
                    : "https://portal.example/games/?appId=" + enc(gameId) + "&channel=" + enc(r.get("channel")));
            return sdk(200, "success", data);
        }
    }

    // ---------------------------------------------------------------- platform layer

    static Reply platformInit(Req r) {
        // sign = md5("k=v&..." over the other parameters in key order, unencoded, + key)
        if (!signedOver(r, INIT_KEY)) {
            return sdk(403, "sign error", null);
        }
        String appId = r.get("appId");
        if (appId.isEmpty()) {
            return sdk(400, "appId required", null);
        }
        synchronized (lock) {
            App app = app(appId);
            Map<String, Object> extra = new LinkedHashMap<String, Object>();
            extra.put("channelCode", r.get("channel"));
            extra.put("wxId", "wx" + app.thirdId("wx", 16));
            extra.put("wxKey", app.thirdId("wxkey", 32));
            extra.put("qqId", String.valueOf(100000000L + Long.parseLong(app.thirdId("qq", 7), 16)));
            extra.put("qqKey", app.thirdId("qqkey", 32));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("open", app.open);
            data.put("closeTips", app.closeTips);
            data.put("regist", true);
            data.put("registTips", "");
            data.put("recharge", app.recharge);
            data.put("rechargeTips", app.rechargeTips);
            if (app.noticeTitle != null) {
                Map<String, Object> notice = new LinkedHashMap<String, Object>();
                notice.put("title", app.noticeTitle);
                notice.put("content", app.noticeContent);
                data.put("notice", notice);
            }
            data.put("channelExtra", Json.write(extra));
            data.put("plugCode", 0);
            return sdk(200, "success", data);
        }
    }

    /** Admits a login whose sid this server issued (support-api check.do) for the same app and user. */
    static Reply platformCheck(Req r) {
        if (!signedOver(r, INIT_KEY)) {
            return sdk(403, "sign error", null);
        }
        String appId = r.get("appId");
        String userData = first(r, "userData", "code", "data");
        Map<String, Object> user = Json.parseObject(userData);
        String sid = str(user.get("sid"));
        synchronized (lock) {
            Session s = sessions.get(sid);
            long guid = num(user.get("guid"));
            if (s == null || !s.appId.equals(appId) || (guid != 0 && guid != s.uid)) {
                return sdk(401, "session invalid", null);
            }
            Account a = accounts.get(s.uid);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("uid", a.uid);
            data.put("tuid", String.valueOf(a.uid));
            data.put("credit", issueCredit(a));
            data.put("extend", "");
            data.put("command", 0);
            data.put("sid", s.sid);
            data.put("loginTips", "");
            data.put("nickname", a.nickname);
            return sdk(200, "success", data);
        }
    }

    static Reply upgrade(Req r) {
        String appId = r.get("appId");
        synchronized (lock) {
            App app = app(appId);
            if (app.upgradeVersion == null || compareVersions(app.upgradeVersion, r.get("appver")) <= 0) {
                return sdk(200, "no update", null);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("title", "发现新版本 " + app.upgradeVersion);
            data.put("description", "版本 " + r.get("appver") + " → " + app.upgradeVersion);
            data.put("pkgsize", apkBytes(appId, app.upgradeVersion).length);
            data.put("urlType", "DOWNLOAD");
            data.put("url", "https://upgrade.example/download/" + enc(appId) + "-" + app.upgradeVersion + ".apk");
            data.put("nextver", app.upgradeVersion);
            data.put("force", app.upgradeForce);
            return sdk(200, "success", data);
        }
    }

    /** The package named by an upgrade reply, honouring a Range header unless the app's ignoreRange is set. */
    static Reply download(Req r) {
        String name = r.path.substring("/download/".length());
        int dash = name.lastIndexOf('-');
        if (dash < 0 || !name.endsWith(".apk")) return null;
        byte[] all = apkBytes(name.substring(0, dash), name.substring(dash + 1, name.length() - 4));
        String range = r.headers.get("range");
        boolean ignoreRange;
        synchronized (lock) {
            ignoreRange = app(name.substring(0, dash)).ignoreRange;
        }
        if (range != null && range.startsWith("bytes=") && !ignoreRange) {
            String[] se = range.substring(6).split("-", -1);
            int start = Integer.parseInt(se[0]);
            int end = se.length > 1 && !se[1].isEmpty() ? Math.min(Integer.parseInt(se[1]), all.length - 1) : all.length - 1;
            if (start >= all.length) {
                return Reply.of(416, "application/octet-stream", new byte[0]);
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(all, start, part, 0, part.length);
            Reply reply = Reply.of(206, "application/vnd.android.package-archive", part);
            reply.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
            return reply;
        }
        // When ignoreRange is set, a Range request still gets 200 and the whole package, as HTTP
        // lets any server do. A client resuming a partial file must see the 200 and start the file
        // over.
        return Reply.of(200, "application/vnd.android.package-archive", all);
    }

    static byte[] apkBytes(String appId, String version) {
        byte[] seed = (appId + "-" + version).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[64 * 1024];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (seed[i % seed.length] ^ i);
        }
        return out;
    }

    // ---------------------------------------------------------------- statistics and reports

    static Reply statistics(Req r) {
        String time = r.get("time");
        boolean ok = r.get("key").equalsIgnoreCase(md5("ddmgevent" + time + SIGN_SALT));
        Map<String, Object> entry = new LinkedHashMap<String, Object>(r.p);
        entry.put("_signOk", ok);
        record("statistics", entry);
        if (!ok) {
            return Reply.of(403, "text/plain", "bad key".getBytes(StandardCharsets.UTF_8));
        }
        // a 1x1 transparent gif
        byte[] gif = java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
        return Reply.of(200, "image/gif", gif);
    }

    static Reply exceptionReport(Req r) {
        String sign = md5("pid=" + r.get("pid") + "code=" + r.get("code") + "repTime=" + r.get("repTime") + EXCEPTION_SECRET);
        boolean ok = r.get("sign").equalsIgnoreCase(sign);
        Map<String, Object> entry = new LinkedHashMap<String, Object>(r.p);
        entry.put("_host", r.host);
        entry.put("_signOk", ok);
        record("exceptions", entry);
        if (!ok) {
            return sdk(403, "sign error", null);
        }
        return sdk(200, "success", null);
    }

    // ---------------------------------------------------------------- support API

    static Reply loginInfo(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        String appId = r.get("appId");
        if (appId.isEmpty()) return fail(-400, "appId required");
        synchronized (lock) {
            App app = app(appId);
            if (!app.open) return fail(-1, "游戏已关闭");
            Map<String, Object> appCfg = new LinkedHashMap<String, Object>();
            appCfg.put("isVistorPay", app.visitorPay ? "1" : "0");
            appCfg.put("logoutAd", "");
            appCfg.put("logoutAdUrl", "");
            appCfg.put("strategyUrl", "https://portal.example/games/strategy.html?appId=" + enc(appId));
            Map<String, Object> chlCfg = new LinkedHashMap<String, Object>();
            chlCfg.put("hasNotice", !app.notices.isEmpty());
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("appCfg", appCfg);
            data.put("chlCfg", chlCfg);
            if (app.gameVersionCode > 0) {
                Map<String, Object> update = new LinkedHashMap<String, Object>();
                byte[] pkg = apkBytes(appId, app.gameVersionName);
                update.put("appId", appId);
                update.put("channel", r.get("channel"));
                update.put("versionCode", app.gameVersionCode);
                update.put("versionName", app.gameVersionName);
                update.put("description", "游戏版本 " + app.gameVersionName);
                update.put("downloadUrl", "https://upgrade.example/download/" + enc(appId) + "-" + app.gameVersionName + ".apk");
                update.put("md5", app.gameBadMd5 ? md5(appId) : md5(pkg));
                update.put("size", pkg.length);
                update.put("forceUpdae", app.gameForceUpdate);
                data.put("gameUpdateInfo", update);
            }
            data.put("forumAddress", "http://forum.example/forward.php?from=sy");
            return ok(data);
        }
    }

    /** Third-party / own-account check: turns a proof of identity into uid, sid and credit. */
    static Reply supportCheck(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        String appId = r.get("appId");
        String source = r.get("source");
        Map<String, Object> code = Json.parseObject(r.get("code"));
        synchronized (lock) {
            App app = app(appId);
            Account a;
            if (source.equals("mgsdk")) {
                a = accounts.get(num(code.get("uid")));
                String token = str(code.get("token"));
                if (token.isEmpty()) token = str(code.get("cookie"));
                if (a == null || token.isEmpty() || !token.equals(a.token)) {
                    return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
                }
            } else if (source.equals("credit")) {
                Long uid = credits.get(str(code.get("credit")));
                a = uid == null ? null : accounts.get(uid);
                if (a == null) return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
            } else if (source.equals("configWX")) {
                // The code is good once: WeChat's server turns it into the user it was given for.
                String[] wxUser = wxCodes.remove(str(code.get("code")));
                if (wxUser == null) return fail(-1, "微信授权失败");
                a = openAccount("wx:" + wxUser[0], 6, wxUser[1]);
            } else if (source.equals("configQQ")) {
                String openid = str(code.get("openid"));
                if (openid.isEmpty() || str(code.get("access_token")).isEmpty()) return fail(-1, "QQ授权失败");
                a = openAccount("qq:" + openid, 7, "QQ用户");
            } else if (source.equals("yy")) {
                String yyuid = str(code.get("yyuid"));
                if (yyuid.isEmpty() || str(code.get("token")).isEmpty()) return fail(-1, "YY授权失败");
                a = openAccount("yy:" + yyuid, 5, "YY用户" + yyuid);
            } else {
                return fail(-1, "unknown source");
            }
            Session s = newSession(appId, a);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("uid", String.valueOf(a.uid));
            data.put("guid", a.uid);
            data.put("tuid", String.valueOf(a.uid));
            data.put("sid", s.sid);
            data.put("credit", issueCredit(a));
            data.put("nickname", a.nickname);
            data.put("portrait", "");
            data.put("gender", 0);
            data.put("adult", a.idCard != null && age(a.idCard) >= 18 ? 1 : 0);
            data.put("command", 0);
            data.put("loginTips", "");
            data.put("isUserActivatedCode", app.activation ? 2 : 1);
            return ok(data);
        }
    }

    /**
     * WeChat's server: the WeChat app asks for a one-time sign-in code for its user (id, nickname)
     * and the app id; check.do turns the code back into that user.
     */
    static Reply wechatAuthorize(Req r) {
        if (r.get("appid").isEmpty() || r.get("userId").isEmpty()) return fail(-1, "invalid request");
        String code = randomHex(16);
        synchronized (lock) {
            wxCodes.put(code, new String[]{r.get("userId"), r.get("nickname")});
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("code", code);
        return ok(data);
    }

    static Reply getRealName(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        synchronized (lock) {
            App app = app(r.get("appId"));
            Account a = accounts.get(parseLong(r.get("userId")));
            if (a == null) return fail(-1, "用户不存在");
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("authStatus", a.realName != null ? 1 : 0);
            data.put("realName", a.realName != null ? mask(a.realName) : "");
            data.put("idCard", a.idCard != null ? a.idCard.substring(0, 3) + "***********" + a.idCard.substring(14) : "");
            data.put("realNameBeforeLogin", app.realNameBeforeLogin);
            data.put("realNameBeforePay", app.realNameBeforePay);
            return ok(data);
        }
    }

    static Reply setRealName(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        synchronized (lock) {
            Account a = accounts.get(parseLong(r.get("userId")));
            if (a == null) return fail(-1, "用户不存在");
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            String problem = checkIdentity(r.get("name"), r.get("idcard"));
            if (problem != null) {
                data.put("authStatus", 0);
                data.put("message", problem);
            } else {
                a.realName = r.get("name");
                a.idCard = r.get("idcard").toUpperCase();
                a.fcmStatus = 2;
                data.put("authStatus", 1);
                data.put("message", "实名认证成功");
            }
            return ok(data);
        }
    }

    static Reply getNotices(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        synchronized (lock) {
            App app = app(r.get("appid"));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            String serverId = r.get("serverId");
            for (Map<String, Object> n : app.notices) {
                String only = str(n.get("serverId"));
                if (only.isEmpty() || only.equals(serverId)) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("title", n.get("title"));
                    item.put("content", n.get("content"));
                    list.add(item);
                }
            }
            return ok(list);
        }
    }

    static Reply help(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        if (r.get("title").isEmpty() || r.get("description").isEmpty()) return fail(-1, "请填写标题和描述");
        Map<String, Object> entry = new LinkedHashMap<String, Object>(r.p);
        entry.put("_files", new ArrayList<String>(r.files));
        record("help", entry);
        return ok(null);
    }

    /** Anti-addiction check for the user of a sid (RealNameRequest.checkRealName). */
    static Reply fcmCheck(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        synchronized (lock) {
            Session s = sessions.get(r.get("sid"));
            if (s == null || !s.appId.equals(r.get("appId"))) return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
            App app = app(s.appId);
            Account a = accounts.get(s.uid);
            return ok(fcmEntity(app, a));
        }
    }

    static Map<String, Object> fcmEntity(App app, Account a) {
        int limit = 60; // minutes an unverified user may play
        if (a.firstPlay == 0) a.firstPlay = System.currentTimeMillis();
        int played = (int) ((System.currentTimeMillis() - a.firstPlay) / 60000L);
        int remainTime = Math.max(0, limit - played);
        boolean adult = a.idCard != null && age(a.idCard) >= 18;
        Map<String, Object> e = new LinkedHashMap<String, Object>();
        e.put("fcm", app.fcm && !adult);
        e.put("pop", a.idCard == null);
        e.put("allowClose", remainTime > 0);
        e.put("status", a.idCard != null ? 2 : a.fcmStatus);
        e.put("qinMillisecond", Math.max(60000L, remainTime * 60000L));
        e.put("remainCount", remainSubmits(a));
        e.put("playTimeLimit", limit);
        e.put("remainTime", remainTime);
        e.put("timeWindow", 0);
        return e;
    }

    static int remainSubmits(Account a) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (a.fcmSubmitDay != today) {
            a.fcmSubmitDay = today;
            a.fcmSubmits = 0;
        }
        return Math.max(0, 3 - a.fcmSubmits);
    }

    /** Anti-addiction real-name submission (RealNameRequest.submitRealName). */
    static Reply fcmSubmit(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        synchronized (lock) {
            Session s = sessions.get(r.get("sid"));
            if (s == null || !s.appId.equals(r.get("appId"))) return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
            Account a = accounts.get(s.uid);
            Map<String, Object> st = new LinkedHashMap<String, Object>();
            Map<String, Object> e = fcmEntity(app(s.appId), a);
            if (remainSubmits(a) == 0) {
                st.put("code", -2);
                st.put("checkStatus", a.fcmStatus);
                st.put("msg", "提交次数超限");
            } else {
                a.fcmSubmits++;
                String problem = checkIdentity(r.get("realName"), r.get("idNumber"));
                if (problem == null) {
                    a.realName = r.get("realName");
                    a.idCard = r.get("idNumber").toUpperCase();
                    a.fcmStatus = 2;
                    st.put("code", 1);
                    st.put("checkStatus", 2);
                    st.put("msg", "实名认证成功");
                } else {
                    a.fcmStatus = 3;
                    st.put("code", 1);
                    st.put("checkStatus", 3);
                    st.put("msg", problem);
                }
            }
            st.put("remainCount", remainSubmits(a));
            st.put("playTimeLimit", e.get("playTimeLimit"));
            st.put("remainTime", e.get("remainTime"));
            return ok(st);
        }
    }

    /** Activation codes: none is valid here, so the gate stays closed. */
    static Reply activationCheck(Req r) {
        Map<String, Object> entry = new LinkedHashMap<String, Object>(r.p);
        record("activation", entry);
        if (first(r, "code", "activeCode", "activationCode").isEmpty()) return fail(-1, "请输入激活码");
        return fail(-1, "激活码无效");
    }

    // ---------------------------------------------------------------- auth, pay, service

    static Reply getSid(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        synchronized (lock) {
            Long uid = credits.get(r.get("credit"));
            if (uid == null || r.get("appId").isEmpty()) return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
            Session s = newSession(r.get("appId"), accounts.get(uid));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("sid", s.sid);
            return ok(data);
        }
    }

    static Reply creditLogin(Req r) {
        if (!signedOver(r, SIGN_SALT)) return fail(-403, "sign error");
        synchronized (lock) {
            Long uid = credits.get(r.get("credit"));
            if (uid == null) return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
            Account a = accounts.get(uid);
            Session s = newSession(r.get("appId"), a);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("guid", a.uid);
            data.put("sid", s.sid);
            data.put("credit", issueCredit(a));
            data.put("nickname", a.nickname);
            data.put("avatar", "");
            data.put("gender", 0);
            data.put("tuid", String.valueOf(a.uid));
            data.put("loginPlatfrom", a.accountType);
            return ok(data);
        }
    }

    static Reply payChannels(Req r) {
        if (r.get("appid").isEmpty()) return fail(-1, "appid required");
        synchronized (lock) {
            App app = app(r.get("appid"));
            if (!app.recharge) return fail(-1, "充值已关闭");
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(payType(1, "支付宝"));
        list.add(payType(5, "微信支付"));
        return ok(list);
    }

    static Map<String, Object> payType(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("payChannelId", id);
        m.put("payChannelName", name);
        return m;
    }

    /** Creates an order; it stays unpaid until a test marks it paid through /_stub/pay. */
    static Reply placeOrder(Req r) {
        synchronized (lock) {
            Session s = sessions.get(r.get("sid"));
            if (s == null || !s.appId.equals(r.get("appid"))) return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
            if (!app(s.appId).recharge) return fail(-1, "充值已关闭");
            long amount = parseLong(r.get("amount"));
            int channel = (int) parseLong(r.get("payChannelId"));
            if (amount <= 0) return fail(-1, "金额错误");
            if (channel != 1 && channel != 5) return fail(-1, "不支持的支付方式");
            if (r.get("sdkOrderId").isEmpty()) return fail(-1, "订单号为空");
            Order o = null;
            for (Order existing : orders.values()) {
                if (existing.appId.equals(s.appId) && existing.sdkOrderId.equals(r.get("sdkOrderId"))) {
                    o = existing;
                }
            }
            if (o == null) {
                o = new Order();
                o.payOrderId = "P" + System.currentTimeMillis() + nextOrder.getAndIncrement();
                o.appId = s.appId;
                o.uid = s.uid;
                o.sdkOrderId = r.get("sdkOrderId");
                o.amount = amount;
                o.payChannelId = channel;
                o.params = new LinkedHashMap<String, String>(r.p);
                orders.put(o.payOrderId, o);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("payOrderId", o.payOrderId);
            data.put("payUrl", "https://pay.example/cashier.do?payOrderId=" + o.payOrderId);
            data.put("depositResult", o.paid ? "CODE_SUCCESS" : "CODE_PENDING");
            return ok(data);
        }
    }

    static Reply orderState(Req r) {
        synchronized (lock) {
            Order o = orders.get(r.get("payOrderId"));
            if (o == null || !o.appId.equals(r.get("appid")) || o.uid != parseLong(r.get("uid"))) {
                return fail(-1, "订单不存在");
            }
            return ok(orderJson(o));
        }
    }

    static Map<String, Object> orderJson(Order o) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("payOrderId", o.payOrderId);
        info.put("sdkOrderId", o.sdkOrderId);
        info.put("amount", o.amount);
        info.put("payChannelId", o.payChannelId);
        info.put("uid", o.uid);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderStatus", o.paid ? 1 : 2);
        data.put("payInfo", info);
        return data;
    }

    /** The page a pay URL opens: shows the order; paying is not possible here. */
    static Reply cashier(Req r) {
        synchronized (lock) {
            Order o = orders.get(r.get("payOrderId"));
            if (o == null) return null;
            String html = "<html><body><p>订单 " + o.payOrderId + "</p><p>金额 " + o.amount + "</p><p>"
                    + (o.paid ? "已支付" : "待支付") + "</p></body></html>";
            return Reply.of(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    static Reply hasNewReply(Req r) {
        synchronized (lock) {
            Account a = accounts.get(parseLong(r.get("userId")));
            if (a == null) return fail(-1, "用户不存在");
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("hasNewReply", a.newReply);
            return ok(data);
        }
    }

    // ---------------------------------------------------------------- account API

    static Reply accountApi(Req r, String name) throws IOException {
        synchronized (lock) {
            if (name.equals("loginGuest.do")) {
                // a device (IMEI) guest: account type 8, the type the app's isGuest checks
                Account a = newAccount("guest" + nextUid.get(), randomDigits(8), 8);
                return ok(userJson(a));
            }
            if (name.equals("genAccount.do")) {
                String account;
                do {
                    account = "yy" + randomDigits(8);
                } while (byName.containsKey(account));
                Map<String, Object> u = new LinkedHashMap<String, Object>();
                u.put("account", account);
                u.put("password", randomDigits(8));
                return ok(u);
            }
            if (name.equals("regAcc.do") || name.equals("regQuick.do")) {
                String account = r.get("account");
                String password = r.get("password");
                if (!account.matches("[A-Za-z][A-Za-z0-9_]{3,19}")) return fail(-1, "账号须为4-20位字母、数字或下划线，以字母开头");
                if (password.length() < 6 || password.length() > 20) return fail(-1, "密码须为6-20位");
                if (byName.containsKey(account.toLowerCase())) return fail(-2, "账号已存在");
                Account a = newAccount(account, password, name.equals("regQuick.do") ? 3 : 2);
                return ok(userJson(a));
            }
            if (name.equals("login.do")) {
                String account = r.get("account");
                String key = "login:" + account.toLowerCase();
                if (count(key) >= 3) return fail(ERR_PIC_CODE, "请输入图片验证码");
                Account a = byName.get(account.toLowerCase());
                if (a == null) a = byMobile.get(account);
                if (a == null || !a.password.equals(r.get("password"))) {
                    failures.put(key, count(key) + 1);
                    return fail(-602, "账号或密码错误");
                }
                failures.remove(key);
                return ok(userJson(a));
            }
            if (name.equals("loginToken.do")) {
                Account a = accounts.get(parseLong(r.get("uid")));
                if (a == null || !a.token.equals(r.get("token"))) return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
                return ok(userJson(a));
            }
            if (name.equals("getPicCode.do")) {
                return picture(r.get("target"));
            }
            if (name.equals("verifyPicCode.do")) {
                String want = picCodes.get(r.get("target"));
                if (want == null || !want.equalsIgnoreCase(r.get("picCode"))) return fail(-601, "图片验证码错误");
                picCodes.remove(r.get("target"));
                failures.remove("login:" + r.get("target").toLowerCase());
                failures.put("pic:" + r.get("target"), 1);
                return ok(null);
            }
            if (name.equals("getSmsCode.do")) {
                return sendSms(r.get("mobile"), r.get("busiType"));
            }
            if (name.equals("loginMobile.do")) {
                String mobile = r.get("mobile");
                if (!takeSms(mobile, "4", r.get("smsCode"))) return fail(-603, "短信验证码错误");
                Account a = byMobile.get(mobile);
                if (a == null) {
                    a = newAccount("m" + mobile, randomDigits(8), 1);
                    bindMobile(a, mobile);
                }
                return ok(userJson(a));
            }
            if (name.equals("checkMobile.do")) {
                String mobile = r.get("mobile");
                if (!takeSms(mobile, null, r.get("smsCode"))) return fail(-603, "短信验证码错误");
                smsVerified.put("mobile:" + mobile, System.currentTimeMillis());
                return ok(null);
            }
            if (name.equals("resetPwd.do")) {
                String mobile = r.get("mobile");
                Long at = smsVerified.get("mobile:" + mobile);
                Account a = byMobile.get(mobile);
                if (at == null || System.currentTimeMillis() - at > 600000L || a == null) return fail(-605, "请先验证手机");
                if (r.get("newPwd").length() < 6 || r.get("newPwd").length() > 20) return fail(-1, "密码须为6-20位");
                smsVerified.remove("mobile:" + mobile);
                a.password = r.get("newPwd");
                return ok(userJson(a));
            }
            Account a = accounts.get(parseLong(r.get("uid")));
            if (a == null || !a.token.equals(r.get("token"))) return fail(ERR_CREDENTIAL, "登录已失效，请重新登录");
            if (name.equals("checkBindMobile.do")) {
                if (a.mobile.isEmpty() || !takeSms(a.mobile, "6", r.get("smsCode"))) return fail(-603, "短信验证码错误");
                smsVerified.put("uid:" + a.uid, System.currentTimeMillis());
                return ok(null);
            }
            if (name.equals("bindMobile.do")) {
                String mobile = r.get("mobile");
                if (!a.mobile.isEmpty()) {
                    Long at = smsVerified.get("uid:" + a.uid);
                    if (at == null || System.currentTimeMillis() - at > 600000L) return fail(-605, "请先验证原手机");
                }
                Account other = byMobile.get(mobile);
                if (other != null && other != a) return fail(-606, "该手机已绑定其他账号");
                if (!takeSms(mobile, "2", r.get("smsCode"))) return fail(-603, "短信验证码错误");
                smsVerified.remove("uid:" + a.uid);
                bindMobile(a, mobile);
                return ok(userJson(a));
            }
            if (name.equals("changePwd.do")) {
                String pwd = r.get("newPwd");
                if (pwd.length() < 6 || pwd.length() > 20) return fail(-1, "密码须为6-20位");
                a.password = pwd;
                if (a.accountType == 3) a.accountType = 2;
                return ok(userJson(a));
            }
            return null;
        }
    }

    static Reply sendSms(String mobile, String busiType) {
        if (!mobile.matches("1\\d{10}")) return fail(-1, "手机号格式错误");
        Account owner = byMobile.get(mobile);
        if (busiType.equals("2") && owner != null) return fail(-606, "该手机已绑定其他账号");
        if ((busiType.equals("3") || busiType.equals("6")) && owner == null) return fail(-607, "该手机未绑定账号");
        // A second code within a minute needs a picture code first.
        SmsCode last = smsCodes.get(mobile);
        boolean picPassed = failures.remove("pic:" + mobile) != null;
        if (!picPassed && last != null && System.currentTimeMillis() - last.sent < 60000L) {
            return fail(ERR_PIC_CODE, "请输入图片验证码");
        }
        SmsCode c = new SmsCode();
        // four digits: the SDK's code field takes exactly four (VerificationCodeValidator)
        c.code = randomDigits(4);
        c.busiType = busiType;
        c.sent = System.currentTimeMillis();
        smsCodes.put(mobile, c);
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put("mobile", mobile);
        entry.put("busiType", busiType);
        entry.put("code", c.code);
        record("sms", entry);
        return ok(null);
    }

    /** Uses up an SMS code sent to mobile (for busiType, or any when null) within 10 minutes. */
    static boolean takeSms(String mobile, String busiType, String code) {
        SmsCode c = smsCodes.get(mobile);
        if (c == null || code.isEmpty() || !c.code.equals(code) || System.currentTimeMillis() - c.sent > 600000L) {
            return false;
        }
        if (busiType != null && !busiType.equals(c.busiType)) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    static Reply picture(String target) throws IOException {
        String code = randomDigits(4);
        picCodes.put(target, code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 18, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Reply.of(200, "image/png", png.toByteArray());
    }

    static Map<String, Object> userJson(Account a) {
        Map<String, Object> u = new LinkedHashMap<String, Object>();
        u.put("uid", a.uid);
        u.put("account", a.account);
        u.put("accountType", a.accountType);
        u.put("cookie", a.token);
        u.put("token", a.token);
        u.put("mobile", a.mobile);
        u.put("password", a.accountType == 3 ? a.password : "");
        u.put("nickname", a.nickname);
        return u;
    }

    // ---------------------------------------------------------------- state helpers (hold lock)

    static App app(String appId) {
        App app = apps.get(appId);
        if (app == null) {
            app = new App(appId);
            apps.put(appId, app);
        }
        return app;
    }

    static Account newAccount(String name, String password, int type) {
        Account a = new Account();
        a.uid = nextUid.getAndIncrement();
        a.account = name;
        a.password = password;
        a.accountType = type;
        a.token = randomHex(16);
        a.nickname = name;
        accounts.put(a.uid, a);
        byName.put(name.toLowerCase(), a);
        return a;
    }

    static Account openAccount(String openKey, int type, String nickname) {
        Account a = byOpenKey.get(openKey);
        if (a == null) {
            a = newAccount("u" + nextUid.get(), randomHex(8), type);
            a.openKey = openKey;
            a.nickname = nickname;
            byOpenKey.put(openKey, a);
        }
        return a;
    }

    static void bindMobile(Account a, String mobile) {
        if (!a.mobile.isEmpty()) byMobile.remove(a.mobile);
        a.mobile = mobile;
        byMobile.put(mobile, a);
    }

    static Session newSession(String appId, Account a) {
        Session s = new Session();
        s.sid = randomHex(16);
        s.appId = appId;
        s.uid = a.uid;
        sessions.put(s.sid, s);
        return s;
    }

    static String issueCredit(Account a) {
        String credit = randomHex(20);
        credits.put(credit, a.uid);
        return credit;
    }

    static int count(String key) {
        Integer n = failures.get(key);
        return n == null ? 0 : n;
    }

    static void record(String kind, Map<String, Object> entry) {
        synchronized (lock) {
            List<Map<String, Object>> list = records.get(kind);
            if (list == null) {
                list = new ArrayList<Map<String, Object>>();
                records.put(kind, list);
            }
            entry.put("_time", System.currentTimeMillis());
            list.add(entry);
        }
    }

    static Map<String, Object> requestEntry(Req r) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("method", r.method);
        m.put("host", r.host);
        m.put("path", r.path);
        m.put("params", new LinkedHashMap<String, String>(r.p));
        return m;
    }

    // ---------------------------------------------------------------- admin (tests)

    /**
     * /_stub/pay?payOrderId=...            marks an order paid (the only way an order gets paid)
     * /_stub/orders                        lists orders
     * /_stub/records?kind=statistics|exceptions|sms|help|activation|requests[&host=..&path=..]
     * /_stub/sms?mobile=...                the last SMS code sent to a number
     * /_stub/pic?target=...                the current picture code for a target
     * /_stub/app?appId=..&open=false&closeTips=..&recharge=..&rechargeTips=..&noticeTitle=..&noticeContent=..
     *            &gameUrl=..&upgradeVersion=..&upgradeForce=..&gameVersionCode=..&gameVersionName=..
     *            &gameForceUpdate=..&gameBadMd5=..&ignoreRange=..&fcm=..&activation=..&realNameBeforeLogin=..
     *            &realNameBeforePay=..&visitorPay=..   changes an app's switches
     * /_stub/notice?appId=..&title=..&content=..[&serverId=..]   adds a float-window notice
     * /_stub/restrict?value=true|false[&mid=..]   launch restriction device.do answers (all or one device)
     * /_stub/reply?userId=..&value=true    marks a customer-service reply as waiting
     * /_stub/ping                          liveness
     */
    static Reply handleAdmin(Req r) {
        String what = r.path.substring("/_stub/".length());
        synchronized (lock) {
            if (what.equals("ping")) return ok("pong");
            if (what.equals("pay")) {
                Order o = orders.get(r.get("payOrderId"));
                if (o == null) return fail(-1, "no such order");
                o.paid = true;
                return ok(orderJson(o));
            }
            if (what.equals("orders")) {
                List<Object> list = new ArrayList<Object>();
                for (Order o : orders.values()) {
                    Map<String, Object> m = orderJson(o);
                    m.put("params", o.params);
                    list.add(m);
                }
                return ok(list);
            }
            if (what.equals("records")) {
                List<Object> list = new ArrayList<Object>();
                List<Map<String, Object>> all = records.get(r.get("kind"));
                if (all != null) {
                    for (Map<String, Object> e : all) {
                        if (!r.get("host").isEmpty() && !r.get("host").equals(e.get("host"))) continue;
                        if (!r.get("path").isEmpty() && !r.get("path").equals(e.get("path"))) continue;
                        list.add(e);
                    }
                }
                return ok(list);
            }
            if (what.equals("sms")) {
                SmsCode c = smsCodes.get(r.get("mobile"));
                return c == null ? fail(-1, "no code") : ok(c.code);
            }
            if (what.equals("pic")) {
                String c = picCodes.get(r.get("target"));
                return c == null ? fail(-1, "no code") : ok(c);
            }
            if (what.equals("app")) {
                App app = app(r.get("appId"));
                for (Map.Entry<String, String> e : r.p.entrySet()) {
                    String k = e.getKey();
                    String v = e.getValue();
                    if (k.equals("open")) app.open = Boolean.parseBoolean(v);
                    else if (k.equals("closeTips")) app.closeTips = v;
                    else if (k.equals("recharge")) app.recharge = Boolean.parseBoolean(v);
                    else if (k.equals("rechargeTips")) app.rechargeTips = v;
                    else if (k.equals("noticeTitle")) app.noticeTitle = v.isEmpty() ? null : v;
                    else if (k.equals("noticeContent")) app.noticeContent = v;
                    else if (k.equals("gameUrl")) app.gameUrl = v.isEmpty() ? null : v;
                    else if (k.equals("upgradeVersion")) app.upgradeVersion = v.isEmpty() ? null : v;
                    else if (k.equals("upgradeForce")) app.upgradeForce = Boolean.parseBoolean(v);
                    else if (k.equals("gameVersionCode")) app.gameVersionCode = (int) parseLong(v);
                    else if (k.equals("gameVersionName")) app.gameVersionName = v;
                    else if (k.equals("gameForceUpdate")) app.gameForceUpdate = Boolean.parseBoolean(v);
                    else if (k.equals("gameBadMd5")) app.gameBadMd5 = Boolean.parseBoolean(v);
                    else if (k.equals("ignoreRange")) app.ignoreRange = Boolean.parseBoolean(v);
                    else if (k.equals("fcm")) app.fcm = Boolean.parseBoolean(v);
                    else if (k.equals("activation")) app.activation = Boolean.parseBoolean(v);
                    else if (k.equals("realNameBeforeLogin")) app.realNameBeforeLogin = Boolean.parseBoolean(v);
                    else if (k.equals("realNameBeforePay")) app.realNameBeforePay = Boolean.parseBoolean(v);
                    else if (k.equals("visitorPay")) app.visitorPay = Boolean.parseBoolean(v);
                }
                return ok(null);
            }
            if (what.equals("notice")) {
                Map<String, Object> n = new LinkedHashMap<String, Object>();
                n.put("title", r.get("title"));
                n.put("content", r.get("content"));
                n.put("serverId", r.get("serverId"));
                app(r.get("appId")).notices.add(n);
                return ok(null);
            }
            if (what.equals("restrict")) {
                boolean on = Boolean.parseBoolean(r.get("value"));
                if (r.get("mid").isEmpty()) launchRestricted = on;
                else if (on) restrictedDevices.add(r.get("mid"));
                else restrictedDevices.remove(r.get("mid"));
                return ok(null);
            }
            if (what.equals("reply")) {
                Account a = accounts.get(parseLong(r.get("userId")));
                if (a == null) return fail(-1, "no such user");
                a.newReply = Boolean.parseBoolean(r.get("value"));
                return ok(null);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- checks

    /** True when sign = md5 of "k=v&..." over every other parameter in key order plus salt. */
    static boolean signedOver(Req r, String salt) {
        String sign = r.p.get("sign");
        if (sign == null) return false;
        StringBuilder raw = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(r.p).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            raw.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        if (raw.length() > 0) raw.setLength(raw.length() - 1);
        return sign.equalsIgnoreCase(md5(raw + salt));
    }

    /** Null when name and 18-digit ID number (with its check digit) look valid, else the reason. */
    static String checkIdentity(String name, String id) {
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}")) return "姓名格式不正确";
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return "身份证号码格式不正确";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if (Character.toUpperCase(id.charAt(17)) != checks.charAt(sum % 11)) return "身份证号码不正确";
        return null;
    }

    static int age(String id) {
        int year = Integer.parseInt(id.substring(6, 10));
        int md = Integer.parseInt(id.substring(10, 14));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < md) age--;
        return age;
    }

    static String mask(String name) {
        return name.length() <= 1 ? name : "*" + name.substring(1);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parseLong(x[i]) : 0;
            long q = i < y.length ? parseLong(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    // ---------------------------------------------------------------- request parsing

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "";
        int colon = host.indexOf(':');
        r.host = (colon >= 0 ? host.substring(0, colon) : host).toLowerCase();
        r.path = ex.getRequestURI().getRawPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        form(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            r.body = new String(body, StandardCharsets.UTF_8);
            if (r.body.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : Json.parseObject(r.body).entrySet()) {
                    r.p.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : Json.write(e.getValue()));
                }
            } else {
                form(r.p, r.body);
            }
        }
        return r;
    }

    static void form(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void multipart(Req r, byte[] body, String boundary) {
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) {
                r.files.add(name.group(1) + ":" + value.length());
            } else {
                r.p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- small helpers

    static String first(Req r, String... keys) {
        for (String k : keys) {
            if (!r.get(k).isEmpty()) return r.get(k);
        }
        return "";
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return parseLong(str(o));
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    /** Just enough JSON: maps, lists, strings, numbers, booleans and null. */
    static class Json {
        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        static void write(StringBuilder b, Object v) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof String) {
                b.append('"');
                String s = (String) v;
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (v instanceof Map) {
                b.append('{');
                boolean firstItem = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!firstItem) b.append(',');
                    firstItem = false;
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                boolean firstItem = true;
                for (Object o : (List<?>) v) {
                    if (!firstItem) b.append(',');
                    firstItem = false;
                    write(b, o);
                }
                b.append(']');
            } else {
                b.append(v);
            }
        }

        static Map<String, Object> parseObject(String s) {
            if (s == null || s.trim().isEmpty()) return new HashMap<String, Object>();
            try {
                Object v = new Json(s).value();
                if (v instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) v;
                    return m;
                }
            } catch (RuntimeException e) {
                // not JSON: treated as empty
            }
            return new HashMap<String, Object>();
        }

        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    skip();
                    String k = (String) value();
                    skip();
                    i++; // ':'
                    m.put(k, value());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<Object>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char x = s.charAt(i++);
                    if (x == '\\') {
                        char e = s.charAt(i++);
                        if (e == 'u') {
                            b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                        } else if (e == 'n') b.append('\n');
                        else if (e == 't') b.append('\t');
                        else if (e == 'r') b.append('\r');
                        else if (e == 'b') b.append('\b');
                        else if (e == 'f') b.append('\f');
                        else b.append(e);
                    } else {
                        b.append(x);
                    }
                }
                i++;
                return b.toString();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad json at " + start);
            if (n.contains(".") || n.contains("e") || n.contains("E")) return Double.parseDouble(n);
            return Long.parseLong(n);
        }

        void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
