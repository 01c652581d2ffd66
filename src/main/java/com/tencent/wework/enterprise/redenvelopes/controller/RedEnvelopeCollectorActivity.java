/*
 * Shows a received red envelope's sender and wishing words and lets the user open it. start()
 * passes only the conversation id, the message's local id and the list position through the
 * intent, and initData reloads the message item and the sender's name from those ids. initView
 * either fills the page or, when the message or its envelope is missing, disables the open button.
 * A tap on the button calls open(), which asks RedEnvelopesService to open the envelope and, once
 * the callback brings a result, starts RedEnvelopeDetailActivity and closes this page.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.RedEnvelopesService;
import com.tencent.weworklocal.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ConversationManager;
import unnamed.Logger2;
import unnamed.MessageManager;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * The page that opens a red envelope: who sent it, its wishing words and the open button. Opening
 * receives it through the core and goes on to the detail page.
 */
public class RedEnvelopeCollectorActivity extends SuperActivity implements View.OnClickListener {

    private static final String TAG = "RedEnvelopeCollectorActivity";
    /**
     * Intent extra keys written by start() and read back by initData; the two must match.
     */
    private static final String EXTRA_CONVERSATION_ID = "extra_conversation_id";
    private static final String EXTRA_LOCAL_ID = "extra_local_id";
    private static final String EXTRA_POSITION = "extra_position";

    private long mConversationId;
    private long mLocalId;
    private int mPosition;
    private MessageItem mItem;
    private String mSenderName = "";
    private TextView mSenderView;
    private TextView mWishingView;
    private View mOpenButton;
    /**
     * True while an openHongBao request is pending, so repeated taps send only one request.
     */
    private boolean mOpening;

    /** Opens the page for the grabbed envelope of the message at that list position. */
    public static void start(RedEnvelopesGrabHongBaoResult result, long conversationId, long localId, int position) {
        // Only the result's status is used here, for the log; the page reloads the envelope from
        // the message store by its ids.
        Logger2.d(TAG, "start", conversationId, localId, position, result.getInfo().status);
        Intent intent = new Intent(AppContext.context, RedEnvelopeCollectorActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        intent.putExtra(EXTRA_LOCAL_ID, localId);
        intent.putExtra(EXTRA_POSITION, position);
        // start() uses the application context rather than an activity, and Android requires a new
        // task for an activity started that way.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.red_envelope_collector_activity_layout);
        // The content is already set by setContentView, so no view is returned.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mSenderView = (TextView) findViewById(R.id.red_envelope_collector_sender);
        mWishingView = (TextView) findViewById(R.id.red_envelope_collector_wishing);
        mOpenButton = findViewById(R.id.red_envelope_collector_open);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Missing extras give 0 for both ids and -1 for the position; the position is only written
        // to the log.
        mConversationId = getIntent().getLongExtra(EXTRA_CONVERSATION_ID, 0);
        mLocalId = getIntent().getLongExtra(EXTRA_LOCAL_ID, 0);
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, -1);
        mItem = MessageManager.getInstance().getMessageItem(mConversationId, mLocalId);
        if (mItem != null) {
            // The name is looked up only for a found item; otherwise it stays empty, and the page
            // never shows it in that case.
            mSenderName = ConversationManager.getInstance().getSenderName(mItem.getSenderId(), mConversationId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (mItem == null || mItem.getRedEnvelopeMsg() == null) {
            // The message is gone (e.g. deleted meanwhile): nothing to open.
            mSenderView.setText(R.string.red_envelope_gone);
            // No click listener is attached on this path, so open(), which reads mItem in its
            // callback, can only run when mItem is present.
            mOpenButton.setEnabled(false);
            return;
        }
        mSenderView.setText(getString(R.string.red_envelope_from, mSenderName));
        // The wishing words are stored as bytes and are turned into text for display.
        mWishingView.setText(StringUtil.bytesToString(mItem.getRedEnvelopeMsg().wishing));
        mOpenButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.red_envelope_collector_open) {
            open();
        }
    }

    /** Receives the envelope; then its details, whether this user got it or it was gone. */
    private void open() {
        if (mOpening) {
            return;
        }
        mOpening = true;
        RedEnvelopesService.getService().openHongBao(mConversationId, mLocalId, (success, errorCode, result) -> {
            Logger2.d(TAG, "open result", success, errorCode, mPosition);
            // Cleared before the result is handled, so a failure that brings no result lets the
            // user tap again.
            mOpening = false;
            // Failure and result are checked separately. For example, success false with a
            // non-null result shows the toast and still opens the detail page, such as for an
            // envelope that is already taken.
            if (!success) {
                ToastUtil.show(R.string.red_envelope_grab_fail);
            }
            if (result != null) {
                RedEnvelopeDetailActivity.start(result, mItem.getSenderId(), mSenderName,
                        ConversationManager.getInstance().getConversation(mConversationId), new UserSceneType(mConversationId), mConversationId);
                // Closing this page leaves the detail page on top, so going back does not return
                // to an envelope that has already been opened.
                finish();
            }
        });
    }
}
