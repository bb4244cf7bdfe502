/*
 * Full-window web page screen tied to an app session, opened by start or startWithColor with the
 * session id, address, title and an optional title-bar colour in the intent. onCreate looks up the
 * session with AppObject.findApp and closes if there is none. Otherwise it loads the layout,
 * clears the cache and history, enables JavaScript and loads the address. Page script can call
 * openAlbum and close on the "jsobject" bridge. openAlbum starts an image chooser whose result is
 * compressed to JPEG, Base64-encoded and handed to the page by PhotoReceiveScriptTask. On one
 * fixed page address, closing from the header or with the back key goes through
 * WebviewCloseScriptTask instead of finishing directly.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.yyplaysdk.ActivityRegistry;
import com.yy.yyplaysdk.AppObject;
import com.yy.yyplaysdk.PhotoReceiveScriptTask;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.ToastUtil;
import com.yy.yyplaysdk.WebviewActionClickListener;
import com.yy.yyplaysdk.WebviewCloseScriptTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WebviewActivity extends Activity {
    /**
     * Set by initSession from the intent_key_id extra; when no app matches, onCreate finishes
     * before any view is built.
     */
    protected AppObject session;
    protected String sessionKey;

    private TextView titleView;
    private ImageView closeButton;
    private WebView webView;
    private ProgressBar progressBar;
    private View titleBar;

    /**
     * Returns false for an empty id or when AppObject has no app under that key.
     */
    protected boolean initSession() {
        sessionKey = this.getIntent().getStringExtra("intent_key_id");
        if (!TextUtils.isEmpty(sessionKey)) {
            session = AppObject.findApp(sessionKey);
            if (session != null) {
                return true;
            }
        }
        return false;
    }

    protected void reloadPage() {
        webView.reload();
    }

    /**
     * An orientation value of 0 in the app data counts as portrait.
     */
    protected boolean isPortrait() {
        return session.getAppData().orientation == 0;
    }

    private String url;
    private String title;
    /**
     * Holds a resource id written as decimal text; onCreate parses it for the title-bar
     * background.
     */
    private String color;
    public static final String EXTRA_URL = "INTENT_URL";
    public static final String EXTRA_TITLE = "INTENT_TITLE";
    public static final String EXTRA_COLOR = "INTENT_COLOR";

    /**
     * Puts the app id under intent_key_id, the key initSession reads; the colour extra is left
     * out, so the title bar keeps its layout background.
     */
    public static final void start(Context context,
                                   String appId, String url, String title) {
        Intent i = new Intent(context, WebviewActivity.class);
        i.putExtra("intent_key_id", appId);
        i.putExtra(EXTRA_URL, url);
        i.putExtra(EXTRA_TITLE, title);
        context.startActivity(i);

    }

    public static final void startWithColor(Context context,
                                            String appId, String url, String title, String color) {
        Intent i = new Intent(context, WebviewActivity.class);
        i.putExtra("intent_key_id", appId);
        i.putExtra(EXTRA_URL, url);
        i.putExtra(EXTRA_TITLE, title);
        i.putExtra(EXTRA_COLOR, color);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before the session check, so even a screen that finishes
        // immediately has been registered.
        ActivityRegistry.getInstance().register(this);
        if (!initSession()) {
            finish();
            return;
        }
        // The layout must be set before the view lookups below, and readIntentExtras must run
        // before bindTitleBar, which shows the title.
        setContentView(ResourceUtil.getLayoutId("yyml_webview_layout"));
        readIntentExtras();
        titleView = (TextView) findViewById(ResourceUtil.getViewId("yyml_webview_title"));
        closeButton = (ImageView) findViewById(ResourceUtil.getViewId("yyml_header_close"));
        webView = (WebView) findViewById(ResourceUtil.getViewId("yyml_webview"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getViewId("yyml_webview_progressbar"));
        // Exposes JsBridge to page script under the name jsobject, before any page is loaded.
        webView.addJavascriptInterface(new JsBridge(this), "jsobject");
        titleBar = findViewById(ResourceUtil.getViewId("yyml_layout_title"));
        bindTitleBar();
        if (!TextUtils.isEmpty(color)) {
            // The colour extra must be a decimal resource id, and a non-numeric string throws
            // NumberFormatException here.
            titleBar.setBackgroundResource(Integer.parseInt(color));
        }
        // Cache and history are cleared before the load, so each opening starts without earlier
        // pages.
        webView.clearCache(true);
        webView.clearHistory();
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WebSettings webSettings = webView.getSettings();
        // 允许使用js
        webSettings.setJavaScriptEnabled(true);
        // 不保存密码
        webSettings.setSavePassword(false);
        // 允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 适应网页大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 自定义web显示
        webView.setWebChromeClient(new ChromeClient());
        // PageClient keeps every followed link inside this WebView, and ChromeClient drives the
        // progress bar.
        webView.setWebViewClient(new PageClient());

        // An empty or missing address leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void bindTitleBar() {
        closeButton.setOnClickListener(new WebviewActionClickListener(this));

        titleView.setText(title);
    }

    public static void requestClose(WebviewActivity activity) {
        activity.closeWebview();
    }

    /**
     * The address comparison ignores case; on that page the close is posted to the WebView as a
     * WebviewCloseScriptTask, and any other page finishes at once.
     */
    private void closeWebview() {
        if ("http://service.example/static/appeal/release/index.html".equalsIgnoreCase(url)) {
            webView.post(new WebviewCloseScriptTask(this));
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // On the fixed page, back goes through closeWebview; elsewhere the default back finishes
        // the screen rather than stepping back through web history.
        if ("http://service.example/static/appeal/release/index.html".equalsIgnoreCase(url)) {
            closeWebview();
        } else {
            super.onBackPressed();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
            title = intent.getStringExtra(EXTRA_TITLE);
            color = intent.getStringExtra(EXTRA_COLOR);
        }
    }


    /**
     * Lets onActivityResult tell the image chooser's result apart from other results.
     */
    private static final int REQUEST_PICK_IMAGE = 10000;

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent destIntent = Intent.createChooser(intent, "Image Chooser");
        startActivityForResult(destIntent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // When the chooser returns no data, nothing is sent to the page, and the early
                // return also skips super.onActivityResult.
                if (data == null) {
                    return;
                }
                try {
                    // getBitmap reads the chosen content URI into a bitmap; a read failure shows a
                    // toast instead of sending anything.
                    uploadImage(encodeBitmap(MediaStore.Images.Media
                            .getBitmap(this.getContentResolver(), data.getData())));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("上传图片出现问题");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 40, and NO_WRAP leaves no line breaks in the Base64 text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    private void uploadImage(String encodeBitmap) {
        // Posting to the WebView runs the hand-off on the UI thread that owns the WebView.
        webView.post(new PhotoReceiveScriptTask(this, encodeBitmap));
    }


    public static WebView getWebView(WebviewActivity activity) {
        return activity.webView;
    }

    public class JsBridge {

        private WebviewActivity activity;

        public JsBridge(WebviewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openAlbum() {
            activity.pickImage();
        }

        @JavascriptInterface
        public void close() {
            WebviewActivity.this.finish();
        }
    }


    /**
     * Returning true after loading the address here keeps navigation in this WebView instead of
     * handing links to another app.
     */
    public class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            WebviewActivity.getWebView(WebviewActivity.this).loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {

            // The bar hides when loading reaches 100 and reappears with the current value for any
            // lower progress, including later navigations.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }

            super.onProgressChanged(view, progress);
        }
    }

}
