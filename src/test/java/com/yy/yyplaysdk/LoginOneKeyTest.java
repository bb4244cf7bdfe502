/*
 * Uses a new app id, checks the login-type page's title and one-key label, and presses one key. It
 * then expects a successful login with a non-empty account whose session check.do saw, and expects
 * the login screen to be finishing.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.duowan.supersdk.result.SdkLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A first visit shows the login-type page; one key creates an account and logs the game in. */
@RunWith(RobolectricTestRunner.class)
public class LoginOneKeyTest {

    @Test
    public void oneKeyCreatesAnAccountAndTheGameGetsTheCheckedSession() throws Exception {
        LoginScreens sdk = new LoginScreens("onekey" + System.currentTimeMillis());
        Activity screen = sdk.login(20000);
        // A first visit opens on the login-type page, so the title names the choice of login
        // method.
        assertEquals("请选择登录方式", LoginScreens.text(screen, "yyml_fragment_title"));
        assertEquals("一键注册", LoginScreens.text(screen, "yyml_login_guest_txt"));

        LoginScreens.click(screen, "yyml_login_quick_layout");
        SdkLoginResult login = sdk.loggedIn(30000);
        assertFalse(login.account.isEmpty());
        // isFinishing is true once the screen has called finish(), even while the activity still
        // exists.
        assertTrue("login screen still open", screen.isFinishing());
    }
}
