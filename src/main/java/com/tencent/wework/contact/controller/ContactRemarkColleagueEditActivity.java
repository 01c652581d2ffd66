/*
 * Edits a colleague's remark. `start` packs the colleague's protobuf info into the intent as
 * bytes. `initData` rebuilds `mUser` from those bytes. `initView` then either closes the screen or
 * fills the editor with the current remark and wires the top bar. The save button trims the text
 * and hands it to `ContactManager`, and the outcome reaches `onSaved`. The framework must run
 * `bindView` and `initData` before `initView`, because `initView` uses both `mRemarkEdit` and
 * `mUser`.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;
import unnamed.RemarkColleagueCallback;
import unnamed.ToastUtil;

/**
 * Edits the remark the signed-in user keeps for a colleague. Saving sends it to the core as the
 * colleague's remark name (ContactManager.updateColleagueRemark); on success the screen ends with
 * RESULT_OK, on failure it stays and says so.
 */
public class ContactRemarkColleagueEditActivity extends CommonActivity {
    private static final String TAG = "ContactRemarkColleagueEditActivity";

    private static final String EXTRA_KEY_USER_INFO = "extra_key_user_info";

    /** The colleague whose remark is edited; it holds the new remark after a save. */
    public User mUser;

    private EditText mRemarkEdit;

    public static void start(Activity activity, User user, int requestCode) {
        Intent intent = new Intent(activity, ContactRemarkColleagueEditActivity.class);
        // The user travels as serialized nano-protobuf bytes rather than as an object, and
        // `initData` parses them back under the same key.
        intent.putExtra(EXTRA_KEY_USER_INFO, MessageNano.toByteArray(user.getInfo()));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void bindView() {
        super.bindView();
        mRemarkEdit = findViewById(R.id.contact_remark_edit);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        try {
            // If the extra is missing or cannot be parsed, the exception is only logged and
            // `mUser` stays null, which `initView` checks.
            mUser = new User(WwUser.User.parseFrom(getIntent().getByteArrayExtra(EXTRA_KEY_USER_INFO)));
        } catch (InvalidProtocolBufferNanoException | NullPointerException e) {
            Logger2.e(TAG, "initData bad user", e);
        }
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.contact_remark_title);
        // Returning here skips the save button and the editor text, so no later step dereferences
        // a null `mUser`.
        if (mUser == null) {
            finish();
            return;
        }
        getTopBar().setButton(TopBarView.BUTTON_RIGHT, 0, R.string.contact_remark_save);
        getTopBar().setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            } else if (buttonIndex == TopBarView.BUTTON_RIGHT) {
                // Trimming means a remark of only spaces, such as "  ", is sent as an empty
                // string.
                save(mRemarkEdit.getText().toString().trim(), errorCode -> onSaved(errorCode));
            }
        });
        mRemarkEdit.setText(mUser.getInfo().remark);
    }

    /** Sends the remark to the core; callback (may be null) hears 0 or the core's error code. */
    private void save(String remark, ISuccessCallback callback) {
        ContactManager.updateColleagueRemark(mUser, remark, "", new RemarkColleagueCallback(this, remark, callback));
    }

    private void onSaved(int errorCode) {
        // Any nonzero code is a failure, and the screen stays open with the typed text so the user
        // can try again.
        if (errorCode != 0) {
            Logger2.w(TAG, "save remark", errorCode);
            ToastUtil.showToast(R.string.contact_remark_save_failed);
            return;
        }
        // The caller that used `start` gets `RESULT_OK` for its request code only after a
        // successful save.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int baseContentLayout() {
        return R.layout.contact_remark_colleague_edit_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
