/*
 * Shows one piece of text full screen. start puts the text and an optional size in sp into the
 * intent. initData reads both, and initView applies them to the view. Any click on the text or the
 * root view closes the screen.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;

/**
 * Shows a message's text alone on the screen, in big type (opened by a double tap on a message).
 * A tap on the text closes it.
 */
public class ShowBigTextActivity extends SuperActivity implements View.OnClickListener {

    private static final String TAG = "ShowBigTextActivity";

    private MessageItemTextView contentView = null;

    private CharSequence mContent = null;
    /**
     * -1 means no size was given, so the layout's own size is kept.
     */
    private int mTextSizeSp = -1;

    /**
     * textSizeSp -1 keeps the layout's big size. The message id is logged with the shown text.
     */
    public static void start(Context context, CharSequence text, int textSizeSp, IMessageItemDefine.MessageID messageId) {
        // Only the message id is logged.
        Logger2.d(TAG, "start", messageId);
        Intent intent = new Intent(context, ShowBigTextActivity.class);
        intent.putExtra("extra_content_key", text);
        intent.putExtra("extra_text_size_key", textSizeSp);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view here directly and returns null instead of an inflated view.
        setContentView(R.layout.show_big_text_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        contentView = (MessageItemTextView) findViewById(R.id.show_big_text_content);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        mContent = getIntent().getCharSequenceExtra("extra_content_key");
        // -1 when the extra is missing, the same sentinel that start documents.
        mTextSizeSp = getIntent().getIntExtra("extra_text_size_key", -1);
    }

    @Override
    public void initView() {
        super.initView();

        contentView.setText(mContent);
        // Only positive sizes are applied: 30 gives 30sp, while 0 or -1 leave the layout's size.
        if (mTextSizeSp > 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
        }
        contentView.setOnClickListener(this);
        // The root view listens as well, so a tap anywhere on the screen, not only on the text,
        // closes it.
        findViewById(R.id.show_big_text_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
