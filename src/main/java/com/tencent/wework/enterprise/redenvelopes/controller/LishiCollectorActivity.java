/*
 * Lets the user receive one gift. start puts the gift's id, ticket, ticket type, scene, sender and
 * wishing into the intent. initData copies all but the wishing into fields, and initView shows the
 * sender's name, the wishing and the open button. A tap asks RedEnvelopesService for the gift's
 * details. On success it opens LishiDetailActivity and closes this page. On failure it shows a
 * toast and allows another try.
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
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ConversationManager;
import unnamed.Logger2;
import unnamed.ToastUtil;

/**
 * The page that receives a gift (礼事) a web page offers: who sent it, its wishing words and the
 * open button. Opening asks the payment service for the gift; when it has it, its details show.
 */
public class LishiCollectorActivity extends SuperActivity implements View.OnClickListener {

    private static final String TAG = "LishiCollectorActivity";
    private static final String EXTRA_SENDER_VID = "extra_sender_vid";
    private static final String EXTRA_TICKET_TYPE = "extra_ticket_type";
    private static final String EXTRA_LISHI_ID = "extra_lishi_id";
    private static final String EXTRA_TICKET = "extra_ticket";
    private static final String EXTRA_SCENE = "extra_scene";
    private static final String EXTRA_WISHING = "extra_wishing";

    private long mSenderVid;
    private int mTicketType;
    private String mLishiId;
    private String mTicket;
    private int mScene;
    /**
     * True while a detail query is in flight; blocks repeated taps.
     */
    private boolean mOpening;

    /** Opens the page for the gift lishiId with its ticket; scene: where it is opened (2 a web page). */
    public static void start(long senderVid, int ticketType, String lishiId, String ticket, int scene, String wishing) {
        Logger2.d(TAG, "start", lishiId, senderVid, ticketType, scene);
        Intent intent = new Intent(AppContext.context, LishiCollectorActivity.class);
        intent.putExtra(EXTRA_SENDER_VID, senderVid);
        intent.putExtra(EXTRA_TICKET_TYPE, ticketType);
        intent.putExtra(EXTRA_LISHI_ID, lishiId);
        intent.putExtra(EXTRA_TICKET, ticket);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_WISHING, wishing);
        // Needed because the page is started from the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view itself and returns null.
        setContentView(R.layout.red_envelope_collector_activity_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Missing extras default to 0, or null for the strings.
        mSenderVid = getIntent().getLongExtra(EXTRA_SENDER_VID, 0);
        mTicketType = getIntent().getIntExtra(EXTRA_TICKET_TYPE, 0);
        mLishiId = getIntent().getStringExtra(EXTRA_LISHI_ID);
        mTicket = getIntent().getStringExtra(EXTRA_TICKET);
        mScene = getIntent().getIntExtra(EXTRA_SCENE, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.red_envelope_collector_sender)).setText(getString(R.string.lishi_from,
                ConversationManager.getInstance().getSenderName(mSenderVid, 0)));
        ((TextView) findViewById(R.id.red_envelope_collector_wishing)).setText(getIntent().getStringExtra(EXTRA_WISHING));
        findViewById(R.id.red_envelope_collector_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (mOpening) {
            return;
        }
        mOpening = true;
        RedEnvelopesService.getService().queryLishiDetail(mLishiId, mTicket, mTicketType, mScene, (success, errorCode, result) -> {
            Logger2.d(TAG, "open result", mLishiId, success, errorCode);
            // Failure, or a reply without info, clears the flag so the button works again.
            if (!success || result == null || result.getInfo() == null) {
                mOpening = false;
                ToastUtil.show(R.string.lishi_open_fail);
                return;
            }
            // Passes this page as the caller with request code 257 and fromCollector true, then
            // closes this page.
            LishiDetailActivity.start(this, 257, result, mSenderVid, mTicket, false, false, true, new UserSceneType(11, 0L));
            finish();
        });
    }
}
