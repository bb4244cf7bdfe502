/*
 * Inits the super-platform entry with a fresh app id, then flips the user-centre meta-data flag
 * and checks needShowUserCenter before and after. It opens the user centre once while logged out,
 * which must lead to the login screen. After a login it opens the centre three more times, once
 * each for the security, customer-service and logout rows. Listener results are gathered in a list
 * that await scans by category.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.supersdk.DwSuperPlatform;
import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.IResultListener;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The user centre opens the login screen when nobody is logged in, else the user centre;
 * its rows lead to account security, customer service and logout. needShowUserCenter follows
 * the YYSDK_SHOW_USERCENTER meta-data.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    static final String CENTER = "com.yy.yyplaysdk.cpusercenter.activity.UserCenterActivity";
    static final String LOGIN = "com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity";

    /**
     * Every DwResult the init listener receives, in arrival order; await returns the first one of
     * the asked category.
     */
    final List<DwResult> results = new ArrayList<DwResult>();

    @Test
    public void userCentreRowsLeadToSecurityServiceAndLogout() throws Exception {
        StubServers.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        String app = "usercenter" + System.nanoTime();
        SdkInitInfo info = new SdkInitInfo();
        info.appid = app;
        DwSuperPlatform.init(game, info, new IResultListener() {
            @Override
            public void onResult(DwResult result) {
                results.add(result);
            }
        });
        // Category 0 is the init result; this await throws after 30 s instead of returning null.
        assertTrue(await(0).success);

        assertFalse(DwSuperPlatform.needShowUserCenter(game));
        // Writes into the package info that Robolectric's package manager holds, so the next
        // needShowUserCenter call sees the "true" value without rebuilding the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData
                .putString("YYSDK_SHOW_USERCENTER", "true");
        assertTrue(DwSuperPlatform.needShowUserCenter(game));

        DwSuperPlatform.openUserCenter(game);
        AfterLoginSteps.started(LOGIN);
        AccountHelper.getAccountService().clearCurrentAccount();
        // After the current account is cleared, the test polls the app's login item for up to 30 s
        // until a login has been recorded.
        long deadline = System.currentTimeMillis() + 30000;
        while (AppObject.findApp(app).getLoginItem() == null && System.currentTimeMillis() < deadline) {
            AfterLoginSteps.idle(50);
        }
        JLoginHistoryItem user = AppObject.findApp(app).getLoginItem();
        assertNotNull("no login", user);
        AfterLoginSteps.idle(500);

        DwSuperPlatform.openUserCenter(game);
        Activity center = AfterLoginSteps.nextScreen(CENTER);
        // The nick and id rows must show the account name and uid of the login item read above.
        assertEquals(user.account, ((TextView) AfterLoginSteps.view(center, "yyml_tv_account_info_nick")).getText().toString());
        assertEquals(String.valueOf(user.uid), ((TextView) AfterLoginSteps.view(center, "yyml_tv_account_info_id")).getText().toString());
        AfterLoginSteps.view(center, "yyml_account_sec_txt").performClick();
        AfterLoginSteps.idle(300);
        assertEquals(AccountSecurityFragment.class, shownFragment(center).getClass());

        DwSuperPlatform.openUserCenter(game);
        center = AfterLoginSteps.nextScreen(CENTER);
        AfterLoginSteps.view(center, "yyml_kfservice_txt").performClick();
        AfterLoginSteps.idle(300);
        assertEquals(CustomerServiceFragment.class, shownFragment(center).getClass());

        DwSuperPlatform.openUserCenter(game);
        center = AfterLoginSteps.nextScreen(CENTER);
        AfterLoginSteps.view(center, "yyml_btn_account_info_logout").performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getViewId("yyml_btn_right"))).performClick();
        assertTrue(await(2).success);
        assertTrue(center.isFinishing());
        assertNotNull(AfterLoginSteps.started(LOGIN));
    }

    /**
     * Treats the last entry in the fragment manager's list as the one on screen; an empty list
     * would throw an index error.
     */
    static Fragment shownFragment(Activity screen) {
        List<Fragment> shown = screen.getFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /**
     * Idles 20 ms per pass for up to 30 s and returns the first listed result of that category,
     * even an earlier one. On timeout it fails with every result seen so far.
     */
    DwResult await(int category) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            AfterLoginSteps.idle(20);
            for (DwResult r : results) {
                if (r.category == category) {
                    return r;
                }
            }
        }
        throw new AssertionError("no result " + category + " in " + results);
    }
}
