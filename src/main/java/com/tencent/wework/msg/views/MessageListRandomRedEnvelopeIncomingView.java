/*
 * Renders a red envelope card: the wishing text, a type label and, for type 3 envelopes, a
 * receiver avatar with a praise line. setRedEnvelopeItem sets the static parts and, for type 3
 * with a scene, requests the users in tovidlist. The request records requestedVids so that
 * onResult can drop replies for a message the view no longer shows. onResult collects avatar URLs,
 * builds the praise text and calls updateReceiverView to show them.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;

import unnamed.StringUtil;
import unnamed.ViewUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.ContactInfoFetcher;
import unnamed.UserDisplayNameUtil;
import unnamed.RedEnvelopeView;
import unnamed.AccountUtil;

public class MessageListRandomRedEnvelopeIncomingView extends BaseRelativeLayout implements IGetUserByIdCallback, RedEnvelopeView {
    private final String TAG = "MessageListRandomRedEnvelopeItemView";
    private TextView wishingTextView;
    private ImageView iconView;
    private TextView typeTextView;
    private PhotoImageView avatarView;
    /**
     * Filled by onResult. Only the first URL is displayed.
     */
    private ArrayList<String> avatarUrls;
    private String praiseText;
    private ImageView bubbleView;
    private TextView praiseInfoView;
    private ImageView exclusiveWrapView;
    private UserSceneType sceneType;
    /**
     * Vids of the latest user request. setRedEnvelopeItem resets them so late replies for an
     * earlier message are ignored.
     */
    private long[] requestedVids;

    public MessageListRandomRedEnvelopeIncomingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateReceiverView() {
        // Nothing is shown until a lookup has succeeded.
        if (avatarUrls == null) {
            return;
        }

        iconView.setVisibility(View.VISIBLE);
        avatarView.setContact(avatarUrls.get(0));
        praiseInfoView.setText(praiseText);
        ViewUtil.setVisible(praiseInfoView, !TextUtils.isEmpty(praiseText));
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // inflate with a root attaches the layout to this view and returns the root.
        return inflater.inflate(
                R.layout.message_list_random_red_envelope_item_layout, this);
    }


    @Override
    public void bindView() {
        wishingTextView = (TextView) findViewById(R.id.wish_wording);
        iconView = (ImageView) findViewById(com.tencent.R.id.icon);
        typeTextView = (TextView) findViewById(R.id.red_env_type);
        avatarView = (PhotoImageView) findViewById(R.id.red_enve_exclusive_avator);
        bubbleView = (ImageView) findViewById(R.id.red_enve_bubble);
        praiseInfoView = (TextView) findViewById(R.id.praise_info);
        exclusiveWrapView = (ImageView) findViewById(R.id.red_enve_exclusive_wrap);
    }

    @Override
    public void setRedEnvelopeItem(WwRedenvelopes.HongBaoMsgContent msg, UserSceneType sceneType) {
        if (msg == null) {
            Logger2.w(TAG, "setRedEnvelope, invalid msg");
            return;
        }
        this.sceneType = sceneType;
        // Cleared before the type branches, so a type 1 or other envelope ignores pending lookups.
        requestedVids = null;
        iconView.setVisibility(View.VISIBLE);

        wishingTextView.setText(StringUtil.bytesToString(msg.wishing));

        // Type 1: bubble without avatar. The praise line is emptied and therefore hidden.
        if (msg.hongbaotype == 1) {
            avatarView.setVisibility(View.GONE);
            exclusiveWrapView.setVisibility(View.GONE);
            bubbleView.setVisibility(View.VISIBLE);
            praiseInfoView.setText("");
            ViewUtil.setVisible(praiseInfoView, !TextUtils.isEmpty(praiseInfoView.getText()));
        } else if (msg.hongbaotype == 3) {
            avatarView.setVisibility(View.VISIBLE);
            exclusiveWrapView.setVisibility(View.VISIBLE);
            bubbleView.setVisibility(View.GONE);
            long[] vids = msg.tovidlist;
            // With a null sceneType the avatar area is shown but no lookup is made.
            if (this.sceneType != null) {
                requestedVids = vids;
                ContactInfoFetcher.getUserByIdWithScene(vids, this.sceneType, this);
            }
            praiseInfoView.setText("");
            ViewUtil.setVisible(praiseInfoView, !TextUtils.isEmpty(praiseInfoView.getText()));
        } else {
            praiseInfoView.setText("");
            ViewUtil.setVisible(praiseInfoView, !TextUtils.isEmpty(praiseInfoView.getText()));
            avatarView.setVisibility(View.GONE);
            exclusiveWrapView.setVisibility(View.GONE);
            bubbleView.setVisibility(View.VISIBLE);
        }
        String text = AppContext.getString(R.string.red_envelop);
        typeTextView.setText(text);
    }

    public void setRedEnvelopeMessageItemBubble(boolean left) {
        // The layout must contain R.id.red_bubble_bottom.
        View bottomBubble = findViewById(R.id.red_bubble_bottom);
        // Padding is saved because setting a background drawable can replace the view's padding;
        // it is restored afterwards.
        int top = bottomBubble.getPaddingTop();
        int bottom = bottomBubble.getPaddingBottom();
        int leftPadding = bottomBubble.getPaddingLeft();
        int right = bottomBubble.getPaddingRight();
        if (left) {
            bottomBubble.setBackgroundResource(R.drawable.s_random_red_envelope_bottom_bubble);
        } else {
            bottomBubble.setBackgroundResource(R.drawable.s_random_red_envelope_bottom_bubble_out);
        }
        bottomBubble.setPadding(leftPadding, top, right, bottom);
        // The outer background is the same whichever side is chosen.
        setBackgroundResource(R.drawable.message_incoming_red_envelope_backgournd);
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        // On error the code only logs, and the view keeps what it showed before.
        if (errorCode == 0) {
            // Only the first user's id is checked against the latest request.
            if (requestedVids == null || !Longs.contains(requestedVids, users[0].getRemoteId())) {
                return;
            }
            avatarUrls = new ArrayList<>(users.length);
            for (User user : users) {
                avatarUrls.add(user.getInfo().avatorUrl);
            }
            // Shows the click-to-open text when the first user is the current account, and
            // otherwise formats that user's display name into the praise string.
            if (users[0].getRemoteId() != AccountUtil.getVid()) {
                String contactName = UserDisplayNameUtil.getDisplayName(users[0]);
                praiseText = String.format(AppContext.getString(R.string.message_red_envelope_who_incentive), contactName);
            } else {
                praiseText = AppContext.getString(R.string.message_red_envelope_click_open);
            }
            updateReceiverView();
        } else {
            Logger2.e(TAG, "receivers", "get user by id error", errorCode);
        }
    }
}
