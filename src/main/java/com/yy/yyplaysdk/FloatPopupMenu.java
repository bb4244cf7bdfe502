/*
 * Popup strip of menu cells that opens beside the floating ball. Its width is computed once, at
 * construction, from how many shared items will be visible. Each show rebuilds the cells from
 * FloatMenuItem.ITEMS, skipping announcement when there is no notice and strategy when there is no
 * URL, and gives each cell a MenuItemClickHandler. Opening and closing are 100 ms alpha and scale
 * animations around a pivot near the ball. The close listener empties and hides the view. Clicks
 * reach the ItemClickListener later, through the handler's delayed runnables.
 */
package com.yy.yyplaysdk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yy.yyplaysdk.model.InitInfo;

public class FloatPopupMenu extends FrameLayout {

    /**
     * Callback when a menu item is clicked
     */
    public interface ItemClickListener {
        void onClick(FloatMenuItem item);
    }

    /**
     * Package-private so the delayed runnables can read it. When null, a click does only the
     * handler's own work.
     */
    ItemClickListener itemClickListener;

    /**
     * Holds the cells. It is emptied on each show and at the end of each close animation.
     */
    LinearLayout itemContainer;

    /**
     * The click handler reads this to get the login item and app id.
     */
    AppObject currentApp;

    /**
     * Fixed after construction. Later changes to init info alter which cells show, but not this
     * width.
     */
    private int contentWidth;

    public FloatPopupMenu(Context context, AppObject app) {
        super(context);
        currentApp = app;
        initLayout();
    }

    private void initLayout() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemContainer = new LinearLayout(getContext());
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(itemContainer, containerLayoutParams);

        // items without notice or strategy url are not shown, so they take no width
        InitInfo initInfo = currentApp.getInitInfo();
        // Counts the hidden items using the same tests show applies when skipping cells.
        int offset = 0;
        if (initInfo == null || initInfo.getChlCfg() == null || !initInfo.getChlCfg().isHasNotice()) {
            offset++;
        }
        if (initInfo == null || initInfo.getAppCfg() == null || TextUtils.isEmpty(initInfo.getAppCfg().getStrategyUrl())) {
            offset++;
        }
        // Example: 4 items with no notice but a strategy URL gives offset 1, so the width is
        // 3*SIZE + 10dp + SIZE. The last SIZE and the 10dp match the padding set in show.
        contentWidth = (FloatMenuItem.ITEMS.size() - offset) * FloatBallView.SIZE + ViewUtils.dpToPx(getContext(), 10.0F) + FloatBallView.SIZE;
        // Starts hidden; only show makes it visible.
        setVisibility(GONE);
    }

    public void show(boolean fromLeft) {
        setVisibility(VISIBLE);
        // Old cells are removed so that repeated shows do not stack them.
        itemContainer.removeAllViewsInLayout();
        itemContainer.setBackgroundResource(ResourceUtil.getDrawableId("yyml_float_window_content_bg"));
        // When the ball is on the left, the ball-side padding is on the left and the pivot sits
        // near the ball, so the strip grows away from it.
        if (fromLeft) {
            itemContainer.setPivotX(FloatBallView.SIZE / 2 + ViewUtils.dpToPx(getContext(), 5.0F));
            itemContainer.setPivotY(FloatBallView.SIZE / 2);
            itemContainer.setPadding(FloatBallView.SIZE, 0, ViewUtils.dpToPx(getContext(), 10.0F), 0);
        } else {
            // Mirrored case: the pivot is 5dp inside the right end, where the ball is.
            itemContainer.setPivotX(getContentWidth() - ViewUtils.dpToPx(getContext(), 5.0F));
            itemContainer.setPivotY(FloatBallView.SIZE / 2);
            itemContainer.setPadding(ViewUtils.dpToPx(getContext(), 10.0F), 0, FloatBallView.SIZE, 0);
        }

        InitInfo initInfo = currentApp.getInitInfo();
        for (FloatMenuItem item : FloatMenuItem.ITEMS) {
            if (TextUtils.equals(item.tag, LoginMenuConfig.ANNOUNCEMENT_TAG) && (initInfo == null ||
                    initInfo.getChlCfg() == null || !initInfo.getChlCfg().isHasNotice())) {
                continue;
            }
            if (TextUtils.equals(item.tag, LoginMenuConfig.STRATEGY_TAG) && (initInfo == null ||
                    initInfo.getAppCfg() == null || TextUtils.isEmpty(initInfo.getAppCfg().getStrategyUrl()))) {
                continue;
			}
			// Mutates the shared item. The red-point icon shows while pendingLogin is set and
			// pendingLogout is not. A help click sets pendingLogout, so the next show uses the
			// plain icon.
			if (TextUtils.equals(item.tag, LoginMenuConfig.HELP_TAG)) {
				if (currentApp.pendingLogin && !currentApp.pendingLogout) {
					item.iconResId = ResourceUtil.getDrawableId("yyml_icon_float_help_red_point");
				} else {
					item.iconResId = ResourceUtil.getDrawableId("yyml_icon_float_help");
				}
			}
            FloatMenuItemView itemView = new FloatMenuItemView(getContext(), item);
            if (fromLeft) {
                itemContainer.addView(itemView);
            } else {
                // Inserting at index 0 reverses the order, so the first item (account) still ends
                // up next to the ball on the right.
                itemContainer.addView(itemView, 0);
            }
            // The handler keeps the init info read at this show.
            itemView.setOnClickListener(new MenuItemClickHandler(this, item, initInfo));
        }

        // add an animation
        AnimatorSet set = new AnimatorSet();
        // Opens from half width, 0.9 height and half alpha to full size and opacity.
        set.playTogether(
                ObjectAnimator.ofFloat(itemContainer, "alpha", 0.5f, 1f),
                ObjectAnimator.ofFloat(itemContainer, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(itemContainer, "scaleY", 0.9f, 1f));
        set.setDuration(100L);
        set.start();
    }

    /**
     * Reverses the open animation. The view stays visible during the fade, and the listener hides
     * and empties it at the end.
     */
    public void animateOut() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(itemContainer, "alpha", 1f, 0.0f),
                ObjectAnimator.ofFloat(itemContainer, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(itemContainer, "scaleY", 1f, 0.9f));
        set.setDuration(100L);
        set.addListener(new MenuHideAnimatorListener(this));
        set.start();
    }

    /**
     * Holds a single listener; a later call replaces it.
     */
    public void setOnPopupItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Actually dismiss the menu
     */
    public void dismiss() {
        // The view is hidden and emptied before the fade starts, so the fade is not seen. The end
        // listener then repeats the same hide.
        setVisibility(GONE);
        itemContainer.removeAllViewsInLayout();

        animateOut();
    }

    public int getContentWidth() {
        return contentWidth;
    }
}
