package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import unnamed.AccountUtil;
import unnamed.LoadingDialog;
import unnamed.Logger2;

/**
 * The base of the app's screens. onCreate runs the screen's set-up steps in order: initLayout
 * (the content view), bindView (find the views), initData (read the intent, build adapters),
 * initView (fill the views). It also keeps the status bar in the screen's colours and owns the
 * modal progress dialog.
 */
public class SuperActivity extends FragmentActivity {
    private static final String TAG = "SuperActivity";

    private LoadingDialog mProgressDialog;
    private boolean mCreatedSignedIn;
    private boolean mStatusBarAdjusted;
    /** Set once the screen is being destroyed. */
    protected boolean mOnDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isOrientationUser()) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        super.onCreate(savedInstanceState);
        mCreatedSignedIn = AccountUtil.isCurrentProfileLogin();
        View content = initLayout(getLayoutInflater());
        if (content != null) {
            setContentView(content);
        }
        bindView();
        initData(this, null);
        initView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The status bar takes the top bar's colour unless the screen has set it up itself.
        if (!mStatusBarAdjusted) {
            adjustSystemStatusBar(null, getTopBarBackgroundColor(), null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen of the signed-in app that outlived its session (logged out meanwhile) closes;
        // the logout has already opened the login. Login screens live without a session.
        if (mCreatedSignedIn && !isLoginActivity() && !AccountUtil.isCurrentProfileLogin()) {
            Logger2.w(TAG, "onResume: session ended, finish " + getClass().getSimpleName());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mOnDestroy = true;
        dismissProgress();
        super.onDestroy();
    }

    /** Whether the screen turns with the device as the user's rotation setting allows. */
    public boolean isOrientationUser() {
        return false;
    }

    /** Returns the content view to set, or null when the screen sets its content itself. */
    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    /** Finds the views of the content; runs after initLayout. */
    public void bindView() {
    }

    /** Reads the screen's data (intent extras, adapters); runs after bindView. */
    public void initData(Context context, AttributeSet attrs) {
    }

    /** Fills the views; runs last. */
    public void initView() {
    }

    /** Shows the current data again; screens call it when their data changed. */
    public void refreshView() {
    }

    /** A login-path screen: it needs no signed-in account. */
    public boolean isLoginActivity() {
        return false;
    }

    /** The colour of the screen's top bar; the status bar takes it on. */
    public int getTopBarBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * Dark status bar icons (for a light bar): TRUE / FALSE, or null to let the bar colour decide.
     */
    public Boolean isStatusBarLightColor() {
        return null;
    }

    /** The top bar's back button: by default the same as the back key. */
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Colours the status bar. lightStatusBar: dark icons (null: isStatusBarLightColor(), or else
     * judged from the colour); color: the bar colour (0 is transparent); drawBehind: the content
     * reaches under the status bar (null leaves it as it is).
     */
    public void adjustSystemStatusBar(Boolean lightStatusBar, int color, Boolean drawBehind) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        mStatusBarAdjusted = true;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (drawBehind != null) {
            WindowCompat.setDecorFitsSystemWindows(window, !drawBehind);
        }
        Boolean light = lightStatusBar != null ? lightStatusBar : isStatusBarLightColor();
        if (light == null) {
            light = Color.alpha(color) == 0 || isLightColor(color);
        }
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    public void showProgress(String message) {
        showProgress(message, -1);
    }

    /** Shows (or updates) the modal progress dialog; progress 0..100 adds a percentage. */
    public void showProgress(String message, int progress) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgress(progress);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (RuntimeException e) {
                Logger2.w(TAG, "dismissProgress", e);
            }
        }
        mProgressDialog = null;
    }

    /** Closes the progress dialog of the context's screen, when that is a SuperActivity. */
    public static void dismissProgress(Context context) {
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).dismissProgress();
        }
    }

    /** Whether the screen shows the account's watermark over its content (a secret file). */
    public boolean shouldShowWaterMask() {
        return false;
    }

    /** Lays the signed-in account's name faintly over the content, or takes it off, as shouldShowWaterMask says. */
    public void updateWaterMask() {
        ViewGroup content = findViewById(android.R.id.content);
        View mark = content == null ? null : content.findViewWithTag("water_mask");
        if (mark == null && content != null && shouldShowWaterMask()) {
            TextView text = new TextView(this);
            text.setTag("water_mask");
            text.setText(AccountUtil.getAccountName());
            text.setTextColor(0x22000000);
            text.setTextSize(28);
            text.setGravity(Gravity.CENTER);
            text.setRotation(-30);
            content.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mark = text;
        }
        if (mark != null) {
            mark.setVisibility(shouldShowWaterMask() ? View.VISIBLE : View.GONE);
        }
    }

    /** An event of a topic the screen subscribed to at the event centre; the base only logs it. */
    public void onTPFEvent(String topic, int code, int param1, int param2, Object data) {
        Logger2.d(getClass().getSimpleName(), "onTPFEvent", topic, code);
    }

    /** The user left the screen with Home (or for another app). */
    public void onHomeKeyPressed() {
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        onHomeKeyPressed();
    }

    /** Adds what this screen hands on to a screen it starts; the base hands on nothing. */
    public void forwardIntentExtra(Intent intent) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        forwardIntentExtra(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    /** Whether the screen turns its content itself on a rotation, rather than the system. */
    public boolean controlOrientationBySelf() {
        return false;
    }

    private static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
