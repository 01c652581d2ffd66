package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

import unnamed.JsApiListener;
import unnamed.Logger2;

/**
 * A screen with a top bar over the content layout the subclass names (baseContentLayout). It is
 * started with one Parcelable param (obtainIntent), which the screen reads back with getParam.
 * The bar's back button closes the screen. A subclass subscribed to the event centre gets the
 * events through onTPFEvent.
 */
public abstract class CommonActivity extends SuperActivity implements JsApiListener {
    public static final String TAG = "CommonActivity";

    private static final String EXTRA_KEY_PARAM = "extra_key_param";

    private TopBarView mTopBar;

    /** The intent that starts the screen of the class with the param. */
    public static Intent obtainIntent(Context context, Class<?> cls, Parcelable param) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_KEY_PARAM, param);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen keeps to portrait unless it follows the user's rotation setting.
        setRequestedOrientation(isOrientationUser()
                ? ActivityInfo.SCREEN_ORIENTATION_USER : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.common_activity_layout, null);
        mTopBar = root.findViewById(R.id.common_activity_top_bar);
        mTopBar.setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            }
        });
        int layout = baseContentLayout();
        if (layout != 0) {
            inflater.inflate(layout, (ViewGroup) root.findViewById(R.id.common_activity_content), true);
        }
        return root;
    }

    /** The param the screen was started with, or null. */
    public Parcelable getParam() {
        return getIntent().getParcelableExtra(EXTRA_KEY_PARAM);
    }

    public TopBarView getTopBar() {
        return mTopBar;
    }

    /** The layout shown under the top bar. */
    public abstract int baseContentLayout();

    /** The tag of the screen's log lines. */
    public String logTag() {
        return TAG;
    }

    /** Whether the screen turns with the device as the user's rotation setting allows. */
    public boolean isOrientationUser() {
        return false;
    }

    /** An event the subclass did not handle. */
    @Override
    public void onTPFEvent(String topic, int code, int param1, int param2, Object data) {
        Logger2.d(logTag(), "onTPFEvent unhandled", topic, code);
    }
}
