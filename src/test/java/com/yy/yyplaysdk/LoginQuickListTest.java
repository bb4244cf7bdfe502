package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import com.duowan.supersdk.result.SdkLoginResult;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.ui.DropdownAccountView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A saved one-key account picked from the quick list logs in with its stored credential,
 * also after the service has loaded it again as at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginQuickListTest {

    @Test
    public void pickingTheSavedOneKeyAccountLogsItIn() throws Exception {
        LoginScreens sdk = new LoginScreens("quick" + System.currentTimeMillis());
        LoginScreens.click(sdk.login(20000), "yyml_login_quick_layout");
        SdkLoginResult first = sdk.loggedIn(30000);
        // The stored cookie no longer works, so the form opens on the quick list of this guest.
        JLoginHistoryItem stored = AppObject.findApp(sdk.appId).getLoginItem();
        stored.setValue("cookie", "refused" + stored.cookie);
        JLoginHistoryItem.save(stored);
        // The next start: the service loads its saved accounts again, the guest's stored password among them.
        ProtoEventBus.unregisterListener(AccountHelper.getAccountService());
        new LoginManager();

        Activity screen = sdk.login(20000);
        EditText account = ((DropdownAccountView) screen.findViewById(ResourceUtil.getViewId("yyml_dropdownaccountview"))).getEditText();
        // The field is emptied before the arrow is tapped.
        account.setText("");
        account.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, account.getWidth() - 1, 1, 0));
        LoginScreens.idle(300);
        ListView list = popupList();
        assertNotNull("no account list", list);
        // Picking the only row puts the guest's account into the field.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(first.account, account.getText().toString());

        // Waits about a second before pressing Enter.
        LoginScreens.idle(1100);
        LoginScreens.click(screen, "yyml_btn_enter_game");
        // The same account logs in, even though its cookie was refused, so the stored credential
        // was used.
        assertEquals(first.account, sdk.loggedIn(30000).account);
    }

    /**
     * Looks through every window root, since the list is in a popup window; the first ListView
     * wins, null if there is none.
     */
    private static ListView popupList() {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            ListView found = find(WindowManagerGlobal.getInstance().getRootView(name));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first through the children: the first ListView found is returned, null if there is
     * none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
