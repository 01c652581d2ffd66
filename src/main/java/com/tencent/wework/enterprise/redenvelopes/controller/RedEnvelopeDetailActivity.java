/*
 * Shows a red envelope's sender, its chat, this user's state and the names of the users who opened
 * it. start() flattens the grab result into plain extras: the sender, the chat's name, the scene,
 * the status and an array of receiver vids. initData reads them back and, when no sender name was
 * passed, looks the name up by sender and conversation id. initView picks the state text from the
 * vids and the status, then asks ContactInfoFetcher for the receivers' user records. showReceivers
 * fills in their names when that lookup answers.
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
import com.tencent.weworklocal.foundation.logic.RedEnvelopesService;
import com.tencent.weworklocal.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.ContactInfoFetcher;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.Logger2;
import unnamed.StringUtil;
import unnamed.UserDisplayNameUtil;

/**
 * A red envelope's details: whose it is, the chat it was sent in, whether this user got it or it
 * is all taken, and the names of those who opened it.
 */
public class RedEnvelopeDetailActivity extends SuperActivity {

    private static final String TAG = "RedEnvelopeDetailActivity";
    /**
     * Intent extra keys shared by start() and initData.
     */
    private static final String EXTRA_SENDER_ID = "extra_sender_id";
    private static final String EXTRA_SENDER_NAME = "extra_sender_name";
    private static final String EXTRA_CONVERSATION_NAME = "extra_conversation_name";
    private static final String EXTRA_SCENE_TYPE = "extra_scene_type";
    private static final String EXTRA_CONVERSATION_ID = "extra_conversation_id";
    private static final String EXTRA_STATUS = "extra_status";
    private static final String EXTRA_RECEIVER_IDS = "extra_receiver_ids";

    private long mSenderId;
    private String mSenderName;
    private String mConversationName;
    private UserSceneType mSceneType;
    private long mConversationId;
    private int mStatus;
    /**
     * One vid per receive info, in the result's order; empty when the result has no receive list.
     */
    private long[] mReceiverIds;
    private TextView mSenderView;
    private TextView mConversationView;
    private TextView mStateView;
    private TextView mReceiversView;

    public static void start(RedEnvelopesGrabHongBaoResult result, long senderId, String senderName, Conversation2 conversation,
            UserSceneType sceneType, long conversationId) {
        RedEnvelopesGrabHongBaoResult.ReceiveInfo[] receiveInfos = result.getReceiveInfoList();
        // A null receive list becomes a zero-length array, so initView's loop and length checks
        // get an array to work on.
        long[] receiverIds = new long[receiveInfos == null ? 0 : receiveInfos.length];
        for (int i = 0; i < receiverIds.length; i++) {
            receiverIds[i] = receiveInfos[i].getInfo().vid;
        }
        Intent intent = new Intent(AppContext.context, RedEnvelopeDetailActivity.class);
        intent.putExtra(EXTRA_SENDER_ID, senderId);
        intent.putExtra(EXTRA_SENDER_NAME, senderName);
        // A missing conversation is passed as an empty name.
        intent.putExtra(EXTRA_CONVERSATION_NAME, conversation == null ? "" : conversation.getName());
        // initData reads this back with getSerializableExtra and casts it to UserSceneType.
        intent.putExtra(EXTRA_SCENE_TYPE, sceneType);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        intent.putExtra(EXTRA_STATUS, result.getInfo().status);
        intent.putExtra(EXTRA_RECEIVER_IDS, receiverIds);
        // The page is started from the application context, and Android requires a new task for an
        // activity started that way.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.red_envelope_detail_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mSenderView = (TextView) findViewById(R.id.red_envelope_detail_sender);
        mConversationView = (TextView) findViewById(R.id.red_envelope_detail_conversation);
        mStateView = (TextView) findViewById(R.id.red_envelope_detail_state);
        mReceiversView = (TextView) findViewById(R.id.red_envelope_detail_receivers);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        Intent intent = getIntent();
        mSenderId = intent.getLongExtra(EXTRA_SENDER_ID, 0);
        mSenderName = intent.getStringExtra(EXTRA_SENDER_NAME);
        mConversationName = intent.getStringExtra(EXTRA_CONVERSATION_NAME);
        mSceneType = (UserSceneType) intent.getSerializableExtra(EXTRA_SCENE_TYPE);
        mConversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, 0);
        // The status defaults to 0 when the extra is absent.
        mStatus = intent.getIntExtra(EXTRA_STATUS, 0);
        mReceiverIds = intent.getLongArrayExtra(EXTRA_RECEIVER_IDS);
        // An empty or missing name passed by the caller is replaced by the conversation's own name
        // for the sender.
        if (StringUtil.isEmpty(mSenderName)) {
            mSenderName = ConversationManager.getInstance().getSenderName(mSenderId, mConversationId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mSenderView.setText(getString(R.string.red_envelope_from, mSenderName));
        mConversationView.setText(StringUtil.nullToEmpty(mConversationName));
        boolean received = false;
        // Every vid is compared with the signed-in user's vid, and the results are ORed together.
        // For example, with vids {5, 9} and the current user 9, received is true.
        for (long vid : mReceiverIds) {
            received |= vid == AccountUtil.getVid();
        }
        // Receiving takes priority over the finished status: a user who got the last share sees
        // "received", not "finished".
        if (received) {
            mStateView.setText(R.string.red_envelope_received);
        } else if (mStatus == RedEnvelopesService.STATUS_FINISHED) {
            mStateView.setText(R.string.red_envelope_finished);
        } else {
            // Neither received nor finished: the text shows how many users opened it. For example,
            // 3 vids give a count of 3.
            mStateView.setText(getString(R.string.red_envelope_received_count, mReceiverIds.length));
        }
        // The lookup is skipped when nobody has received a share or no scene was passed; the
        // receivers view then keeps its layout text.
        if (mReceiverIds.length > 0 && mSceneType != null) {
            ContactInfoFetcher.getUserByIdWithScene(mReceiverIds, mSceneType, this::showReceivers);
        }
    }

    /** The receivers' names, one a line. */
    private void showReceivers(int errorCode, User[] users) {
        Logger2.d(TAG, "showReceivers", errorCode, AppContext.lengthOf(users));
        // When the lookup fails or returns no users, the receivers view is left unchanged.
        if (errorCode != 0 || users == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (User user : users) {
            // A newline goes before every name except the first. For example, users A and B give
            // "A\nB".
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append(UserDisplayNameUtil.getDisplayName(user));
        }
        mReceiversView.setText(names);
    }
}
