/*
 * Shows game notices one at a time, with previous and next buttons and a position counter.
 * initContent wires the views and calls bindViews, which requests the notices through SupportApi;
 * AnnouncementCallback later replaces notices and shows the first one.
 */
package com.yy.yyplaysdk;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.yy.yyplaysdk.model.Notice;
import com.yy.yyplaysdk.model.NoticeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏公告
 */

public class AnnouncementFragment extends BaseFragment2 implements View.OnClickListener {

    private TextView titleText;
    private TextView contentText;
    private TextView previousView;
    private TextView scheduleText;
    private TextView nextView;

    /**
     * Package-private so AnnouncementCallback can replace the list; it starts empty, so navigation
     * clicks before the response arrive do nothing.
     */
    List<Notice> notices = new ArrayList<>();
    /**
     * Changed only by showNotice after its bounds check, so it holds a valid index once a notice
     * has been shown.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_announcement_portrait");
    }

    @Override
    protected String getTitle() {
        return "游戏公告";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initContent() {
        titleText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_announcement_title"));
        contentText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_announcement"));
        previousView = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_previous_record"));
        scheduleText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_schedule"));
        nextView = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_next_record"));

        previousView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        // Lets long notice content scroll inside the TextView.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        LoginEventTracker.gameNoticePageView();

        bindViews();
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    private void bindViews() {
        SupportApi supportApi = new SupportApi();
        supportApi.getNotices(pageId, appObject.getAppData().serverId, new AnnouncementCallback(this, NoticeModel.class));
    }

    @Override
    public void onClick(View v) {
        // showNotice rejects out-of-range targets, so previous on the first notice or next on the
        // last has no effect.
        if (v == previousView) {
            showNotice(currentIndex - 1);
        } else if (v == nextView) {
            showNotice(currentIndex + 1);
        }
    }

    final void showNotice(int index) {
        // A null list, a negative index, or an index at or past the size is ignored, leaving the
        // display and currentIndex unchanged.
        if (null == notices || index < 0 || notices.size() <= index) {
            return;
        }
        currentIndex = index;

        Notice notice = notices.get(index);

        contentText.setText(Html.fromHtml(notice.getContent()));

        titleText.setText(notice.getTitle());
        // The counter is one-based: index 2 of a 5-item list shows 3/5.
        scheduleText.setText((index + 1) + "/" + notices.size());
    }
}
