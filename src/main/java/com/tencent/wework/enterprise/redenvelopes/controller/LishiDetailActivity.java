/*
 * Shows a gift's sender and whether the gift is all taken. start copies only the sender vid and
 * the status from the query result into the intent. initView turns them into the sender's name and
 * a finished or open label.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.logic.RedEnvelopesService;
import com.tencent.weworklocal.foundation.model.RedEnvelopesQueryDetailResult;
import com.zwfw.YueZhengYi.R;

import unnamed.ConversationManager;
import unnamed.Logger2;

/**
 * A gift's (礼事) details as the payment service gave them: whose it is and whether it is all
 * taken.
 */
public class LishiDetailActivity extends SuperActivity {

    private static final String TAG = "LishiDetailActivity";
    private static final String EXTRA_SENDER_VID = "extra_sender_vid";
    private static final String EXTRA_STATUS = "extra_status";

    /**
     * Opens the details of the gift result (sent by senderVid, its ticket) over activity, for the
     * result requestCode; fromWebPage, fromChat, fromCollector: where it is opened from.
     */
    public static void start(Activity activity, int requestCode, RedEnvelopesQueryDetailResult result, long senderVid,
            String ticket, boolean fromWebPage, boolean fromChat, boolean fromCollector, UserSceneType sceneType) {
        Logger2.d(TAG, "start", senderVid, ticket, fromWebPage, fromChat, fromCollector, sceneType);
        Intent intent = new Intent(activity, LishiDetailActivity.class);
        intent.putExtra(EXTRA_SENDER_VID, senderVid);
        // result and its info must be non-null; LishiCollectorActivity checks both before calling.
        intent.putExtra(EXTRA_STATUS, result.getInfo().status);
        // Started for a result, so the caller gets it back under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view itself and returns null.
        setContentView(R.layout.red_envelope_detail_activity_layout);
        return null;
    }

    @Override
    public void initView() {
        // Any status other than STATUS_FINISHED, including the default 0 when the extra is
        // missing, shows the open label.
        super.initView();
        ((TextView) findViewById(R.id.red_envelope_detail_sender)).setText(getString(R.string.lishi_from,
                ConversationManager.getInstance().getSenderName(getIntent().getLongExtra(EXTRA_SENDER_VID, 0), 0)));
        ((TextView) findViewById(R.id.red_envelope_detail_state)).setText(
                getIntent().getIntExtra(EXTRA_STATUS, 0) == RedEnvelopesService.STATUS_FINISHED
                        ? R.string.lishi_finished : R.string.lishi_open);
    }
}
