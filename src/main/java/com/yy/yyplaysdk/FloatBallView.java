/*
 * A 48dp floating ball drawn as a shadow image beneath a logo image, driven by touch events from
 * FloatTouchListener. A press that moves past ViewUtils.touchSlop becomes a drag whose positions
 * go to OperateListener.onDragUpdate; on release the ball animates to the nearer side edge and a 3
 * s hide timer starts. When the timer fires, HideTimerTask posts DockRunnable, which slides the
 * logo half off the edge, rotates it and dims it, and dragging or clicking plays the reverse peek
 * animation. busy is set by each accepted click and cleared when a shadow fade ends, so taps in
 * between are dropped.
 */
package com.yy.yyplaysdk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class FloatBallView extends FrameLayout {
    /**
     * Touch states: IDLE becomes PRESSED on down, PRESSED becomes DRAGGING once movement passes
     * the slop, and resetTouch returns to IDLE on up or cancel.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PRESSED = 1;
    private static final int STATE_DRAGGING = 2;
    /**
     * Computed once when the class loads, from AppContext.context, so that context must be set
     * before this class is first used.
     */
    public static final int SIZE = ViewUtils.dpToPx(AppContext.context, 48);
    /**
     * ANIM_DURATION_MS is the snap time for a half-width distance and is scaled by the distance
     * travelled; SNAP_DURATION_MS is the length of the dock slide.
     */
    private static final long ANIM_DURATION_MS = 500;
    private static final long SNAP_DURATION_MS = 300;
    private static final float DEFAULT_ALPHA = 1;
    private static final int HIDE_DELAY_MS = 3000;

    private ImageView logoView;
    private ImageView shadowView;
    /**
     * Window visible frame used by animateToEdge; it is measured on first use and cleared by
     * onAppChange so it gets measured again.
     */
    private Rect visibleFrame;

    /**
     * lastX/lastY and touchStartX/touchStartY are positions inside the view (getX/getY);
     * touchStart is later subtracted from raw screen coordinates to get the view's own screen
     * position.
     */
    private int lastX;
    private int lastY;
    private int touchStartX;
    private int touchStartY;
    private int state;
    /**
     * Cleared while the edge snap runs, so FloatTouchListener ignores touches until
     * LeftDockEndListener or RightDockEndListener sets it back.
     */
    boolean touchEnabled;
    /**
     * Set by DockRunnable once the ball is hidden at an edge; cleared by DockClickEndListener when
     * a peek ends.
     */
    boolean docked = false;

    private Timer hideTimer;
    private TimerTask hideTask;
    /**
     * The current dock or peek animation; it is cancelled before a new one starts so two
     * animations never drive logoView at once.
     */
    private AnimatorSet animatorSet;
    OperateListener operateListener;
    boolean busy = false;

    public interface OperateListener {
        void onClick();

        void onDragUpdate(int x, int y);

        void onDragEnd();
    }

    private OnTouchListener touchListener = new FloatTouchListener(this);

    /**
     * Single shared instance, so HideTimerTask and DockRunnable always hand CallbackRegistry the
     * same Runnable.
     */
    Runnable dockRunnable = new DockRunnable(this);

    public FloatBallView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 应用切换时清除缓存的可见区域
     */
    public void onAppChange() {
        visibleFrame = null;
    }

    /**
     * 重置FloatBallView的显示状态
     */
    public void reset() {
        // Brings the ball fully into view: it peeks out if docked, the pending hide is stopped,
        // the shadow is hidden and the logo background is made opaque.
        setLogoAlpha(DEFAULT_ALPHA);
        showDocked();
        cancelTimers();
        shadowView.setAlpha(0);
        logoView.getBackground().setAlpha(255);
    }

    private void initViews() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(SIZE, SIZE);
        setLayoutParams(lp);

        // 整体背景 再 后面的阴影
        shadowView = new ImageView(getContext());
        shadowView.setImageResource(ResourceUtil.getResourceId("yyml_float_shadow_image"));
        shadowView.setPadding(ViewUtils.dpToPx(getContext(), 5), ViewUtils.dpToPx(getContext(), 5), ViewUtils.dpToPx(getContext(), 5), ViewUtils.dpToPx(getContext(), 5));
        shadowView.setAlpha(0);
        LayoutParams shadowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(shadowView, shadowParams);


        // 背景 与图标
        logoView = new ImageView(getContext());
        logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        logoView.setBackgroundResource(ResourceUtil.getResourceId("yyml_float_logo_bg"));
        logoView.setImageResource(ResourceUtil.getResourceId("yyml_icon_float"));
        logoView.setPadding(ViewUtils.dpToPx(getContext(), 2), ViewUtils.dpToPx(getContext(), 2), ViewUtils.dpToPx(getContext(), 2), ViewUtils.dpToPx(getContext(), 2));
        setLogoAlpha(DEFAULT_ALPHA);
        LayoutParams logoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        logoParams.setMargins(ViewUtils.dpToPx(getContext(), 5), ViewUtils.dpToPx(getContext(), 5), ViewUtils.dpToPx(getContext(), 5), ViewUtils.dpToPx(getContext(), 5));
        addView(logoView, logoParams);

        setState(STATE_IDLE);
        touchEnabled = true;
        setOnTouchListener(touchListener);
    }

    public void setOnOperateListener(OperateListener l) {
        operateListener = l;
    }

    private void setLogoAlpha(float a) {
        if (logoView != null) {
            logoView.setAlpha(a);
        }
    }

    private void setState(int state) {
        this.state = state;
    }

    private boolean isState(int state) {
        return state == this.state;
    }


    void onTouchDown(MotionEvent ev) {
        if (isState(STATE_IDLE)) {
            setState(STATE_PRESSED);
            // Adding .5f before the int cast rounds non-negative coordinates to the nearest pixel,
            // e.g. 12.6 becomes 13.
            touchStartX = (int) (ev.getX() + .5f);
            touchStartY = (int) (ev.getY() + .5f);
            lastX = touchStartX;
            lastY = touchStartY;
            setLogoAlpha(DEFAULT_ALPHA);
        }
    }

    void onTouchMove(MotionEvent ev) {
        if (isState(STATE_PRESSED)) {
            int curX = (int) (ev.getX() + .5f);
            int curY = (int) (ev.getY() + .5f);
            // While PRESSED, lastX still equals the down point, so slop is measured from there;
            // with a slop of 8, a 9px move on either axis starts the drag.
            if (Math.abs(curX - lastX) > ViewUtils.touchSlop || Math.abs(curY - lastY) > ViewUtils.touchSlop) {
                // 更新拖动状态
                setState(STATE_DRAGGING);
                // The event that crosses the slop is applied at once, so the ball moves on the
                // first drag frame.
                dragTo(ev);
            }
        } else if (isState(STATE_DRAGGING)) {
            dragTo(ev);
        }
    }

    final void onTouchUp(MotionEvent ev) {
        if (isState(STATE_PRESSED)) {
            // A tap that comes while a shadow fade is still running is dropped; the touch state is
            // still reset.
            if (busy) {
                resetTouch();
                return;
            }
            busy = true;
            // 是点击.
            handleClick();
        } else if (isState(STATE_DRAGGING)) {
            // 结束拖动
            int curX = (int) (ev.getRawX() + .5f);
            int curY = (int) (ev.getRawY() + .5f);
            // Raw screen position minus the offset inside the view gives the view's screen
            // left/top, e.g. raw x 300 with touchStartX 20 gives 280.
            int finalX = curX - touchStartX;
            int finalY = curY - touchStartY;
            animateToEdge(finalX, finalY);
            // 隐藏计时
            scheduleHide();
        }
        // Every path, including a cancel while IDLE, ends back in IDLE.
        resetTouch();
    }

    private void dragTo(MotionEvent ev) {
        // A docked ball is brought back out before it follows the finger.
        showDocked();
        int curX = (int) (ev.getRawX() + .5f);
        int curY = (int) (ev.getRawY() + .5f);
        lastX = (int) (ev.getX() + .5f);
        lastY = (int) (ev.getY() + .5f);
        if (operateListener != null) {
            operateListener.onDragUpdate(curX - touchStartX, curY - touchStartY);
        }
    }

    private void resetTouch() {
        setState(STATE_IDLE);
        touchStartX = touchStartY = touchStartX = lastY = 0;
    }

    public void hideShadow() {
        // The shadow fades out while the logo background fades back to opaque over 100 ms;
        // FadeInEndListener then restarts the hide timer.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(shadowView, "alpha", 1, 0),
                ObjectAnimator.ofInt(logoView.getBackground(), "alpha", 0, 255)
        );
        set.setDuration(100);
        set.addListener(new FadeInEndListener(this));
        set.start();
    }

    public void showShadow() {
        // The hide timer is stopped first so the ball cannot dock while the shadow shows;
        // FadeOutEndListener then clears busy.
        cancelTimers();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(shadowView, "alpha", 0, 1),
                ObjectAnimator.ofInt(logoView.getBackground(), "alpha", 255, 0)
        );
        set.setDuration(100);
        set.addListener(new FadeOutEndListener(this));
        set.start();
    }

    /**
     * 平滑移动到最近的边缘
     */
    private void animateToEdge(int finalX, int finalY) {
        // Measured once per app; onAppChange forces a new measurement.
        if (visibleFrame == null) {
            View rootView = getRootView();
            visibleFrame = new Rect();
            rootView.getWindowVisibleDisplayFrame(visibleFrame);
        }
        ValueAnimator anim;
        long duration;
        int edgeHalf = visibleFrame.width() / 2;
        // edgeHalf is half the visible width and the point that splits left from right; 360 is
        // used when the frame reports no width.
        if (edgeHalf <= 0) {
            // 取不到可见区域宽度时使用默认值
            edgeHalf = 360;
        }
        // The ball's centre picks the side, e.g. frame width 1080 gives edgeHalf 540, and with
        // ball width 144 and finalX 400 the centre is 472 < 540, so the ball goes left.
        if (getWidth() / 2 + finalX < edgeHalf) {
            // 左边
            duration = ANIM_DURATION_MS * finalX / edgeHalf;
            duration = duration < 0 ? 10 : duration;
            anim = ValueAnimator.ofInt(finalX, 0);
            anim.setDuration(duration);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(new LeftDragUpdateListener(this, finalY));
            anim.addListener(new LeftDockEndListener(this));
            anim.start();
        } else {
            // 右边
            duration = ANIM_DURATION_MS * (visibleFrame.width() - finalX) / edgeHalf;
            duration = duration < 0 ? 10 : duration;
            anim = ValueAnimator.ofInt(finalX, visibleFrame.width() - getWidth());
            anim.setDuration(duration);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(new RightDragUpdateListener(this, finalY));
            anim.addListener(new RightDockEndListener(this));
            anim.start();
        }
        // Touch stays off until the snap's end listener runs.
        touchEnabled = false;
    }

    /**
     * 隐藏左边
     */
    void dockLeft() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // The logo overshoots to -SIZE, then settles shifted left by half its width.
        playDockAnimation(true, -SIZE, -SIZE / 2);
    }

    /**
     * 隐藏右边
     */
    void dockRight() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        playDockAnimation(false, SIZE, SIZE / 2);
    }


    /**
     * 完全显示图标
     */
    void showDocked() {
        // Does nothing unless docked; the peek starts from the half-width offset left by
        // dockLeft/dockRight, returns the logo to 0 and fires no click.
        if (docked) {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            boolean isOnLeft;
            int dragLeft;
            if (isOnLeft()) {
                isOnLeft = true;
                dragLeft = -SIZE / 2;
            } else {
                isOnLeft = false;
                dragLeft = SIZE / 2;
            }
            int toLocation = 0;
            playPeekAnimation(isOnLeft, dragLeft, toLocation, false);
        }
    }

    /**
     * 处理图标被点击式的动画
     */
    void handleClick() {
        // A docked ball first plays the peek, and DockClickEndListener reports the click when the
        // peek ends; an undocked ball reports it at once.
        if (docked) { // 已吸附
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            boolean isOnLeft;
            int dragLeft;
            if (isOnLeft()) {
                isOnLeft = true;
                dragLeft = -SIZE / 2;
            } else {
                isOnLeft = false;
                dragLeft = SIZE / 2;
            }
            int toLocation = 0;
            playPeekAnimation(isOnLeft, dragLeft, toLocation, true);
        } else {
            if (operateListener != null) {
                operateListener.onClick();
            }
        }
    }

    /**
     * 隐藏到某一边的动画
     */
    private void playDockAnimation(boolean isOnLeft, int dragTranslationX, int toLocation) {
        // Three values: from 0 out to dragTranslationX, then back to toLocation, e.g. 0 to -SIZE
        // to -SIZE/2 on the left.
        ObjectAnimator initDock = ObjectAnimator.ofFloat(logoView, "translationX", 0, dragTranslationX, toLocation);
        initDock.setInterpolator(new DecelerateInterpolator());
        initDock.setDuration(SNAP_DURATION_MS);
        float rotateR = isOnLeft ? 90 : -90;
        ObjectAnimator rotate = ObjectAnimator.ofFloat(logoView, "rotation", 0, rotateR);
        rotate.setDuration(150);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(logoView, "alpha", 1, 0.5f);
        // Dimming to half opacity starts 2 s after docking, while the slide and rotation finish
        // within 300 ms.
        alpha.setStartDelay(2000);
        alpha.setDuration(150);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(initDock, rotate, alpha);
        animatorSet.start();
    }

    /**
     * 贴着某一侧一点点动画
     */
    private void playPeekAnimation(boolean isOnLeft, int dragTranslationX, int toLocation, boolean clickAfter) {
        // Undoes the dock animation: translation from the half-width offset to toLocation,
        // rotation back to 0 and alpha from 0.5 to 1.
        ObjectAnimator peekShow = ObjectAnimator.ofFloat(logoView, "translationX", dragTranslationX, toLocation);
        peekShow.setInterpolator(new DecelerateInterpolator());
        peekShow.setDuration(50);
        float rotateR = isOnLeft ? 90 : -90;
        ObjectAnimator rotate = ObjectAnimator.ofFloat(logoView, "rotation", rotateR, 0);
        rotate.setDuration(150);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(logoView, "alpha", 0.5f, 1f);
        alpha.setDuration(50);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(peekShow, rotate, alpha);
        animatorSet.start();
        animatorSet.addListener(new DockClickEndListener(this, clickAfter));
    }

    void scheduleHide() {
        // Any earlier countdown is cancelled so only one hide is pending; HideTimerTask runs after
        // 3000 ms on the Timer's own thread.
        cancelTimers();
        hideTimer = new Timer();
        hideTask = new HideTimerTask(this);
        hideTimer.schedule(hideTask, HIDE_DELAY_MS);
    }

    final void cancelTimers() {
        if (hideTimer != null) {
            // A cancelled Timer cannot accept new tasks, so both fields are nulled and
            // scheduleHide always creates fresh ones.
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
    }

    /**
     * 当前图标是否靠屏幕左边
     */
    public boolean isOnLeft() {
        // The cast requires the view to sit in a window with WindowManager.LayoutParams. x is
        // compared with half of ViewUtils.shortSide, e.g. shortSide 1080 puts x 540 on the left
        // and 541 on the right.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
        int halfWidth = ViewUtils.shortSide / 2;
        return lp.x <= halfWidth;
    }
}
