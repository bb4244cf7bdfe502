/*
 * Shows the help page in a WebView with JavaScript enabled and password and form saving disabled,
 * and keeps every link it follows inside the same view.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HelpFragment extends BaseFragment {
    private static final String HELP_URL = "https://pk.game.example/s/help.html?";

    private WebView webView;


    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_normalpro");
    }

    @Override
    protected void initViews() {
        webView = (WebView) rootView.findViewById(ResourceUtil.getViewId("yyml_webview_help"));

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new HelpWebViewClient());
        // The current time in milliseconds is appended after the query mark, so each load requests
        // a distinct URL.
        webView.loadUrl(HELP_URL + String.valueOf(System.currentTimeMillis()));

        backTextView.setOnClickListener(new HelpBackClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.accountInfoPageView();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Links tapped in the page are loaded into this same WebView; returning true tells the WebView
     * the URL has been handled, so it is not opened anywhere else.
     */
    public class HelpWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webView != null)
                webView.loadUrl(url);
            return true;
        }
    }

    @Override
    protected String getTitle() {
        return "常见问题";
    }
}
