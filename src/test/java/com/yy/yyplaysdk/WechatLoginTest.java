/*
 * Walks the WeChat button through three states on one login screen built by ThirdPartySteps:
 * WeChat missing, a cancel set by WXAPIFactory.answerNextWith, and an agreement that logs the game
 * in. Logging out and back in must give the same uid for the same WeChat user. After signInAs
 * switches the user, the uid and nick must differ. agreeInWechat does the tap-and-answer steps,
 * and loginAgain wraps them with a logout and a fresh login screen.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.draremex.yyml.wxapi.WXEntryActivity;
import com.duowan.client.GameSDK;
import com.duowan.client.proxy.result.LoginResult;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    /**
     * The WeChat button: without WeChat a toast; with it, a cancel in WeChat only tells the user,
     * and an agreement logs the game in through the app's WXEntryActivity and check.do.
     */
    @Test
    public void wechatButtonLogsInThroughTheEntryActivity() throws Exception {
        ThirdPartySteps steps = new ThirdPartySteps("wx");
        Activity login = steps.openLogin("{\"wxId\":\"wx0123456789abcd\"}");
        View wechat = login.findViewById(ResourceUtil.getId("yyml_wechat_login"));

        wechat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        // When WeChat is missing, only the toast may appear and no activity may start.
        assertNull(shadowOf(login).getNextStartedActivity());

        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm is what the rest of the test relies on to
        // have WeChat treated as installed.
        shadowOf(login.getPackageManager()).installPackage(app);
        Thread.sleep(3100); // the button ignores taps within 3 s of the last one
        WXAPIFactory.answerNextWith(BaseResp.ERR_USER_CANCEL);
        wechat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer arrives as a started intent that the test must turn into WXEntryActivity
        // itself, since Robolectric only records started activities.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已取消授权登录", ShadowToast.getTextOfLatestToast());
        // A one-second await that returns null shows that no login result followed the cancel.
        assertNull("logged in after a cancel", steps.results.await(1, 1000));

        LoginResult loggedIn = agreeInWechat(steps, login);
        assertTrue(loggedIn.success);
        assertTrue(loggedIn.uid > 0);
        assertTrue("login screen still open", login.isFinishing());
        assertEquals("微信玩家", loggedIn.nick);

        // The same WeChat user after a logout gets the same game account; another user another.
        assertEquals(loggedIn.uid, loginAgain(steps).uid);
        WXAPIFactory.signInAs("wxid_other" + System.nanoTime(), "另一位玩家");
        LoginResult other = loginAgain(steps);
        assertNotEquals(loggedIn.uid, other.uid);
        assertEquals("另一位玩家", other.nick);
    }

    private static LoginResult loginAgain(ThirdPartySteps steps) throws Exception {
        // Results are cleared before each step so that await cannot return an earlier logout or
        // login of the same category.
        steps.results.got.clear();
        GameSDK.logout();
        assertNotNull("no logout result", steps.results.await(2, 30000));
        steps.results.got.clear();
        GameSDK.login();
        // nextStarted polls the game activity for the login screen that GameSDK.login starts; a
        // null intent there would fail when the activity is built.
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class, ThirdPartySteps.nextStarted(steps.game)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return agreeInWechat(steps, login);
    }

    /** Taps WeChat on the login screen (3 s after the last tap) and agrees in WeChat; the login the game gets. */
    private static LoginResult agreeInWechat(ThirdPartySteps steps, Activity login) throws Exception {
        Thread.sleep(3100);
        login.findViewById(ResourceUtil.getId("yyml_wechat_login")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = shadowOf(login).getNextStartedActivity();
        assertNotNull("WeChat did not answer", answer);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // The category 1 result is cast to LoginResult, so a result of another type would fail
        // here with a ClassCastException.
        LoginResult loggedIn = (LoginResult) steps.results.await(1, 30000);
        assertNotNull("no login result", loggedIn);
        return loggedIn;
    }
}
