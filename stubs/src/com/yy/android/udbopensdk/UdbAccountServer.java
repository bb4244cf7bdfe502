// Stand-in for the YY account (UDB) server behind the open SDK: its accounts, the captchas and SMS codes
// it issues and who is signed in. It lives in this process; the app never reads it from elsewhere.
package com.yy.android.udbopensdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.yy.android.udbopensdk.entity.GetPicCodeAck;
import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.android.udbopensdk.entity.SendSmsCodeAck2;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts are made with addAccount (what the web registration page does on the real server).
 * Three wrong passwords in a row ask for a captcha, five lock the account for 30 minutes.
 */
public class UdbAccountServer {

    public static class Account {
        public final String name;
        final String password;
        public final String mobile;
        public final long yyuid;
        public final long yyid;
        public final long udbuid;
        /** the credential the registration page hands back with the new account */
        public final String accountInfo;
        int tokenType;
        final byte[] tokenSecret = new byte[20];
        int blockCode;
        boolean captchaAlways;
        int wrongPasswords;
        long lockedUntil;
        String smsCode;
        long smsSentAt;

        Account(String name, String password, String mobile, long n) {
            this.name = name;
            this.password = password;
            this.mobile = mobile;
            this.yyuid = 1500000000L + n;
            this.yyid = 90000000L + n;
            this.udbuid = 2000000000L + n;
            this.accountInfo = randomHex(16);
            random.nextBytes(tokenSecret);
        }

        /**
         * Second factor asked after the password: 2 mobile token, 4 hardware token, 8 SMS code.
         */
        public Account secondFactor(int tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        /**
         * 6 frozen, 7 rejected, 13 login limited, 18 yyuid banned.
         */
        public Account block(int resCode) {
            this.blockCode = resCode;
            return this;
        }

        public Account captchaAlways(boolean on) {
            this.captchaAlways = on;
            return this;
        }

        /**
         * What the account's hardware or mobile token shows now (changes every 30 s).
         */
        public String tokenCode() {
            return tokenCode(System.currentTimeMillis() / 30000L);
        }

        String tokenCode(long step) {
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(tokenSecret, "HmacSHA1"));
                byte[] h = mac.doFinal(String.valueOf(step).getBytes("UTF-8"));
                int off = h[h.length - 1] & 0xf;
                int v = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
                return String.format("%06d", v % 1000000);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final long LOCK_MS = 30 * 60 * 1000L;
    private static final long SMS_VALID_MS = 5 * 60 * 1000L;
    private static final long SMS_INTERVAL_MS = 60 * 1000L;
    private static final long PENDING_MS = 5 * 60 * 1000L;

    static final SecureRandom random = new SecureRandom();
    private static final Map<String, Account> accounts = new HashMap<String, Account>();
    private static final List<String[]> smsOutbox = new ArrayList<String[]>();
    private static final Map<Long, String> sessions = new HashMap<Long, String>();
    private static Account pending;
    private static long pendingSince;
    private static String captchaId;
    private static String captchaText;

    public static synchronized Account addAccount(String name, String password, String mobile) {
        Account account = new Account(name, password, mobile, accounts.size() + 1);
        accounts.put(name, account);
        return account;
    }

    /**
     * Text of the last SMS sent to this number, or null.
     */
    public static synchronized String lastSms(String mobile) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i)[0].equals(mobile)) {
                return smsOutbox.get(i)[1];
            }
        }
        return null;
    }

    static synchronized Account find(String nameOrYyuid) {
        Account account = accounts.get(nameOrYyuid);
        if (account == null) {
            for (Account a : accounts.values()) {
                if (String.valueOf(a.yyuid).equals(nameOrYyuid)) {
                    return a;
                }
            }
        }
        return account;
    }

    static synchronized LoginAck2 loginWithPassword(String user, String pwd, String picCode) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            return new LoginAck2(100, "参数错误");
        }
        Account account = accounts.get(user);
        if (account == null) {
            return new LoginAck2(97, "用户不存在");
        }
        long now = System.currentTimeMillis();
        if (account.lockedUntil > now) {
            return new LoginAck2(5, "密码错误次数过多，账号已锁定");
        }
        if (account.captchaAlways || account.wrongPasswords >= 3) {
            boolean solved = captchaText != null && captchaText.equalsIgnoreCase(picCode);
            captchaText = null;
            if (!solved) {
                GetPicCodeAck pic = newCaptcha();
                LoginAck2 ack = new LoginAck2(1, TextUtils.isEmpty(picCode) ? "请输入验证码" : "验证码错误");
                ack.picId = pic.strInternalId;
                ack.picData = pic.imgByte;
                return ack;
            }
        }
        if (!account.password.equals(pwd)) {
            account.wrongPasswords++;
            if (account.wrongPasswords >= 5) {
                account.wrongPasswords = 0;
                account.lockedUntil = now + LOCK_MS;
            }
            return new LoginAck2(3, "密码错误");
        }
        account.wrongPasswords = 0;
        if (account.blockCode != 0) {
            return new LoginAck2(account.blockCode, "账号受限");
        }
        if (account.tokenType != 0) {
            pending = account;
            pendingSince = now;
            LoginAck2 ack = new LoginAck2(2, "需要二次验证");
            ack.dynamicTokenReqs.add(new LoginAck2.DynamicTokenReq(account.tokenType));
            return ack;
        }
        return signIn(account);
    }

    /**
     * Second step of a login that answered 2: the code from the factor that account is set up
     * with.
     */
    static synchronized LoginAck2 loginWithSecondFactor(int tokenType, String code) {
        Account account = pending;
        if (account == null || System.currentTimeMillis() - pendingSince > PENDING_MS) {
            pending = null;
            return new LoginAck2(99, "请重试");
        }
        if (TextUtils.isEmpty(code)) {
            return new LoginAck2(100, "参数错误");
        }
        boolean ok;
        if (account.tokenType != tokenType) {
            ok = false;
        } else if (tokenType == 8) {
            ok = code.equals(account.smsCode) && System.currentTimeMillis() - account.smsSentAt <= SMS_VALID_MS;
        } else {
            long step = System.currentTimeMillis() / 30000L;
            ok = code.equals(account.tokenCode(step)) || code.equals(account.tokenCode(step - 1));
        }
        if (!ok) {
            return new LoginAck2(101, "验证码错误");
        }
        pending = null;
        account.smsCode = null;
        return signIn(account);
    }

    static synchronized LoginAck2 loginWithAccountInfo(String user, String accountInfo) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(accountInfo)) {
            return new LoginAck2(100, "参数错误");
        }
        Account account = find(user);
        if (account == null) {
            return new LoginAck2(97, "用户不存在");
        }
        if (!account.accountInfo.equals(accountInfo)) {
            return new LoginAck2(3, "登录凭证错误");
        }
        if (account.blockCode != 0) {
            return new LoginAck2(account.blockCode, "账号受限");
        }
        return signIn(account);
    }

    private static LoginAck2 signIn(Account account) {
        sessions.put(account.yyuid, randomHex(16));
        LoginAck2 ack = new LoginAck2(0, "成功");
        ack.yyuid = account.yyuid;
        ack.loginData.udbuid = account.udbuid;
        ack.loginData.passport = account.name;
        return ack;
    }

    static synchronized String sessionToken(long yyuid) {
        return sessions.get(yyuid);
    }

    static synchronized SendSmsCodeAck2 sendSmsCode(String user, String pwd) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            return new SendSmsCodeAck2(100, "参数错误");
        }
        Account account = accounts.get(user);
        if (account == null) {
            return new SendSmsCodeAck2(97, "用户不存在");
        }
        if (!account.password.equals(pwd)) {
            return new SendSmsCodeAck2(3, "密码错误");
        }
        if (TextUtils.isEmpty(account.mobile)) {
            return new SendSmsCodeAck2(104, "账号未绑定手机");
        }
        long now = System.currentTimeMillis();
        if (now - account.smsSentAt < SMS_INTERVAL_MS) {
            return new SendSmsCodeAck2(105, "发送过于频繁，请稍后再试");
        }
        account.smsCode = String.format("%06d", random.nextInt(1000000));
        account.smsSentAt = now;
        smsOutbox.add(new String[]{account.mobile, account.smsCode});
        return new SendSmsCodeAck2(0, "发送成功");
    }

    /**
     * A one-time ticket for a yyuid signed in through this server, for the given app, or null.
     */
    static synchronized byte[] exchangeTicket(long yyuid, String appId) {
        if (sessions.get(yyuid) == null || TextUtils.isEmpty(appId)) {
            return null;
        }
        byte[] otp = new byte[24];
        random.nextBytes(otp);
        return otp;
    }

    /**
     * A new captcha picture (PNG); it replaces the one shown before.
     */
    static synchronized GetPicCodeAck newCaptcha() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        captchaText = sb.toString();
        captchaId = randomHex(8);
        Bitmap bitmap = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32);
        canvas.drawText(captchaText, 12, 36, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new GetPicCodeAck(out.toByteArray(), captchaId);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
