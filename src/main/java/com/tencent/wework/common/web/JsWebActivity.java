package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.AndroidWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.AppContext;
import unnamed.Logger2;

/**
 * The app's web screen with the JS bridge: a top bar and a {@link JsWebFragment} showing the page.
 * The static entries without the bridge open the plain web screen AndroidWebViewActivity.
 */
public class JsWebActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private static final String TAG = "JsWebActivity";
    static final String EXTRA_URL = "extra_key_url";
    /** The app the page belongs to (long; none when absent) and its agent id (int). */
    public static final String EXTRA_APP_ID = "extra_key_app_id";
    public static final String EXTRA_AGENT_ID = "extra_key_agent_id";
    /** The chat the page is opened from (long; none when absent): the page's getCurChat answers it. */
    public static final String EXTRA_CONVERSATION_ID = "extra_key_conversation_id";
    static final String EXTRA_JUMP_TYPE = "extra_key_jump_type";
    static final String EXTRA_LIST_URL = "extra_key_list_url";

    private TopBarView mTopBarView;
    private JsWebFragment mFragment;

    /**
     * Opens url in this screen from context (the app's context when null: a new task). jumpType:
     * what the page is for (its caller's kind of page, kept with the screen); listUrl: when given,
     * the top bar's right button opens it (the page's history list).
     */
    public static void openUrl(Context context, String url, int jumpType, String listUrl) {
        Context from = context == null ? AppContext.context : context;
        Intent intent = new Intent(from, JsWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_JUMP_TYPE, jumpType);
        intent.putExtra(EXTRA_LIST_URL, listUrl);
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * Opens url in the web screen as the signed-in user: the page's own title replaces the
     * given one as soon as it has loaded.
     */
    public static void startWebActivityForAuth(String title, String url) {
        AndroidWebViewActivity.a(AppContext.context, title, url, false, true);
    }

    /** As startWebActivityForAuth(title, url), opened from context (a new task when it is no Activity). */
    public static void startWebActivityForAuth(Context context, String url) {
        AndroidWebViewActivity.a(context, "", url, false, true);
    }

    /**
     * Opens url in the web screen from context, under title (defaultTitle when title is empty).
     * keepTitle: the bar keeps that title instead of the page's own. This web screen has no
     * scenes, apps or caller extras: scene, appId and extras are not handed on.
     */
    public static void start(Context context, String title, String url, String defaultTitle, boolean keepTitle,
            String scene, long appId, Intent extras) {
        AndroidWebViewActivity.a(context, TextUtils.isEmpty(title) ? defaultTitle : title, url, keepTitle, true);
    }

    /** Opens url in the web screen from the activity, under title. */
    public static void open(android.app.Activity activity, String title, String url) {
        AndroidWebViewActivity.a(activity, title, url, false, true);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBarView = new TopBarView(this);
        root.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.widget_frame);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        Logger2.i(TAG, "open", intent.getStringExtra(EXTRA_URL), intent.getIntExtra(EXTRA_JUMP_TYPE, 0));
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, android.R.drawable.ic_menu_revert, null);
        if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_LIST_URL))) {
            mTopBarView.setButton(TopBarView.BUTTON_RIGHT, 0, getString(com.zwfw.YueZhengYi.R.string.js_web_history));
        }
        mTopBarView.setOnButtonClickedListener(this);
        View container = ((ViewGroup) mTopBarView.getParent()).getChildAt(1);
        Object restored = getSupportFragmentManager().findFragmentById(container.getId());
        if (restored instanceof JsWebFragment) {
            mFragment = (JsWebFragment) restored;
        } else {
            mFragment = JsWebFragment.newInstance(intent.getStringExtra(EXTRA_URL),
                    intent.getLongExtra(EXTRA_APP_ID, 0), getAgentId());
            getSupportFragmentManager().beginTransaction().add(container.getId(), mFragment).commitNow();
        }
    }

    /** The agent id of the app whose page this is (0: none). */
    public int getAgentId() {
        return getIntent().getIntExtra(EXTRA_AGENT_ID, 0);
    }

    /** The page this screen shows. */
    public JsWebFragment getFragment() {
        return mFragment;
    }

    /** The page's own title replaces the bar's. */
    void setPageTitle(String title) {
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, title);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        if (buttonIndex == TopBarView.BUTTON_LEFT) {
            onBackClick();
        } else if (buttonIndex == TopBarView.BUTTON_RIGHT) {
            openUrl(this, getIntent().getStringExtra(EXTRA_LIST_URL), 0, null);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment == null || !mFragment.handleBackKeyClicked()) {
            super.onBackPressed();
        }
    }
}
