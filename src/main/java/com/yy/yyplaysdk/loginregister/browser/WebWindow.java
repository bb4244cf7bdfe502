/*
 * Shows a web page in a BrowserView inside a translucent activity, opened through start with the
 * URL in the intent. initContent reads that URL, builds the view, and installs the URL interceptor
 * and an optional JS bridge. It then posts a WebWindowLoadTask to do the loading. The static
 * accessors let such helper classes read the URL, interceptor name and session, and record the
 * current URL. Layout is rebuilt on each configuration change, and back navigation walks the page
 * history before it closes the window.
 */
package com.yy.yyplaysdk.loginregister.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.ActivityNavigator;
import com.yy.yyplaysdk.BrowserView;
import com.yy.yyplaysdk.AppObject;
import com.yy.yyplaysdk.ExternalJsInterface;
import com.yy.yyplaysdk.JsInvoker;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.CallbackRegistry;
import com.yy.yyplaysdk.ViewUtils;
import com.yy.yyplaysdk.WebWindowJsBridge;
import com.yy.yyplaysdk.WebWindowInterceptor;
import com.yy.yyplaysdk.WebWindowJsInvoker;
import com.yy.yyplaysdk.WebWindowLoadTask;
import com.yy.yyplaysdk.loginregister.activity.TranslucentActivity;

public class WebWindow extends TranslucentActivity
{
    private String url;
    private String interceptorName;
    private JsInvoker jsBridgeHandler = new WebWindowJsInvoker(this);
    private ExternalJsInterface externalUrlHandler = new WebWindowJsBridge(this);
    private BrowserView browserView;
    private ImageView backButton;
    private ImageView closeButton;

    public static String getUrl(WebWindow window)
    {
        return window.url;
    }

    /**
     * Stores the URL the page is on now and returns it. hasValidHost checks this value.
     */
    public static String setCurrentUrl(WebWindow window, String currentUrl)
    {
        return window.currentUrl = currentUrl;
    }

    public static boolean isCurrentUrlValid(WebWindow window)
    {
        return window.hasValidHost();
    }

    /**
     * Returns the session field inherited from the base activity, since no such field is declared
     * here.
     */
    public static AppObject getActivityHelper(WebWindow window)
    {
        return window.session;
    }
    
    public static String getInterceptorName(WebWindow window)
    {
    	return window.interceptorName;
    }

    /**
     * start sets neither intent_key_interceptor nor intent_key_inject_js_handler, so a window
     * opened here has a null interceptor name and no cpssdk interface. A missing activity is only
     * logged, so the caller never learns that the launch failed.
     */
    public static void start(Activity activity, String id, String url)
    {
        Intent intent = new Intent(activity, WebWindow.class);
        intent.putExtra("intent_key_id", id);
        intent.putExtra("intent_key_param", url);
        intent.putExtra("intent_key_identify", ActivityNavigator.createIdentifyCode(id));

        try
        {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy()
    {
        // browserView is still null if initContent finished early on an empty URL.
        if (this.browserView != null)
        {
            this.browserView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        this.updateLayout();
    }
    
    private BrowserView.UrlInterceptor urlInterceptor = new WebWindowInterceptor(this);
    @Override
    protected void initContent()
    {
        this.url = this.getIntent().getStringExtra("intent_key_param");
        // An empty or absent URL closes the window at once, before any view is built.
        if (TextUtils.isEmpty(this.url))
        {
            this.finish();
        } else
        {
        	this.interceptorName = this.getIntent().getStringExtra("intent_key_interceptor");
            this.browserView = new BrowserView(this);
            this.setContentView(this.browserView);
            this.backButton = (ImageView) this.browserView.findViewById(ResourceUtil.getId("yyml_vb_back"));
            this.closeButton = (ImageView) this.browserView.findViewById(ResourceUtil.getId("yyml_vb_close"));
            
            this.browserView.setInterceptor(urlInterceptor);
            if (this.getIntent().getBooleanExtra("intent_key_inject_js_handler", false))
            {
                this.browserView.addJsInterface(jsBridgeHandler, "cpssdk");
            }
            // Loading is handed to WebWindowLoadTask through the registry. It is posted after the
            // interceptor and bridge are set on the view.
            CallbackRegistry.getInstance().post(1, new WebWindowLoadTask(this));
            this.updateLayout();
        }

    }

    private void updateLayout()
    {
        RelativeLayout.LayoutParams params;
        switch (ViewUtils.getScreenRotation(this))
        {
            // Rotation values 1 and 9 use the vetical width and height dimens. RelativeLayout rule
            // 13 is CENTER_IN_PARENT, and soft input mode 34 is ADJUST_PAN with STATE_HIDDEN.
            case 1:
            case 9:
                params = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_width_vetical")), this.getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_height_vetical")));
                params.addRule(13);
                this.getWindow().setSoftInputMode(34);
                break;
            default:
                // Any other rotation uses the horizon width and the full parent height, where -1
                // is MATCH_PARENT. The soft input mode is changed only for the register URL, where
                // 18 is ADJUST_RESIZE with STATE_HIDDEN. Other URLs keep the last mode set, for
                // example 34 from an earlier vertical layout.
                params = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_width_horizon")), -1);
                params.addRule(13);
                if ("https://register.example/reg/mix/mobile/index.do?appid=APP_ID&action=4".equals(this.url))
                {
                    this.getWindow().setSoftInputMode(18);
                }
        }

        this.browserView.setLayoutParams(params);
    }

    public void loadUrl(String url)
    {
        if (this.browserView != null)
        {
            // Only these two pages get the external interface. It is added before loadUrl, so it
            // is in place when the page loads.
            if (url.equals("https://register.example/reg/mix/mobile/index.do?appid=APP_ID&action=4") || url.equals("https://account.example/p/pwd/fgt/m/index.do?appid=APP_ID"))
            {
                this.browserView.addJsInterface(this.externalUrlHandler, "external");
            }

            this.browserView.loadUrl(url);
        }

    }

    public void onClick(View view)
    {
        // Views are matched by identity, and clicks on any other view are ignored.
        if (view == this.backButton)
        {
            this.handleBack();
        } else if (view == this.closeButton)
        {
            this.closeWindow();
        }

    }

    @Override
    public void onBackPressed()
    {
        this.handleBack();
    }

    private void handleBack()
    {
        // goBack returns false when no page history is left, so the window closes instead.
        if (!this.browserView.goBack())
        {
            this.finish();
        }

    }

    private void closeWindow()
    {
        this.finish();
    }

    private String currentUrl;

    private boolean hasValidHost()
    {
        return !TextUtils.isEmpty(this.currentUrl) && !TextUtils.isEmpty(Uri.parse(this.currentUrl).getHost());
    }

}
