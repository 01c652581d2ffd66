/*
 * Shows one mail's sender and its attachment names. start packs the mail's protobuf info as bytes
 * into the intent. initData parses it back into mMail, and initView fills the two text views from
 * it, closing the page when parsing failed. Addresses and names are stored as bytes and turned
 * into text with StringUtil.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.Mail;
import com.tencent.weworklocal.foundation.model.pb.WwMail;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.StringUtil;

/** Reads one mail: its sender and its attachments' names. */
public class ReadMailActivity extends com.tencent.wework.common.controller.CommonActivity {
    private static final String TAG = "ReadMailActivity";

    private static final String EXTRA_KEY_MAIL = "extra_key_mail";
    private static final String EXTRA_KEY_MAIL_ID = "extra_key_mail_id";

    private WwMail.Mail mMail;
    private TextView mFromView;
    private TextView mAttachmentsView;

    /** Opens the mail from context (from anywhere, in a new task, with a null context). */
    public static void start(Mail mail, long mailId, Context context) {
        // A null mail is logged and no page opens.
        if (mail == null) {
            Logger2.w(TAG, "start mail==null");
            return;
        }
        // With a null context the app context starts the page; starting from a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK, added below.
        Context from = context == null ? AppContext.context : context;
        Intent intent = new Intent(from, ReadMailActivity.class);
        // The info is stored as serialized bytes and parsed again in initData.
        intent.putExtra(EXTRA_KEY_MAIL, MessageNano.toByteArray(mail.getInfo()));
        intent.putExtra(EXTRA_KEY_MAIL_ID, mailId);
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    public int baseContentLayout() {
        return R.layout.read_mail_activity;
    }

    @Override
    public void bindView() {
        super.bindView();
        mFromView = findViewById(R.id.read_mail_from);
        mAttachmentsView = findViewById(R.id.read_mail_attachments);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        try {
            // A parse failure or a NullPointerException is logged and leaves mMail null.
            mMail = WwMail.Mail.parseFrom(getIntent().getByteArrayExtra(EXTRA_KEY_MAIL));
        } catch (InvalidProtocolBufferNanoException | NullPointerException e) {
            Logger2.e(TAG, "initData bad mail", e);
        }
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.read_mail_title);
        // Without a mail the page closes right after the top bar is set.
        if (mMail == null) {
            finish();
            return;
        }
        mFromView.setText(StringUtil.bytesToString(mMail.fromAddress));
        StringBuilder names = new StringBuilder();
        // A null attachList skips the loop and leaves the text empty.
        for (int i = 0; mMail.attachList != null && i < mMail.attachList.length; i++) {
            // Newlines go only between names, e.g. "a.pdf\nb.doc".
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append(StringUtil.bytesToString(mMail.attachList[i].name));
        }
        mAttachmentsView.setText(names);
    }
}
