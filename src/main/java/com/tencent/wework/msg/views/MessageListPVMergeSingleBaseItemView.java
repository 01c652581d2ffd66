package com.tencent.wework.msg.views;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.PVMergeSingleMessageItem;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.DialogUtil2;
import unnamed.Logger2;
import unnamed.PVMergeSingleDialogClickListener;
import unnamed.PVMergeSingleResetTask;
import unnamed.PVMergeSingleShowProgressTask;
import unnamed.PermissionUtil2;

/**
 * A call record row (voice or video call between two people): the record wording with the call's
 * icon. A tap calls the conversation again with the same kind of call; a long press offers delete
 * and multiple selection.
 */
public abstract class MessageListPVMergeSingleBaseItemView extends MessageListBaseItemView<PVMergeSingleMessageItem> {

    /** The record is of a video call, so a tap starts a video call. */
    public boolean isVideoCall;

    private ImageView mCallIcon;
    private TextView mRecordWording;

    public MessageListPVMergeSingleBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        mCallIcon = findViewById(R.id.pvmerge_call_icon);
        mRecordWording = findViewById(R.id.pvmerge_record_wording);
    }

    @Override
    public void bindItem(Conversation2 convItem, MessageItem messageItem) {
        super.bindItem(convItem, messageItem);
        if (!(messageItem instanceof PVMergeSingleMessageItem)) {
            return;
        }

        PVMergeSingleMessageItem item = (PVMergeSingleMessageItem) messageItem;
        int inviteType = item.getInviteType();
        // 1 and 3 are video calls between two people, 8 a video meeting; the others are voice.
        isVideoCall = 1 == inviteType || 3 == inviteType || 8 == inviteType;
        mRecordWording.setText(item.getRecordWording());
        mCallIcon.setImageResource(isVideoCall ? R.drawable.pvmerge_icon_video : R.drawable.pvmerge_icon_voice);
    }

    @Override
    public void onClick(View v) {
        if (v == getClickTargetView()) {
            Logger2.d("MessageListBaseItemView", "PVMergeSingle onClick", mConversationId, isVideoCall);
            // The microphone is needed for every call, the camera only for a video call.
            String[] permissions = isVideoCall
                    ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}
                    : new String[]{Manifest.permission.RECORD_AUDIO};
            PermissionUtil2.checkPermission(getActivity(), createCallListener(), permissions);
            return;
        }
        super.onClick(v);
    }

    /** Hears the permission answer and goes on to the call. */
    protected abstract PermissionUtil2.PermissionCallback createCallListener();

    @Override
    protected boolean onItemLongClick() {
        super.onItemLongClick();

        final DialogUtil2.ActionSheetBuilder builder = new DialogUtil2.ActionSheetBuilder();
        builder.addItem(AppContext.getString(com.tencent.R.string.delete), new PVMergeSingleResetTask(this));
        builder.addItem(AppContext.getString(R.string.more_sel), new PVMergeSingleShowProgressTask(this));
        DialogUtil2.showActionSheet(getContext(), null, builder.getItems(), new PVMergeSingleDialogClickListener(this, builder));
        return true;
    }
}
