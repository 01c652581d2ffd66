/*
 * Drives one gesture-lock drawing session. initData reads the Param so that mState and mHideTopBar
 * are set before initView builds the top bar and the first tip, and bindView finds the views in
 * the inflated layout. Each finished drawing reaches onPatternDetected, which passes it to
 * setGesture or verifyGesture. setGesture keeps the first drawing in mFirstPattern between calls,
 * and both methods show errors through the view and the tip text.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.controller.AppLockChecker;
import com.tencent.wework.login.controller.LoginConfigGestureActivity;
import com.tencent.wework.login.model.AppLockSetting;
import com.tencent.wework.setting.views.GestureLockView;
import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;
import unnamed.ToastUtil;

/**
 * The gesture lock screen. Its Param (extra EXTRA_PARAM) names the state and whether the top bar
 * hides. STATE_SET: the gesture is drawn twice (at least AppLockSetting.MIN_GESTURE_NODES nodes,
 * both the same) and then stored; STATE_VERIFY: the drawn gesture must be the stored one, a wrong
 * one is refused and may be drawn again. Either ends with RESULT_OK and closes the screen.
 */
public class SettingGestureActivity extends SuperActivity implements GestureLockView.OnPatternListener {
    private static final String TAG = "SettingGestureActivity";

    public static final String EXTRA_PARAM = "gesture_param";
    public static final int STATE_SET = 1;
    public static final int STATE_VERIFY = 2;

    /**
     * Opaque ARGB colours for the tip text: dark grey normally, red for an error.
     */
    private static final int COLOR_TIPS = 0xFF222222;
    private static final int COLOR_TIPS_ERROR = 0xFFE64340;

    protected TopBarView mTopbar;
    private TextView mTipsView;
    private GestureLockView mGestureView;
    /**
     * Kept when the intent carries no Param, so a bare start sets a new gesture.
     */
    private int mState = STATE_SET;
    private boolean mHideTopBar;
    /** The first drawing while setting, waiting for its confirmation. */
    private String mFirstPattern;

    /** An intent for the gesture screen (or a subclass) in the given state. */
    public static Intent makeIntent(Context context, Class<? extends SettingGestureActivity> screen, int state,
                                    boolean hideTopBar) {
        Intent intent = new Intent(context, screen);
        // The state and the top-bar flag travel as one parcelable Param, which initData reads
        // back.
        intent.putExtra(EXTRA_PARAM, new LoginConfigGestureActivity.Companion.Param(state, hideTopBar));
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.setting_gesture_layout, null);
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopbar = findViewById(R.id.top_bar_view);
        mTipsView = findViewById(R.id.gesture_tips);
        mGestureView = findViewById(R.id.gesture_lock_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // A missing Param leaves the field defaults: STATE_SET with the top bar shown.
        LoginConfigGestureActivity.Companion.Param param = getIntent().getParcelableExtra(EXTRA_PARAM);
        if (param != null) {
            mState = param.getState();
            mHideTopBar = param.getHideTopBar();
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        if (mHideTopBar) {
            mTopbar.setVisibility(View.GONE);
        }
        showTips(mState == STATE_VERIFY ? R.string.gesture_verify_tips : R.string.gesture_set_tips, false);
        mGestureView.setOnPatternListener(this);
    }

    /**
     * Protected so a subclass can lay out its own top bar. It runs before the hide check in
     * initView, so hiding applies to whatever it built.
     */
    protected void initTopBar() {
        mTopbar.setButton(TopBarView.BUTTON_LEFT, R.drawable.top_bar_back_black, null);
        mTopbar.setButton(TopBarView.BUTTON_TITLE, 0,
                mState == STATE_VERIFY ? R.string.gesture_verify_title : R.string.gesture_set_title);
        mTopbar.setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            }
        });
    }

    @Override
    public void onPatternDetected(String pattern) {
        if (mState == STATE_VERIFY) {
            verifyGesture(pattern);
        } else {
            setGesture(pattern);
        }
    }

    private void setGesture(String pattern) {
        if (mFirstPattern == null) {
            // The length of the pattern string is what is checked against the minimum. A first
            // drawing that is too short is refused, and mFirstPattern stays null.
            if (pattern.length() < AppLockSetting.MIN_GESTURE_NODES) {
                mGestureView.showError();
                showTips(R.string.gesture_too_short, true);
                return;
            }
            mFirstPattern = pattern;
            // The accepted first drawing is cleared from the view so the confirmation starts on an
            // empty grid.
            mGestureView.clearPattern();
            showTips(R.string.gesture_confirm_tips, false);
            return;
        }
        if (!mFirstPattern.equals(pattern)) {
            // Start over: the next drawing is a new first one.
            mFirstPattern = null;
            mGestureView.showError();
            showTips(R.string.gesture_not_match, true);
            return;
        }
        // Reached only when two drawings in a row were equal and the first one was long enough.
        AppLockSetting.setGesture(pattern);
        Logger2.i(TAG, "gesture set");
        ToastUtil.show(R.string.gesture_set_success);
        setResult(RESULT_OK);
        finish();
    }

    private void verifyGesture(String pattern) {
        // A refused gesture leaves the state as it is, and the next drawing is checked the same
        // way.
        if (!AppLockSetting.checkGesture(pattern)) {
            Logger2.i(TAG, "gesture refused");
            mGestureView.showError();
            showTips(R.string.gesture_verify_wrong, true);
            return;
        }
        Logger2.i(TAG, "gesture verified");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Every tip change also sets its colour, so an earlier error's red never stays on a normal
     * tip.
     */
    private void showTips(int textRes, boolean error) {
        mTipsView.setText(textRes);
        mTipsView.setTextColor(error ? COLOR_TIPS_ERROR : COLOR_TIPS);
    }

    @Override
    public void onBackPressed() {
        // Only the verify state opened as the lock check, as AppLockChecker reads from the intent,
        // takes this path. finishAffinity also closes the activities below this one in its task.
        if (mState == STATE_VERIFY && AppLockChecker.isLockCheck(getIntent())) {
            // The lock's check cannot be stepped past: back leaves the app.
            finishAffinity();
            return;
        }
        super.onBackPressed();
    }
}
