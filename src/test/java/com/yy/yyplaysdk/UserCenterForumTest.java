/*
 * Logs a fresh app in through the after-login steps and checks that the forum is offered. It then
 * checks that toForum starts WebviewActivity with a URL built from the login item's cookie and
 * with a fixed title.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.duowan.client.GameSDK;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With a forum address in the init data the forum shows; toForum opens the forum page with
 * the login's credit in its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterForumTest {

    @Test
    public void forumOpensWithTheLoginsCredentials() throws Exception {
        AfterLoginSteps steps = new AfterLoginSteps("forum" + System.nanoTime()).init().login();
        assertTrue(GameSDK.isShowForum(steps.game));

        GameSDK.toForum(steps.game);
        Intent forum = AfterLoginSteps.started("com.yy.yyplaysdk.loginregister.activity.WebviewActivity");
        JLoginHistoryItem user = AppObject.findApp(steps.appId).getLoginItem();
        String url = forum.getStringExtra("INTENT_URL");
        // The ogauth_mid value in the middle of the URL is left unchecked. Only the prefix
        // carrying the cookie and the URL-encoded forwardUrl suffix are pinned.
        assertTrue(url, url.startsWith("https://forum.example/forward/wck.do?ogauth_credit=" + user.cookie + "&ogauth_mid="));
        assertTrue(url, url.endsWith("&forwardUrl=http%3A%2F%2Fforum.example%2Fforward.php%3Ffrom%3Dsy"));
        assertEquals("论坛", forum.getStringExtra("INTENT_TITLE"));
    }
}
