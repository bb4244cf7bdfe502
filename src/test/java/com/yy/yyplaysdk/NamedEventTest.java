/*
 * Checks that a listener registered with Events.trackEvent receives a posted event only when the
 * event's name matches its annotated method. Delivery happens on the main looper, not on the
 * posting thread. Events.trackError stops the delivery. A worker thread posts two events, and the
 * handler must not run before the looper is idled.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.yyplaysdk.serversdk.fw.FwEventAnnotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NamedEventTest {

    /**
     * Listener whose annotated method records the event's first String argument and the thread it
     * ran on.
     */
    public static class PwdView {
        String text = "secret";
        Thread thread;

        @FwEventAnnotation(eventName = "ClearPwdText", priority = 1)
        public void clearPwdText(EventBus.EventMessage event) {
            text = event.getFirst(String.class);
            thread = Thread.currentThread();
        }
    }

    @Test
    public void trackedListenerHearsItsEventOnTheQueueItNamesUntilUntracked() throws Exception {
        final PwdView view = new PwdView();
        Events.trackEvent(view);

        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.post(EventBus.EventMessage.create(null, Events.CLEAR_PWD_TEXT, ""));
                EventBus.post(EventBus.EventMessage.create(null, Events.USER_LOGIN, "other"));
            }
        });
        poster.start();
        poster.join();
        // Still the initial value: a post from another thread waits for the main looper instead of
        // running the handler at once.
        assertEquals("secret", view.text);
        shadowOf(Looper.getMainLooper()).idle();
        // The empty string sent with the first event has been stored. The later event of another
        // name, carrying "other", left it untouched.
        assertEquals("", view.text);
        assertEquals(Looper.getMainLooper().getThread(), view.thread);

        Events.trackError(view);
        view.text = "again";
        EventBus.post(EventBus.EventMessage.create(null, Events.CLEAR_PWD_TEXT, ""));
        shadowOf(Looper.getMainLooper()).idle();
        // The text is unchanged, so the listener no longer hears the event after trackError.
        assertEquals("again", view.text);
    }
}
