package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.duowan.client.proxy.result.LoginResult;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QqLoginTest {

    /**
     * The QQ button: an error from QQ is shown to the user and logs nobody in; QQ's agreement comes
     * back through the login screen's onActivityResult and logs the game in through check.do.
     */
    @Test
    public void qqButtonLogsInThroughActivityResult() throws Exception {
        ThirdPartySteps steps = new ThirdPartySteps("qq");
        Activity login = steps.openLogin("{\"qqId\":\"1101234567\"}");
        View qq = login.findViewById(ResourceUtil.getId("yyml_qq_login"));

        // Only the next QQ call fails; the second click below goes through.
        Tencent.failNextWith(-3, "网络异常");
        qq.performClick();
        // The main looper is run so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权失败：网络异常", ShadowToast.getTextOfLatestToast());
        // The short wait is enough to see that the error produced no login.
        assertNull("logged in after an error", steps.results.await(1, 1000));

        qq.performClick();
        // The longer wait covers the round trip through onActivityResult and check.do.
        LoginResult loggedIn = (LoginResult) steps.results.await(1, 30000);
        assertNotNull("no login result", loggedIn);
        assertTrue(loggedIn.success);
        assertEquals("QQ用户", loggedIn.nick);
        assertTrue(loggedIn.uid > 0);
        assertTrue("login screen still open", login.isFinishing());
    }
}
