/*
 * Feeds raw JSON replies into a DefaultCallback subclass through BaseCallback.deliver, runs the
 * main looper, and checks where each reply lands. Code 0 reaches onResponse as a DefaultModel
 * whose data is a parsed User. A nonzero code reaches onReceivedError and leaves onResponse
 * untouched. A third test checks that LoginApi.getPicCode builds the image address with the target
 * URL-encoded.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * How an account API reply reaches a DefaultCallback, and the picture-code address LoginApi gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountApiReplyTest {

    /**
     * Records what the callback receives. The response starts as the marker "none" so a missed
     * onResponse can be detected, and the error stays null unless a failure or error arrives.
     */
    static class Recorder extends DefaultCallback<User> {
        Object response = "none";
        String error;

        @Override
        public void onFailure(Request request, IOException e) {
            error = "failure";
        }

        @Override
        public void onResponse(Object response) {
            this.response = response;
        }

        @Override
        public void onReceivedError(int code, String msg, String raw) {
            // Formats the error as code, space, message; for example, -600 and "need picture code"
            // give "-600 need picture code".
            error = code + " " + msg;
        }
    }

    @Test
    public void userReplyArrivesAsDefaultModelOfUser() {
        Recorder callback = new Recorder();
        ((BaseCallback) callback).deliver(200, "OK", "{\"code\":0,\"msg\":\"\",\"data\":{\"uid\":10000001,\"account\":\"tester\",\"accountType\":1,\"cookie\":\"c1\"}}");
        // Idling the main looper lets any delivery posted to it run before the recorder is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The uid 10000001 in the JSON comes back as a long, and the cookie as c1.
        User user = (User) ((DefaultModel) callback.response).getData();
        assertEquals(10000001L, user.getUid());
        assertEquals("tester", user.getAccount());
        assertEquals("c1", user.getCookie());
        assertNull(callback.error);
    }

    @Test
    public void errorCodeGoesToOnReceivedErrorOnly() {
        Recorder callback = new Recorder();
        ((BaseCallback) callback).deliver(200, "OK", "{\"code\":-600,\"msg\":\"need picture code\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("-600 need picture code", callback.error);
        // The response still holds the marker, which shows onResponse was never called.
        assertEquals("none", callback.response);
    }

    @Test
    public void picCodeIsAnImageAddressForTheTarget() {
        // The space in 138 0000 is encoded as %20 in the target parameter.
        assertEquals("https://account-api.example/api/getPicCode.do?target=138%200000",
                LoginApi.getInstance().getPicCode("138 0000"));
    }
}
