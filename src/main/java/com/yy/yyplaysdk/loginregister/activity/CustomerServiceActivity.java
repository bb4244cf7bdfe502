/*
 * Shows the customer service web page in a full-screen WebView and lets that page receive pictures
 * the user picks. initLayout configures the WebView and attaches a JsObject bridge named jsobject,
 * and initEvents builds the page URL from intentId and, when a user is logged in, the uid, then
 * loads it. openImageChooser starts the system picker; its result is compressed to JPEG,
 * Base64-encoded and posted back to the page through PhotoReceiveTask.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.yyplaysdk.CloseClickListener2;
import com.yy.yyplaysdk.CustomerServiceChromeClient;
import com.yy.yyplaysdk.LoginEventTracker;
import com.yy.yyplaysdk.PhotoReceiveTask;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.ToastUtil;
import com.yy.yyplaysdk.model.JsObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 客服页面
 */
public class CustomerServiceActivity extends BaseActivity {
    private WebView webView;
    private TextView titleView;
    private ImageView closeButton;

    private String urlTemplate;
    private String url;

    /**
     * Request code shared by openImageChooser and onActivityResult to recognise the picker's
     * result.
     */
    private static final int imagePickRequestCode = 0;

    @Override
    protected boolean isBackButtonVisible() {
        // Returning false hides the base class back button; the page is closed through closeButton
        // instead.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_activity_customer_service");
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Overrides the base sizing so the page fills the whole window.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initLayout() {
        webView = (WebView) findViewById(ResourceUtil.getId("yyml_webView_customer_service"));
        final WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // JavaScript must be enabled for the page itself and for calls through the jsobject bridge
        // added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new CustomerServiceChromeClient(this));
        webView.addJavascriptInterface(new JsObject(this), "jsobject");
        titleView = (TextView) findViewById(ResourceUtil.getId("yyml_fragment_title"));
        closeButton = (ImageView) findViewById(ResourceUtil.getId("yyml_fragment_close"));
    }

    /**
     * Static accessor that lets classes outside the activity reach the WebView.
     */
    public static WebView getWebView(CustomerServiceActivity customerServiceActivity) {
        return customerServiceActivity.webView;
    }

    @Override
    protected void initData() {
        LoginEventTracker.contactServicePageView();
    }

    @Override
    protected void initEvents() {
        // No login item, or a uid of 0, selects the template with gameId only; otherwise
        // entryUserId is added. With intentId abc and uid 42, gameId becomes abc and entryUserId
        // becomes 42.
        if (session.getLoginItem() == null || session.getLoginItem().uid == 0) {
            urlTemplate = "https://support.example/s/MobileGame/CustomerService/index.html#app?gameId=%s";
            url = String.format(urlTemplate, intentId);
        } else {
            urlTemplate = "https://support.example/s/MobileGame/CustomerService/index.html#app?gameId=%s&entryUserId=%s";
            url = String.format(urlTemplate, intentId, session.getLoginItem().uid);
        }
        webView.loadUrl(url);
        titleView.setText(ResourceUtil.getString("yyml_custmer_service"));
        closeButton.setOnClickListener(new CloseClickListener2(this));
    }

    @Override
    protected void initState() {
    }

    /**
     * 打开系统图片选择器
     */
    public void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), imagePickRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == imagePickRequestCode) {
            // A cancelled picker returns null data, so nothing is sent and the method returns
            // before reaching super.
            if (data == null) {
                return;
            }
            try {
                // getBitmap decodes the full image from the returned content URI; an IOException
                // shows a toast instead of sending anything.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                String encoded = bitmapToBase64(bitmap);
                sendImageToPage(encoded);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToast("上传图片出现问题");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 40 out of 100 shrinks the upload, and NO_WRAP keeps the Base64 text on one line
        // so it reaches the page as one value.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);

        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    private void sendImageToPage(String mPicString) {
        // Posting through the WebView runs PhotoReceiveTask on the UI thread, where the WebView
        // may be used.
        webView.post(new PhotoReceiveTask(this, mPicString));
    }

}
