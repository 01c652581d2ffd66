package com.tencent.wework.launch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import unnamed.AccountUtil;
import unnamed.Logger2;
import unnamed.LoginLauncher;
import unnamed.MainInitRunnable;

/**
 * The launcher. It shows the splash once per process, then runs the main initialisation
 * (MainInitRunnable): with nobody logged in it hands over to the login path and closes itself.
 * The logged-in main screen (bottom tabs, fragments, sync dialog) grows on main_content_view.
 * <p>
 * Extends FragmentActivity until com.tencent.wework.common.controller.SuperActivity exists; the
 * helpers need only FragmentActivity members (getSupportFragmentManager).
 */
public class WwMainActivity extends FragmentActivity {
    private static final String TAG = "WwMainActivity";

    /** How long the launch splash stays before the main initialisation runs, in ms. */
    public static final long SPLASH_DURATION = 1500L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MainInitRunnable mMainInitRunnable;
    private View mSplashView;
    private View mMainContentView;
    private boolean mSplashShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ww_main);
        mSplashView = findViewById(R.id.main_splash_view);
        mMainContentView = findViewById(R.id.main_content_view);

        // The splash shows on the first launcher start of the process only; later starts go on
        // at once, after onCreate has returned.
        long delay = 0L;
        if (WwApplication.showAppSplash()) {
            showSplash();
            delay = SPLASH_DURATION;
        }
        mMainInitRunnable = new MainInitRunnable(this);
        mHandler.postDelayed(mMainInitRunnable, delay);
        Logger2.i(TAG, "onCreate splash: " + mSplashShowing + ", delay: " + delay);
    }

    @Override
    protected void onDestroy() {
        // A launcher closed during the splash does not run the main initialisation any more.
        if (mMainInitRunnable != null) {
            mHandler.removeCallbacks(mMainInitRunnable);
        }
        super.onDestroy();
    }

    /** Run by MainInitRunnable once the splash time is over. */
    public static void runMainInit(WwMainActivity activity) {
        activity.mainInit();
    }

    private void mainInit() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        boolean logined = AccountUtil.isGrandLogin() && AccountUtil.isCurrentProfileLogin();
        Logger2.i(TAG, "runMainInit logined: " + logined);
        if (!logined) {
            // Nobody is logged in: the login path takes over and the launcher closes itself.
            LoginLauncher.startLogin(this, false);
            finish();
            return;
        }
        // Logged in: the splash gives way to the main content, where issue 4 builds the bottom
        // tabs (MainViewInitCallback.initMainView).
        hideSplash();
        mMainContentView.setVisibility(View.VISIBLE);
    }

    private void showSplash() {
        mSplashView.setVisibility(View.VISIBLE);
        mSplashShowing = true;
        WwApplication.setAppSplashShowed();
    }

    private void hideSplash() {
        mSplashView.setVisibility(View.GONE);
        mSplashShowing = false;
    }
}
