/*
 * Base for the SDK's activities. onCreate validates the launching intent and, only if it passes,
 * inflates the subclass layout, calls the subclass hooks in a fixed order, then wires the shared
 * back button and game icon. Validation also finds the AppObject session for the intent's id, and
 * onResume and onPause bind and unbind the activity on that session. An intent that fails
 * validation is reported as a user error and the activity finishes.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.yyplaysdk.ActivityNavigator;
import com.yy.yyplaysdk.ActivityRegistry;
import com.yy.yyplaysdk.AppContext;
import com.yy.yyplaysdk.BackClickListener2;
import com.yy.yyplaysdk.AppObject;
import com.yy.yyplaysdk.ExceptionReporter;
import com.yy.yyplaysdk.QQLoginListener;
import com.yy.yyplaysdk.ResourceUtil;

/**
 * 所有activity的最基础类，主要功能是负责把各时期性的方法封装起来，只需要实现各方法，
 * 然后activity的生命周期就会自动调用
 */
public abstract class BaseActivity extends Activity {
    /**
     * 当前activity的唯一标示
     */
    protected String intentId;
    /**
     * 当前sdk的session
     */
    public AppObject session;
    /**
     * 自由返回的按键
     */
    @Nullable
    TextView backButton;
    /**
     * 当前activity的view
     */
    private View contentView;
    /**
     * 游戏icon
     */
    @Nullable
    protected ImageView gameIcon;

    /**
     * 初始化各项检查
     *
     * @param savedInstanceState framework传入的数据，可根据这个数据是否为null判断当前activity是否重新渲染
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before any content is set, which is why it comes
        // before the inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registration happens before validation, so activities that finish right away are also
        // passed to ActivityRegistry.
        ActivityRegistry.getInstance().register(this);
        if (isIntentValid()) {
            // A layout id of 0 means the subclass sets its own content, so nothing is inflated
            // here.
            if (getLayoutResId() != 0) {
                contentView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
                setContentView(contentView, getLayoutParams());
            }
            getWindow().setBackgroundDrawable(null);
            // Touches outside the window do not close the activity.
            setFinishOnTouchOutside(false);
            // Hooks run as initLayout, initData, initState, initEvents, so later hooks can use the
            // views and data set up by earlier ones; initViews runs last and searches the finished
            // view tree.
            initLayout();
            initData();
            initState();
            initEvents();
            initViews();

        } else {
            ExceptionReporter.reportUserError("activity参数校验不通过");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared QQ login listener whenever any of these activities is destroyed.
        QQLoginListener.getInstance().reset();
    }

    /**
     * 获取当前activity的宽高信息
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        ResourceUtil.validateDimen(ResourceUtil.getDimenId("yyml_layout_width_vetical"));
        // Landscape dimensions are used only when orientation is exactly 0; every other value
        // takes the vertical dimensions.
        return isLandscape()
                ? new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_width_horizon")),
                getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_height_horizon")))
                : new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_width_vetical")),
                getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_layout_height_vetical")));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An activity whose intent failed validation has no session, so binding and the foreground
        // check are skipped.
        if (session != null) {
            session.bindActivity(this);
            session.sendCheckForeground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (session != null) {
            session.unbindActivity(this);
            session.sendCheckForeground();
        }
    }

    /**
     * 判断当前activity的intent是否是合法的，只有合法才能继续初始化流程
     *
     * @return true intent合法，可以继续初始化；false intent不合法，不应该继续执行。
     */
    protected boolean isIntentValid() {
        // Four checks must all pass: AppContext.instance exists, the identify extra is non-empty
        // and accepted by ActivityNavigator.consumePending, the id extra is non-empty, and
        // AppObject.findApp returns a session for it.
        boolean valid = false;
        if (AppContext.instance != null) {
            String identify = getIntent().getStringExtra("intent_key_identify");
            // Short-circuit evaluation means consumePending is called only for a non-empty
            // identify.
            if (!TextUtils.isEmpty(identify) && ActivityNavigator.consumePending(identify)) {
                intentId = getIntent().getStringExtra("intent_key_id");
                if (!TextUtils.isEmpty(intentId)) {
                    // session is assigned even when the lookup returns null, so a failed lookup
                    // leaves session null.
                    session = AppObject.findApp(intentId);
                    if (session != null) {
                        valid = true;
                    }
                }
            }
        }
        return valid;
    }

    private void initViews() {
        // The back button is optional in the layout; when present it gets the back listener and
        // its visibility from isBackButtonVisible, and its title text only when visible.
        backButton = (TextView) findViewById(ResourceUtil.getId("yyml_txt_back"));
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener2(this));
            backButton.setVisibility(isBackButtonVisible() ? View.VISIBLE : View.GONE);
            if (isBackButtonVisible()) {
                backButton.setText(getTitleText());
            }
        }
        gameIcon = (ImageView) findViewById(ResourceUtil.getId("yyml_iv_gameicon_img"));
    }

    protected boolean isLandscape() {
        return session.getAppData().orientation == 0;
    }

    /**
     * 该界面的标题
     *
     * @return 标题文字
     */
    protected String getTitleText() {
        return "";
    }

    /**
     * 标题左上角的返回按键
     *
     * @return true 显示 false 不显示
     */
    protected abstract boolean isBackButtonVisible();

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 在该方法中初始化各成员view，方便获取view
     */
    protected abstract void initLayout();

    /**
     * 在该方法中读取传入的数据，初始化最原始相关数据
     */
    protected abstract void initData();

    /**
     * 在该方法中注册各种事件
     */
    protected abstract void initEvents();

    /**
     * 在该方法中渲染view的各种状态，包括图片显示，按钮状态改变等等
     */
    protected abstract void initState();

}
