package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.VoiceMessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.DialogUtil2;
import unnamed.Logger2;
import unnamed.ViewUtil;
import unnamed.VoiceTransformHelper;
import wwdevice.AudioDevice;

/**
 * The base of the voice rows: the playing animation and the length in the bubble, and under it
 * the text the voice was turned into. A tap plays the voice (one at a time; a tap on the one
 * playing stops it); the long press sheet offers 转文字 (VoiceTransformHelper), whose start and
 * updates come on the topic "voice_message_transform" (100 start, 101 update).
 */
public abstract class MessageListVoiceBaseItemView extends MessageListCommonItemView<VoiceMessageItem> {

    private static final String TAG = "MessageListVoiceBaseItemView";
    private static final String[] VOICE_TOPICS = {"voice_message_transform"};
    /** The transform states after which no more text comes: 3 done, 4 failed. */
    private static final int TRANSFORM_DONE = 3;

    /** The animation of the voice playing now, in whichever row. */
    private static VoiceAnimComponetView sPlayingAnim;

    private View bubbleView;
    private VoiceAnimComponetView animView;
    private TextView durationView;
    private VoiceTransformView transformView;

    public MessageListVoiceBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        bubbleView = getContentView().findViewById(R.id.voice_bubble);
        animView = (VoiceAnimComponetView) getContentView().findViewById(R.id.voice_anim);
        durationView = (TextView) getContentView().findViewById(R.id.voice_duration);
        transformView = (VoiceTransformView) getContentView().findViewById(R.id.voice_transform_view);
        AppContext.getEventCenter().subscribe(this, VOICE_TOPICS);
    }

    @Override
    protected View getClickTargetView() {
        return bubbleView;
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        if (messageItem == null) {
            return;
        }
        durationView.setText(messageItem.getContent());
        if (sPlayingAnim != animView) {
            animView.stop();
        }
        showTransform(false);
    }

    @Override
    public void onClick(View v) {
        if (v == bubbleView && getMessageItem() != null) {
            play();
            return;
        }
        super.onClick(v);
    }

    /** Plays the voice with the animation running, or stops it when it is the one playing. */
    private void play() {
        boolean wasPlaying = sPlayingAnim == animView && AudioDevice.isPlaying();
        if (sPlayingAnim != null) {
            sPlayingAnim.stop();
            sPlayingAnim = null;
        }
        AudioDevice.stop();
        if (wasPlaying) {
            return;
        }
        final VoiceAnimComponetView anim = animView;
        sPlayingAnim = anim;
        anim.start();
        AudioDevice.play(getMessageItem().getVoiceSeconds(), () -> {
            anim.stop();
            if (sPlayingAnim == anim) {
                sPlayingAnim = null;
            }
        });
    }

    /** 转文字, multi-select, then revoke or delete. */
    @Override
    protected void handleDebugLongClick() {
        super.handleDebugLongClick();

        final DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        builder.addItem(AppContext.getString(R.string.message_list_voice_transform), () ->
                VoiceTransformHelper.getInstance().startTransform(getMessageItem().getMessageID(), getMessageItem().getOriginalMessage()));
        builder.addItem(AppContext.getString(R.string.more_sel), () -> updateSelectionState(true));
        if (canRevoke()) {
            builder.addItem(AppContext.getString(R.string.revoke), this::doRevoke);
        } else {
            builder.addItem(AppContext.getString(com.tencent.R.string.delete), this::deleteMessage);
        }
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), (dialog, which) -> builder.onChoice(which));
    }

    @Override
    public void onTPFEvent(String topic, int key, int param1, int param2, Object data) {
        super.onTPFEvent(topic, key, param1, param2, data);
        if (!TextUtils.equals(topic, "voice_message_transform") || getMessageItem() == null
                || !getMessageItem().getMessageID().equals(data)) {
            return;
        }
        Logger2.d(TAG, "onTPFEvent", key, data);
        if (key == 100) {
            // Started: the core has the message's text state now (the message is its handle).
            VoiceTransformHelper.getInstance().onTransformStateChanged(getMessageItem().getMessageID().getConversationID(),
                    getMessageItem().getOriginalMessage());
        }
        showTransform(key == 100);
    }

    /**
     * Shows the transform of this message: its text as it comes, the result once done (or the
     * progress while none is there yet, when started); nothing when it has none.
     */
    private void showTransform(boolean started) {
        VoiceTransformHelper.VoiceTransformInfo info = VoiceTransformHelper.getInstance().getTransformInfo(getMessageItem().getMessageID());
        if (info == null) {
            ViewUtil.hide(transformView);
            return;
        }
        ViewUtil.show(transformView);
        if (info.state == TRANSFORM_DONE) {
            transformView.setResultText(info.getResultText());
        } else if (info.isTransforming() || started) {
            transformView.setProcessingText(info.getResultText());
        } else {
            transformView.setResultText(info.getResultText(), AppContext.getString(R.string.message_list_voice_transform_failed));
        }
    }
}
