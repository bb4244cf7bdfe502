/*
 * Logs in once with the one-key button, then shows that the next login opens no screen and still
 * returns the same account. It then prefixes the cookie of the stored login-history row and saves
 * it. After that the next login opens the account login form, and no login result follows.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.duowan.supersdk.DwSuperPlatform;
import com.duowan.supersdk.result.SdkLoginResult;
import com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With a stored login the next login needs no form; a stored credential the server refuses
 * is dropped and the form shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAutoTest {

    @Test
    public void storedLoginLogsInAgainWithoutTheFormUntilTheServerRefusesIt() throws Exception {
        LoginScreens sdk = new LoginScreens("auto" + System.currentTimeMillis());
        LoginScreens.click(sdk.login(20000), "yyml_login_quick_layout");
        SdkLoginResult first = sdk.loggedIn(30000);

        // With a working stored login, no activity starts within three seconds, yet a successful
        // login result still arrives below.
        assertNull("a form opened", sdk.login(3000));
        SdkLoginResult again = sdk.loggedIn(30000);
        assertEquals(first.account, again.account);

        JLoginHistoryItem stored = AppObject.findApp(sdk.appId).getLoginItem();
        // Prefixing the cookie keeps the row but turns its credential into one the server refuses.
        stored.setValue("cookie", "refused" + stored.cookie);
        JLoginHistoryItem.save(stored);
        Activity form = sdk.login(20000);
        assertNotNull("no form after a refused credential", form);
        assertEquals(AccountLoginActivity.class, form.getClass());
        // Category 1 is the login result. None may arrive within a second of the form showing.
        assertNull(sdk.next(1, 1000));
    }
}
