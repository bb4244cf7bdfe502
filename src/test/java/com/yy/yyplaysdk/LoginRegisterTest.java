/*
 * Registers a new account from the account page and expects a login for it, then logs out. It then
 * registers the same name again and expects the server's existing-account toast and no further
 * login.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.duowan.supersdk.DwSuperPlatform;
import com.duowan.supersdk.result.SdkLoginResult;
import com.yy.yyplaysdk.ui.AccountView;
import com.yy.yyplaysdk.ui.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering an account logs the game in; registering it again shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    @Test
    public void registerLogsInAndATakenNameIsRefused() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis());
        // The last nine digits of the clock give a per-run name of twelve characters: reg plus
        // nine digits.
        String account = "reg" + stamp.substring(stamp.length() - 9);
        LoginScreens sdk = new LoginScreens("register" + stamp);
        Activity screen = sdk.login(20000);
        LoginScreens.click(screen, "yyml_login_accountlayout");
        register(screen, account);
        SdkLoginResult login = sdk.loggedIn(30000);
        assertEquals(account, login.account);

        DwSuperPlatform.logout(sdk.game);
        // Category 2 is the logout result. Waiting for it moves the result cursor past it before
        // the second login.
        assertNotNull(sdk.next(2, 20000));
        screen = sdk.login(20000);
        LoginScreens.click(screen, "yyml_login_accountlayout");
        // On the second visit the register tab must be tapped before register() finds the
        // registration title. On the first visit that title showed straight after choosing the
        // account page.
        LoginScreens.click(screen, "yyml_tv_register");
        register(screen, account);
        LoginScreens.idle(3000);
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
        // No login result follows the refused registration within a second.
        assertNull(sdk.next(1, 1000));
    }

    private static void register(Activity screen, String account) throws InterruptedException {
        // Fails early if the screen is not on the registration page.
        assertEquals("账号注册", LoginScreens.text(screen, "yyml_fragment_title"));
        ((AccountView) screen.findViewById(ResourceUtil.getViewId("yyml_accountview"))).getEditText().setText(account);
        ((PasswordView) screen.findViewById(ResourceUtil.getViewId("yyml_passwordview"))).getEditText().setText("secret123");
        LoginScreens.click(screen, "yyml_btn_account_register");
    }
}
