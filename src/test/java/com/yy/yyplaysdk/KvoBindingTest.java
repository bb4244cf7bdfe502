/*
 * Checks that a KvoBinding delivers changes of a model key to a method annotated with that key and
 * class, and that delivery stops after unbind. ShowTarget records each value it hears. The test
 * sets the login model's show key twice, hides all dialogs, unbinds, and sets the key once more.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;

import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KvoBindingTest {

    /** Plays a login screen's part: hears the login dialog's "show" key. */
    public static class ShowTarget {
        /**
         * Holds each delivered value in arrival order, so its size counts the events that got
         * through.
         */
        final List<Boolean> seen = new ArrayList<Boolean>();

        @KvoAnnotation(key = AccountLoginModel.KEY_SHOW, targetClass = AccountLoginModel.class, flags = 1)
        public void onShowStateChanged(Kvo.KvoEvent evt) {
            seen.add(evt.getValue(Boolean.class));
        }
    }

    @Test
    public void changesOfABoundModelReachTheTargetUntilTheBindingIsCleared() {
        DialogStateModel dialogs = new DialogStateModel();
        ShowTarget target = new ShowTarget();
        KvoBinding binding = new KvoBinding(target);
        binding.bind("LoginState", dialogs.loginModel);

        dialogs.loginModel.setValue(AccountLoginModel.KEY_SHOW, true);
        // Setting true a second time adds no event: the count of two below shows that a repeated
        // equal value is not delivered again.
        dialogs.loginModel.setValue(AccountLoginModel.KEY_SHOW, true);
        // hideAll turns the login model's show to false, which reaches the target as the second
        // value.
        dialogs.hideAll();
        assertEquals(2, target.seen.size());
        assertEquals(Boolean.TRUE, target.seen.get(0));
        assertEquals(Boolean.FALSE, target.seen.get(1));
        assertEquals(false, dialogs.loginModel.show);

        binding.unbind();
        // After unbind the model still changes, as show reading true confirms, but the target's
        // list stays at two.
        dialogs.loginModel.setValue(AccountLoginModel.KEY_SHOW, true);
        assertEquals(2, target.seen.size());
        assertEquals(true, dialogs.loginModel.show);
    }
}
