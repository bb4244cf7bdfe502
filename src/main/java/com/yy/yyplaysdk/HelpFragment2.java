/*
 * A help centre page: a web view loads the help URL and keeps followed links inside itself, and a
 * customer-service row opens support through HelpCustomerServiceClickListener. A red dot marks
 * that row when the page's app has both pendingPay and pendingLogin set.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HelpFragment2 extends BaseFragment2 {
    private static final String HELP_URL = "https://support.example/s/help.html?";
    /**
     * Package-private so the click listener can hide it.
     */
    ImageView redPointView;
    private WebView webView;
    private RelativeLayout customerServiceLayout;

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_help_portrait");
    }

    @Override
    protected String getTitle() {
        return "游戏客服中心";
    }

    @Override
    protected void initContent() {
        customerServiceLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_help_customer_service"));
        redPointView = (ImageView) rootView.findViewById(ResourceUtil.getViewId("yyml_iv_red_point_help_customer_service"));

        customerServiceLayout.setOnClickListener(new HelpCustomerServiceClickListener(this));

        // The dot shows only when both flags are set; with no app for pageId it stays hidden.
        if(AppObject.findApp(pageId) != null && AppObject.findApp(pageId).pendingPay && AppObject.findApp(pageId).pendingLogin) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.INVISIBLE);
        }
        webView = (WebView) rootView.findViewById(ResourceUtil.getViewId("yyml_webview_help"));
        WebSettings webSettings = webView.getSettings();
        // Password and form-data saving are turned off, while JavaScript is enabled for the help
        // content.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new HelpWebViewClient());

        // Appending the current time in milliseconds makes each load's URL distinct, so a copy
        // cached under an earlier URL is not reused.
        webView.loadUrl(HELP_URL
                + String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginEventTracker.serviceCenterPageView();
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    public class HelpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webView != null) {
                webView.loadUrl(url);
            }
            return true;
        }
    }
}
