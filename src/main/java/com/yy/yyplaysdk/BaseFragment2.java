/*
 * Base class for the SDK's pages. Each page finds its shared AppObject by the id in its arguments,
 * inflates the layout its subclass names, and binds the optional header and footer views that the
 * layout may contain. onCreateView binds those shared views first and then calls initContent, but
 * only when the AppObject was found. The hosting activity must implement Navigator; it is captured
 * on attach, cleared on detach, and used by the footer listeners to move between pages.
 */
package com.yy.yyplaysdk;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseFragment2 extends Fragment {
    private static final String STATE_HIDDEN_KEY = "STATE_SAVE_IS_HIDDEN";
    public static final String PORTRAIT_ARG_KEY = "_is_portrait";
    protected Navigator fragmentHost;
    protected String pageId;
    protected AppObject appObject;
    protected boolean isPortrait;
    protected View rootView;

    @Nullable
    protected ImageView closeButton;
    @Nullable
    protected TextView titleView;
    @Nullable
    protected TextView backButton;
    @Nullable
    protected RelativeLayout accountLoginEntry;
    @Nullable
    protected RelativeLayout accountRegisterEntry;
    @Nullable
    protected View phoneRegisterEntry;
    @Nullable
    protected ImageView gameIcon;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageId = getArguments().getString("intent_key_id");

        // A missing AppObject is reported and the activity is finished, though the method carries
        // on; onCreateView skips initContent in that case.
        this.appObject = AppObject.findApp(this.pageId);
        this.isPortrait = getArguments().getBoolean(PORTRAIT_ARG_KEY);

        if (this.appObject == null) {
            ExceptionReporter.reportUserError("BaseFragment中AppObject为空");
            getActivity().finish();
        }

        // On recreation the saved hidden flag is re-applied in a transaction, so a page that was
        // hidden stays hidden and a shown one is shown.
        if (savedInstanceState != null) {
            boolean hidden = savedInstanceState.getBoolean(STATE_HIDDEN_KEY);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (hidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether the page is hidden; onCreate reads it back.
        outState.putBoolean(STATE_HIDDEN_KEY, isHidden());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(getLayoutResId(), container, false);
        bindViews();

        if (appObject != null) {
            // Subclass setup runs only with a valid AppObject, and only after bindViews, so it can
            // rely on the shared views.
            initContent();
        }
        return rootView;
    }

    protected abstract int getLayoutResId();

    protected abstract boolean showBackButton();

    protected String getBackText() {
        return "       ";
    }

    /**
     * Each view is looked up by resource name and may be absent from a given layout, so every one
     * is null-checked. The back button gets the subclass's back text only when showBackButton
     * returns true; its click handler is left to subclasses.
     */
    private void bindViews() {
        backButton = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_txt_back"));
        if (backButton != null) {
            backButton.setVisibility(showBackButton() ? View.VISIBLE : View.GONE);
            if (showBackButton()) {
                backButton.setText(getBackText());
            }
        }

        closeButton = (ImageView) rootView.findViewById(ResourceUtil.getId("yyml_fragment_close"));
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener3(this));
        }

        titleView = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_fragment_title"));
        if (titleView != null) {
            titleView.setText(getTitle());
        }

        accountLoginEntry = (RelativeLayout) rootView.findViewById(ResourceUtil.getId("yyml_bottom_account_login"));
        if (accountLoginEntry != null) {
            accountLoginEntry.setOnClickListener(new AccountLoginEntryClickListener(this));
        }

        accountRegisterEntry = (RelativeLayout) rootView.findViewById(ResourceUtil.getId("yyml_bottom_account_register"));
        if (accountRegisterEntry != null) {
            accountRegisterEntry.setOnClickListener(new AccountRegisterEntryClickListener(this));
        }

        phoneRegisterEntry = rootView.findViewById(ResourceUtil.getId("yyml_bottom_phone_register"));
        if (phoneRegisterEntry != null) {
            phoneRegisterEntry.setOnClickListener(new PhoneRegisterEntryClickListener(this));
        }

        // The game icon is only bound here; no behaviour is attached to it.
        gameIcon = (ImageView) rootView.findViewById(ResourceUtil.getId("yyml_iv_gameicon_img"));
    }

    protected void initContent() {

    }

    protected String getTitle() {
        return "title";
    }

    /**
     * Does nothing once detached, and any exception from finish is printed rather than thrown.
     */
    protected void finishActivity() {
        if (getActivity() != null) {
            try {
                getActivity().finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Throws a RuntimeException when the host is not a Navigator, since every footer listener
     * navigates through fragmentHost.
     */
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Navigator) {
            this.fragmentHost = (Navigator) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement IFragmentInterface");
        }
    }

    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken on attach.
        this.fragmentHost = null;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Below API 23 the framework calls only this overload, so the Navigator check is repeated
        // here. On later versions the Context overload has already done it.
        if (Build.VERSION.SDK_INT < 23) {
            if (activity instanceof Navigator) {
                this.fragmentHost = (Navigator) activity;
            } else {
                throw new RuntimeException(activity.toString() + " must implement ABC_Listener");
            }
        }
    }
}
