/*
 * After init and a guest login, taps the float menu's help icon and then the customer-service row.
 * It checks that the service WebView's URL carries the app ID as gameId and the login uid as
 * entryUserId. It then calls openAlbum on the page's jsobject, answers the chooser with an 8x8 PNG
 * file, and checks that the script evaluated back is receivePhotos with one nonempty string.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.yy.yyplaysdk.model.JsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The help page's customer-service row opens the service page for this game and user; a
 * photo the page asks for is handed back to it as a JPEG in Base64.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void servicePageCarriesGameAndUserAndGetsThePhoto() throws Exception {
        AfterLoginSteps steps = new AfterLoginSteps("service" + System.nanoTime()).init().login();
        // Gives the float ball time to appear after login before its menu is tapped.
        AfterLoginSteps.idle(300);
        Activity help = AfterLoginSteps.tapMenu("yyml_icon_float_help");
        AfterLoginSteps.view(help, "yyml_help_customer_service").performClick();
        Activity service = AfterLoginSteps.nextScreen("com.yy.yyplaysdk.loginregister.activity.CustomerServiceActivity");

        ShadowWebView page = shadowOf((WebView) AfterLoginSteps.view(service, "yyml_webView_customer_service"));
        // Example: app service42 with uid 7 gives
        // ...index.html#app?gameId=service42&entryUserId=7.
        assertEquals("https://support.example/s/MobileGame/CustomerService/index.html#app?gameId=" + steps.appId
                + "&entryUserId=" + steps.login.uid, page.getLastLoadedUrl());

        ((JsObject) page.getJavascriptInterface("jsobject")).openAlbum();
        // openAlbum starts a chooser for a result; the shadow returns that request so the reply
        // can be matched to it.
        Intent chooser = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File photo = new File(service.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers RESULT_OK with the file URI as if the chooser had returned this photo.
        shadowOf(service).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AfterLoginSteps.idle(200);
        String script = page.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:receivePhotos(['") && script.endsWith("'])"));
        // The length check rules out an empty string between the quotes.
        assertTrue(script, script.length() > "javascript:receivePhotos([''])".length());
    }
}
