/*
 * Hosts an inflated layout holding a WebView, a progress bar and a title, and attaches its own
 * WebView client, chrome client and download listener to the WebView. loadUrl either loads a web
 * address or renders any other text as HTML with a title. The clients write currentUrl and
 * progress into package fields. BrowserChromeClient and ProgressHideTask share loading, pendingUrl
 * and currentUrl to hide a stuck progress bar ten seconds after progress passes 80. destroy clears
 * any pending hide task before dropping the WebView.
 */
package com.yy.yyplaysdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.yyplaysdk.loginregister.browser.WebWindow;

import org.apache.http.util.EncodingUtils;

public class BrowserView extends RelativeLayout {

    /**
     * Lets a caller claim a navigation before the WebView loads it; returning true stops the
     * default load in BrowserWebViewClient.
     */
    public interface UrlInterceptor {
        boolean intercept(WebWindow web, String url);
    }

    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    private DownloadListener downloadListener;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    private WebView webView;

    ProgressBar progressBar;
    TextView titleView;

    /**
     * True from the first progress report above 80 until the next page start, page finish or
     * destroy; it keeps the hide task from being posted twice.
     */
    boolean loading;
    /**
     * Holds the URL that was current when the timeout was armed; ProgressHideTask hides the bar
     * only if currentUrl still equals it.
     */
    String pendingUrl;
    String currentUrl;

    private Runnable hideProgressTask;

    UrlInterceptor interceptor;

    /**
     * Delay before ProgressHideTask runs, in milliseconds (10 s).
     */
    private static final long LOADING_TIMEOUT_MS = 10000L;

    public BrowserView(Context context) {
        super(context);

        /**-----
         * member initialization
         *-----------------------------*/
        this.downloadListener = new BrowserDownloadListener(this);
        this.webViewClient = new BrowserWebViewClient(this);
        this.webChromeClient = new BrowserChromeClient(this);
        this.loading = false;
        this.hideProgressTask = new ProgressHideTask(this);

        initViews();
    }

    private void initViews() {
        // Resources are looked up by name through ResourceUtil, so the layout must contain the
        // three view ids used below.
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId("yyml_view_browser"), this);
        setBackgroundResource(ResourceUtil.getDrawableId("yyml_background_common"));

        progressBar = (ProgressBar) findViewById(ResourceUtil.getViewId("yyml_vb_progress"));
        titleView = (TextView) findViewById(ResourceUtil.getViewId("yyml_vb_title"));
        webView = (WebView) findViewById(ResourceUtil.getViewId("yyml_vb_webview"));
        webSettings = webView.getSettings();

        /*---------------------------
         * basic settings
         - - - - - - - - - - - - - - - - - - - - - - - - - -*/
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(downloadListener);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setInitialScale(100);

        // setMixedContentMode exists only from Lollipop on; compatibility mode lets HTTPS pages
        // load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * release resources so that the view become disabled
     */
    public void destroy() {
        // Removes a pending ProgressHideTask first, so that it cannot run against this view after
        // teardown.
        resetLoadingState();

        webView.destroy();
        /**-----
         * release member resources
         *-----------------------------*/
        webView = null;
        webViewClient = null;
        webChromeClient = null;

        webSettings = null;
        downloadListener = null;
        interceptor = null;
    }

    /**
     * Returns false when there is no history to go back through, and in that case nothing happens.
     */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setInterceptor(UrlInterceptor it) {
        interceptor = it;
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean handled = false;
        if (Patterns.WEB_URL.matcher(url).matches()) {
            try {
                final String scheme = Uri.parse(url).getScheme();
                if (FileUtils.isEmptyString(scheme)) {
                    webView.loadUrl(HTTP_PREFIX + url);
                    handled = true;
                } else if (HTTP_PREFIX.startsWith(scheme) || HTTPS_PREFIX.startsWith(scheme)) {
                    webView.loadUrl(url);
                    handled = true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (!handled) {
            // loading data
            String tit = "";
            try {
                if (url.startsWith("title://")) {
                    String str = url.substring("title://".length());
                    String[] arrays = str.split("#TXT#");
                    url = arrays[0];
                    tit = arrays[1];
                }
            } catch (Exception e) {
                Logger.logError("loadUrl", e);
            }
            String tag = url;
            // There is no base URL and no history URL; the string is shown as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, tag, "text/html", "UTF-8", null);
            String title = tit;
            String title2 = webView.getContext().getResources().getString(
                    ResourceUtil.getStringId("yyml_announcement"));
            // An empty title falls back to the announcement string resource.
            titleView.setText(CollectionUtil.isEmpty(title) ? title2 : title);
        }
    }

    public void postUrlEncoded(String url, String postData) {
        if (!FileUtils.isEmptyString(url) && !FileUtils.isEmptyString(postData)) {
            String tmp = (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX))
                    ? url : (HTTP_PREFIX + url);
            webView.postUrl(tmp, EncodingUtils.getBytes(postData, "BASE64"));
        }
    }

    /**
     * Runs only strings that start with "javascript:", through loadUrl; anything else is ignored.
     */
    public void executeJavascript(String js) {
        if (!FileUtils.isEmptyString(js) && js.startsWith("javascript:")) {
            webView.loadUrl(js);
        }
    }

    /**
     * Called from BrowserChromeClient on progress above 80. It records the current URL and posts
     * the hide task on registry queue 1 to run 10 s later, and the loading flag turns repeat calls
     * during the same load into no-ops.
     */
    final void startLoadingTimeout() {
        if (!loading) {
            pendingUrl = currentUrl;
            CallbackRegistry.getInstance().postDelayed(1, hideProgressTask,
                    LOADING_TIMEOUT_MS);
            loading = true;
        }
    }

    /**
     * Called on page start and page finish; it acts only when a timeout is armed.
     */
    final void cancelLoadingTimeout() {
        if (loading) {
            resetLoadingState();
        }
    }

    /**
     * Also removes the posted task, so a later page load starts with no stale timer.
     */
    private void resetLoadingState() {
        loading = false;
        pendingUrl = null;
        CallbackRegistry.getInstance().removeCallbacks(1, hideProgressTask, null);
    }

}
