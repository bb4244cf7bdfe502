/*
 * Registers an account with the account server and logs it in through the account form. It then
 * spoils the stored cookie so the next login opens the form with the account saved. Deleting the
 * account from the dropdown list and confirming the dialog must empty the list and leave no
 * login-history row for its uid. openList opens the list with a touch on the field's right edge,
 * standing for a tap on the dropdown arrow.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.ui.DropdownAccountView;
import com.yy.yyplaysdk.ui.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A saved account deleted from the account page's dropdown leaves the list and the login history. */
@RunWith(RobolectricTestRunner.class)
public class LoginDeleteAccountTest {

    @Test
    public void deletingASavedAccountRemovesItEverywhere() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis());
        // The last nine digits of the millisecond clock keep the name unique per run and twelve
        // characters long, for example del plus nine digits.
        String account = "del" + stamp.substring(stamp.length() - 9);
        LoginScreens.registered(account, "right123");
        LoginScreens sdk = new LoginScreens("delete" + stamp);
        Activity screen = sdk.login(20000);
        LoginScreens.click(screen, "yyml_login_accountlayout");
        LoginScreens.click(screen, "yyml_tv_account_login");
        ((DropdownAccountView) screen.findViewById(ResourceUtil.getViewId("yyml_dropdownaccountview"))).getEditText().setText(account);
        ((PasswordView) screen.findViewById(ResourceUtil.getViewId("yyml_passwordview"))).getEditText().setText("right123");
        // Lets 1.1 seconds of main-looper work run before the enter button is pressed.
        LoginScreens.idle(1100);
        LoginScreens.click(screen, "yyml_btn_enter_game");
        sdk.loggedIn(30000);
        // The stored cookie no longer works, so the next login opens the account page on the saved account.
        JLoginHistoryItem stored = AppObject.findApp(sdk.appId).getLoginItem();
        // Prefixing the cookie turns the stored credential into one the server refuses, so the
        // next login shows the form.
        stored.setValue("cookie", "refused" + stored.cookie);
        JLoginHistoryItem.save(stored);

        screen = sdk.login(20000);
        ListView list = openList(screen);
        // Only the one saved account is listed.
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(ResourceUtil.getViewId("yyml_iv_account_item_delete")).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no delete confirm", confirm.isShowing());
        // The dialog's right button confirms the delete. The idle after it lets the deletion reach
        // the list and the table.
        confirm.findViewById(ResourceUtil.getViewId("yyml_btn_right")).performClick();
        LoginScreens.idle(300);

        assertEquals(0, openList(screen).getAdapter().getCount());
        // Queries the table by its uid column. An empty result shows the row was deleted, not just
        // hidden from the list.
        assertTrue(JLoginHistoryItem.queryRows(new String[]{"uid"}, new String[]{String.valueOf(stored.uid)}).isEmpty());
    }

    /** Taps the dropdown arrow of the account field: the saved-accounts list it shows. */
    private static ListView openList(Activity screen) throws Exception {
        EditText field = ((DropdownAccountView) screen.findViewById(ResourceUtil.getViewId("yyml_dropdownaccountview"))).getEditText();
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at x = width - 1, y = 1 lands on the field's right edge, where the arrow
        // is. This touch is what opens the list.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, field.getWidth() - 1, 1, 0));
        LoginScreens.idle(300);
        // The list is found by class through PhoneFlow.windowView rather than inside the
        // activity's own views.
        return (ListView) PhoneFlow.windowView(ListView.class);
    }
}
