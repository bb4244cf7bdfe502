package com.duowan.yyh5new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yy.yyplaysdk.AfterLoginSteps;
import com.yy.yyplaysdk.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the page: its login opens the login screen, one key logs a guest in and the page
 * gets sid/uid; its logout reloads the page, hides the float ball, and the next login asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLoginLogoutTest {

    private static final String LOGIN_SCREEN = "com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity";

    @Test
    public void pageLogsAGuestInAndOut() throws Exception {
        YYH5SDKApp.APPID = "pagelogin" + System.nanoTime();
        H5Page page = H5Page.open();
        String game = page.next("https://");
        page.invoke("init", "{}");
        assertTrue(page.next(H5Page.CALLBACK).startsWith(H5Page.CALLBACK + "onInitSuccess"));

        page.invoke("login", "");
        Activity screen = AfterLoginSteps.nextScreen(LOGIN_SCREEN);
        screen.findViewById(ResourceUtil.getViewId("yyml_login_quick_layout")).performClick();
        String login = page.next(H5Page.CALLBACK);
        assertTrue(login, login.matches("javascript:mgamesdk\\.callbacks\\.onLoginSuccess\\(\\{'sid':'\\w+','uid':'\\w+'\\}\\);"));
        AfterLoginSteps.idle(300);
        assertNotNull("no float ball", AfterLoginSteps.floatBall());

        page.invoke("logout", "");
        assertEquals(game, page.next("https://"));
        assertNull("float ball still shown", AfterLoginSteps.floatBall());
        page.invoke("login", "");
        assertNotNull(AfterLoginSteps.started(LOGIN_SCREEN));
    }
}
