/*
 * Opens for an app id, finds that app's cached conversation and wraps it in a Conversation2. With
 * no conversation found, the screen closes at once. The two check boxes send SetTop or SetShield
 * to ConversationService. Each answer goes to onConversationChanged, which keeps the returned
 * conversation on success, sets RESULT_OK and redraws from the kept state. A caller using the
 * requestCode start learns this way whether anything changed.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.zwfw.YueZhengYi.R;

import unnamed.Conversation2;
import unnamed.Logger2;

/**
 * The menu of an app's conversation (the app's notices), opened from the app's avatar: the
 * conversation's name, and pinning and muting it for the user.
 */
public class CommonAppConvMenuActivity extends CommonActivity {
    private static final String TAG = "CommonAppConvMenuActivity";

    /**
     * An intent without the app id gives 0.
     */
    private static final String EXTRA_KEY_APP_ID = "extra_key_app_id";

    private long mAppId;
    private Conversation2 mConversation;
    private TextView mNameView;
    private CheckBox mTopCheckBox;
    private CheckBox mShieldCheckBox;

    public static void start(Activity activity, long appId) {
        activity.startActivity(createIntent(activity, appId));
    }

    public static void start(Activity activity, long appId, int requestCode) {
        activity.startActivityForResult(createIntent(activity, appId), requestCode);
    }

    private static Intent createIntent(Context context, long appId) {
        Intent intent = new Intent(context, CommonAppConvMenuActivity.class);
        intent.putExtra(EXTRA_KEY_APP_ID, appId);
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();
        mNameView = findViewById(R.id.app_conv_menu_name);
        mTopCheckBox = findViewById(R.id.app_conv_menu_top);
        mShieldCheckBox = findViewById(R.id.app_conv_menu_shield);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mAppId = getIntent().getLongExtra(EXTRA_KEY_APP_ID, 0L);
        // The app's conversation has the app id as its remote id.
        Conversation conversation = ConversationService.getService().GetCacheConversationByKey(0, mAppId);
        // Left null when the cache has no conversation for the app, so initView can close the
        // screen.
        mConversation = conversation == null ? null : new Conversation2(conversation);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.app_conv_menu_title);
        // Checked before refreshView and the listeners, both of which dereference mConversation.
        if (mConversation == null) {
            Logger2.w(TAG, "no conversation of app", mAppId);
            finish();
            return;
        }
        refreshView();
        // The click listener runs after the box has toggled, so isChecked is the state asked for.
        // The box shows it until the core answers.
        mTopCheckBox.setOnClickListener(v -> setTop(mTopCheckBox.isChecked()));
        mShieldCheckBox.setOnClickListener(v -> setShield(mShieldCheckBox.isChecked()));
    }

    @Override
    public void refreshView() {
        super.refreshView();
        mNameView.setText(mConversation.getName());
        mTopCheckBox.setChecked(mConversation.getInfo().isStickied);
        mShieldCheckBox.setChecked(mConversation.getInfo().isShield);
    }

    private void setTop(boolean top) {
        // The change is sent on the wrapped conversation and comes back with an error code and the
        // conversation as the core now holds it.
        ConversationService.getService().SetTop(mConversation.getConversation(), top, (errorCode, conversation) -> {
            Logger2.i(TAG, "SetTop", mAppId, top, errorCode);
            onConversationChanged(errorCode, conversation);
        });
    }

    private void setShield(boolean shield) {
        ConversationService.getService().SetShield(mConversation.getConversation(), shield, (errorCode, conversation) -> {
            Logger2.i(TAG, "SetShield", mAppId, shield, errorCode);
            onConversationChanged(errorCode, conversation);
        });
    }

    /** Shows the conversation as the core answered; a failed change shows the state before it. */
    private void onConversationChanged(int errorCode, Conversation conversation) {
        // An answer that arrives after the screen began closing is dropped.
        if (isFinishing()) {
            return;
        }
        // On a failure the kept conversation stays as it was. For example, SetTop(true) with a
        // non-zero code leaves isStickied false, and refreshView unchecks the box again.
        if (errorCode == 0 && conversation != null) {
            mConversation = new Conversation2(conversation);
            // Set only after a change succeeded; until then the screen returns the Activity
            // default result, RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        // Runs on failure too: this is what puts a box the user toggled back to the kept state.
        refreshView();
    }

    @Override
    public int baseContentLayout() {
        return R.layout.app_conv_menu_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
