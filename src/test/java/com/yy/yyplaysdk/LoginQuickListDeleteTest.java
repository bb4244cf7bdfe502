package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.ui.DropdownAccountView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A one-key account deleted from the quick list is gone from it when the list opens again. */
@RunWith(RobolectricTestRunner.class)
public class LoginQuickListDeleteTest {

    @Test
    public void deletingTheSavedOneKeyAccountEmptiesTheQuickList() throws Exception {
        LoginScreens sdk = new LoginScreens("quickdel" + System.currentTimeMillis());
        // The one-key login creates the guest that is saved.
        LoginScreens.click(sdk.login(20000), "yyml_login_quick_layout");
        sdk.loggedIn(30000);
        // The stored cookie no longer works, so the form opens on the quick list of this guest.
        JLoginHistoryItem stored = AppObject.findApp(sdk.appId).getLoginItem();
        stored.setValue("cookie", "refused" + stored.cookie);
        JLoginHistoryItem.save(stored);

        Activity screen = sdk.login(20000);
        ListView list = openList(screen);
        // Only the guest is saved.
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(ResourceUtil.getViewId("yyml_iv_account_item_delete")).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getViewId("yyml_btn_right")).performClick();
        LoginScreens.idle(300);

        // Reopened, the list no longer holds the guest.
        assertEquals(0, openList(screen).getAdapter().getCount());
    }

    /** Empties the account field and taps its dropdown arrow: the quick list it shows. */
    private static ListView openList(Activity screen) throws Exception {
        EditText account = ((DropdownAccountView) screen.findViewById(ResourceUtil.getViewId("yyml_dropdownaccountview"))).getEditText();
        // The field is emptied before the arrow is tapped.
        account.setText("");
        long t = SystemClock.uptimeMillis();
        // A single UP touch at the right edge and the top of the field lands on the dropdown
        // arrow.
        account.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, account.getWidth() - 1, 1, 0));
        LoginScreens.idle(300);
        return (ListView) PhoneFlow.windowView(ListView.class);
    }
}
