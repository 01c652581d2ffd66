/*
 * Shows an emergency-notification banner as an overlay window at the top of the screen, sliding it
 * down when shown and up when swiped away. One shared view comes from getInstance; show2 fills the
 * title, app name, icon and count, then adds the view to the WindowManager, while update only
 * refreshes text and layout of a banner that is already attached. Touch handling records where the
 * finger went down, and an upward drag of more than 220 pixels starts the hide animation and sets
 * swiped so the release does not also open the conversation. Clicking the body opens the
 * conversation given to setConversationItem from the top activity and removes the window, while
 * the close button only removes it. shouldShow keeps the banner away when the top screen already
 * shows an emergency conversation or one particular app detail page.
 */
package com.tencent.wework.common.views.floatwindow;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.OpenApiDetailActivity;
import com.zwfw.YueZhengYi.R;

import unnamed.Conversation2;
import unnamed.AppContext;
import unnamed.EmergencyNotifyHideListener;
import unnamed.Logger2;
import unnamed.ViewUtil;
import unnamed.WwActivityManager;

/**
 * 紧急通知浮窗
 *
 */
public class EmergencyNotifyLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Length of a tap: a move that comes after this much time since the press clears the pressed
     * state.
     */
    private static final long tapTimeout = ViewConfiguration.getTapTimeout();
    // 开始显示时的动画（位移）值
    private static final PropertyValuesHolder showAnimValues = PropertyValuesHolder.ofFloat("y", -500, 0);
    // 取消显示时的动画（位移）值
    private static final PropertyValuesHolder hideAnimValues = PropertyValuesHolder.ofFloat("y", 0, -500);

    /**
     * The one view built lazily by getInstance from the application context.
     */
    private static EmergencyNotifyLayout instance = null;

    // 基本唯一布局
    private LinearLayout rootLayout;
    // 关闭按钮
    private View closeBtn;
    // 标题文本
    private ConfigurableTextView titleText;
    // 内容文本
    private ConfigurableTextView contentText;
    // 应用名称及应用图标
    private ConfigurableTextView appNameText;
    private PhotoImageView iconImage;

    // 点击浮窗时打开的会话
    private Conversation2 conversationItem;

    //window 管理者
    private WindowManager windowManager;

    /**
     * WindowManager的布局参数
     */
    public static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    //点击超时的截止时间
    private long pressDeadline = 0;
    //是否响应了点击事件
    private boolean tapValid = true;
    //按下时的坐标
    private Point touchDownPoint = new Point();

    private int mScreenWidth = AppContext.getScreenWidth();
    private int mTouchSlop;
    // 拉动悬浮窗动作生效标记
    private boolean swiped = false;


    static {
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions
        // fall back to TYPE_SYSTEM_ERROR.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // NOT_TOUCH_MODAL passes touches outside the banner to the windows behind it, and
        // NOT_FOCUSABLE leaves key focus with the app below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    // 供动画监听器访问根布局
    public static LinearLayout getRootLayout(EmergencyNotifyLayout layout) {
        return layout.rootLayout;
    }

    // 供动画监听器访问 WindowManager
    public static WindowManager getWindowManager(EmergencyNotifyLayout layout) {
        return layout.windowManager;
    }

    public EmergencyNotifyLayout(Context context) {
        this(context, null);
    }

    public EmergencyNotifyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
        // With attachToRoot true, inflate returns this view, so rootLayout is this layout and the
        // click and touch handlers both act on it.
        rootLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.emergency_notify_layout, this, true);
        closeBtn = rootLayout.findViewById(R.id.emergency_close);
        contentText = rootLayout.findViewById(R.id.emergency_content);
        appNameText = rootLayout.findViewById(R.id.emergency_app);
        iconImage = findViewById(R.id.emergency_icon);
        titleText = findViewById(R.id.emergency_title);
        closeBtn.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        // The application context's window service keeps the overlay free of any single activity's
        // lifetime.
        windowManager = (WindowManager) AppContext.context.
                getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ViewUtil.expandTouchArea(closeBtn, 30);
    }

    /**
     * Nothing is shown when shouldShow rejects the current top activity; the icon falls back to
     * the bundled drawable.
     */
    public void show2(int count, String appName, String topName){
        if (!shouldShow()){
            return;
        }
        Logger2.d("EmergencyNotifyLayout", "show()");
        titleText.setText(R.string.notify);
        appNameText.setText(appName);
        iconImage.setImage(topName, R.drawable.emergency_notify_icon);
        updateCountText(count);
        addToWindow();
    }

    /**
     * Does nothing unless the banner is attached, and it undoes an earlier hide() so the new count
     * is seen.
     */
    public void update(int count, String appName) {
        if (!isAttached()) {
            return;
        }
        titleText.setText(R.string.notify);
        appNameText.setText(appName);
        updateCountText(count);
        if (rootLayout.getVisibility() == View.GONE) {
            rootLayout.setVisibility(View.VISIBLE);
        }
        try {
            windowManager.updateViewLayout(rootLayout, layoutParams);
        } catch (Exception e) {
            Logger2.w("EmergencyNotifyLayout", "updateRootLayout err: ", e);
        }
    }

    private void updateCountText(int count) {
        // A count of 150 gives "99+" and 5 gives "5"; the plural string is used only above 1, so 0
        // and 1 take the singular one.
        String countText = count > 99 ? "99+" : "" + count;
        contentText.setText(AppContext.getString(count > 1 ?
                        R.string.emergency_notify_contents : R.string.emergency_notify_content,
                countText));
    }

    private void addToWindow() {
        try {
            // The slide runs from y -500 to 0 over 500 ms, right after the view is attached.
            windowManager.addView(rootLayout, layoutParams);
            ObjectAnimator.ofPropertyValuesHolder(rootLayout, showAnimValues)
                    .setDuration(500).start();
        } catch (Exception e) {
            //添加 layout 异常
            Logger2.w("EmergencyNotifyLayout", "addToWindow err: ", e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves while it animates.
        int rawX = (int) event.getRawX();

        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Logger2.i("EmergencyNotifyLayout", "onTouchEvent ACTION_DOWN");
                touchDownPoint.x = rawX;
                touchDownPoint.y = rawY;
                tapValid = true;
                swiped = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If the finger goes down at y 400 and up at 150, moveY is -250, which is more
                // than 220 upward, so the banner slides away; downward or shorter drags do nothing
                // here.
                int moveY = rawY - this.touchDownPoint.y;
                if (moveY < 0 && Math.abs(moveY) > 220) {
                    // 向上拉动关闭当前显示的悬浮窗
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rootLayout, hideAnimValues)
                            .setDuration(500);
                    // The listener gets this layout and can reach its root layout and window
                    // manager through the static accessors above.
                    animator.addListener(new EmergencyNotifyHideListener(this));
                    animator.start();
                    swiped = true;
                }
                break;
        }
        // Like View's own handling, a disabled view still uses up the event when it is clickable.
        if (!isEnabled()) {
            return isClickable();
        }
        // The base class turns the release into a click, which is how onClick is reached.
        super.onTouchEvent(event);
        if (isClickable()) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    pressDeadline = SystemClock.uptimeMillis() + tapTimeout;
                    this.setPressed(true);
                    break;

                case MotionEvent.ACTION_UP:
                    // Only a release while still pressed returns true; every other path ends with
                    // false.
                    if (isPressed() && tapValid) {
                        boolean wasPlaySound = this.isSoundEffectsEnabled();
                        this.setSoundEffectsEnabled(false);
                        this.setSoundEffectsEnabled(wasPlaySound);
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Holding longer than the tap timeout and then moving drops the pressed look.
                    if (SystemClock.uptimeMillis() > pressDeadline) {
                        this.setPressed(false);
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * WindowManager.LayoutParams and a parent are both present only while the view is added to the
     * window.
     */
    private boolean isAttached() {
        return rootLayout.getLayoutParams() instanceof WindowManager.LayoutParams
                && rootLayout.getParent() != null;
    }

    /**
     * The null check is repeated inside the lock so two threads cannot both build the view.
     */
    public static EmergencyNotifyLayout getInstance() {
        if (instance == null) {
            synchronized (EmergencyNotifyLayout.class) {
                if (instance == null) {
                    instance = new EmergencyNotifyLayout(AppContext.context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns this, so it can be chained before show2.
     */
    public EmergencyNotifyLayout setConversationItem(Conversation2 conversationItem) {
        this.conversationItem = conversationItem;
        return this;
    }

    public boolean isShowing() {
        return isAttached();
    }

    /**
     * The swiped check stops a swipe-up release from also opening the conversation.
     */
    @Override
    public void onClick(View v) {
        //判断是否是关闭按钮
        if (v.equals(closeBtn)) {
            removeFromWindow();
        } else if (v.equals(rootLayout) && !swiped) {
            //查看详情
            ConversationListFragment.openConversation(WwActivityManager.getInstance().getTopActivity(), conversationItem, 0L, false);
            removeFromWindow();
        }
    }

    /**
     * The view stays in the window while hidden; update or makeVisible shows it again.
     */
    public void hide() {
        rootLayout.setVisibility(View.GONE);
    }

    public void makeVisible() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Errors from removing a view that is not attached are ignored, so calling this twice is
     * harmless.
     */
    public void removeFromWindow() {
        try {
            windowManager.removeView(rootLayout);
        } catch (Exception e) {
            //没有则忽略异常
        }
    }

    private boolean shouldShow(){
        Activity activity = WwActivityManager.getInstance().getTopActivity();
        if (activity instanceof MessageListActivity){
            MessageListActivity listActivity = (MessageListActivity) activity;
            Conversation2 conversation = listActivity.getConversationItem();
            if (null != conversation && conversation.isEmergencyNotify()){
                return false;
            }
        }else if (activity instanceof OpenApiDetailActivity){
            // Showing is blocked when this detail page belongs to app id 10077.
            if (((OpenApiDetailActivity) activity).appId == 10077){
                return false;
            }
        }
        return true;
    }
}
