package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;
import com.tencent.wework.msg.views.ShowVideoViewPagerSaasItemView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import unnamed.ContactPickerResult;
import unnamed.Logger2;
import unnamed.MessageManager;

/**
 * The full-screen video viewer: one video message's page (ShowVideoViewPagerItemView, for an
 * interconnected conversation ShowVideoViewPagerSaasItemView), which plays or downloads it. Back closes it and stops the video.
 */
public class ShowVideoController extends SuperActivity {
    private static final String TAG = "ShowVideoController";
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_FROM_TYPE = "from_type";
    public static final String EXTRA_IS_SAAS = "is_saas";
    /** The chat message the video is (conversation and local id), for forwarding and favouriting it. */
    public static final String EXTRA_CONVERSATION_ID = "conversation_id";
    public static final String EXTRA_MESSAGE_ID = "message_id";

    private ShowVideoViewPagerItemView mVideoView;

    /**
     * The viewer of a video message's content; fromType tells where it was opened from, isSaas
     * that the message is of an interconnected conversation.
     */
    public static Intent createIntent(Context context, WwRichmessage.VideoMessage video, int fromType, boolean isSaas) {
        Intent intent = new Intent(context, ShowVideoController.class);
        intent.putExtra(EXTRA_VIDEO, MessageNano.toByteArray(video));
        intent.putExtra(EXTRA_FROM_TYPE, fromType);
        intent.putExtra(EXTRA_IS_SAAS, isSaas);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mVideoView = getIntent().getBooleanExtra(EXTRA_IS_SAAS, false)
                ? new ShowVideoViewPagerSaasItemView(this) : new ShowVideoViewPagerItemView(this);
        mVideoView.setBackgroundColor(Color.BLACK);
        return mVideoView;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mVideoView.mConversationId = getIntent().getLongExtra(EXTRA_CONVERSATION_ID, 0);
        mVideoView.mMsgId = getIntent().getLongExtra(EXTRA_MESSAGE_ID, 0);
        try {
            mVideoView.setData(WwRichmessage.VideoMessage.parseFrom(getIntent().getByteArrayExtra(EXTRA_VIDEO)),
                    getIntent().getIntExtra(EXTRA_FROM_TYPE, 0));
        } catch (InvalidProtocolBufferNanoException e) {
            Logger2.w(TAG, "initData: no video", e);
            finish();
        }
    }

    /** The forward picker's result: the video goes to the picked chats. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ShowImageViewPagerItemView.REQUEST_FORWARD && resultCode == RESULT_OK) {
            MessageManager.handleForwardResult(this, data, null, false, ContactPickerResult.getForwardMode(data));
        }
    }

    @Override
    protected void onDestroy() {
        mVideoView.release();
        super.onDestroy();
    }
}
