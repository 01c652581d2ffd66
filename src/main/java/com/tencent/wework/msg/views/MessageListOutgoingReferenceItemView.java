/*
 * Outgoing reference message view that follows the same file-check flow as the file view. bindItem
 * calls refreshFileCheck, which either clears the listener or creates an
 * OutgoingReferenceStatusHandler once, registers it with TaskStateDispatcher and queries
 * FileCheckManager by local message id. setStatus enables sending on the state view for status 1
 * before the base update, then calls updateSendState.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.zwfw.YueZhengYi.R;

import unnamed.Conversation2;
import unnamed.FileCheckManager;
import unnamed.FileCheckStateTask;
import unnamed.OutgoingReferenceStatusHandler;
import unnamed.TaskStateDispatcher;

public class MessageListOutgoingReferenceItemView extends MessageListReferenceBaseItemView {

    private FileCheckStateTask progressListener = null;

    public MessageListOutgoingReferenceItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_outgoing_reference_item_layout;
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public void setStatus(int status) {
        // Set before super.setStatus, so the state view already allows sending when the base class
        // applies status 1.
        if (status == 1) {
            getStateView(true).setCanSending(true);
        }

        super.setStatus(status);
        this.updateSendState(status);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        v.getId();
    }

    @Override
    public void bindItem(Conversation2 conversationItem, MessageItem messageItem) {
        super.bindItem(conversationItem, messageItem);
        refreshFileCheck();
    }

    private void refreshFileCheck() {
        // Status 2 and a check type of 0 both skip the query.
        if ( status == 2 ) {
            resetProgress();
            return;
        }

        boolean isSaasChat = getConversationItem().isSaasConversation();
        if (FileCheckService.getService().getFileCheckType(true, isSaasChat) == 0 ) {
            resetProgress();
            return;
        }

        ensureProgressListener();
        // The third argument is false only while the status is 1.
        FileCheckManager.getInstance().queryState(localMessageId, "", status != 1, progressListener);
    }

    /**
     * Clears the state view's text rather than setting progress. It does nothing before the
     * listener exists or when there is no state view.
     */
    private void resetProgress() {
        if ( null != progressListener ) {
            progressListener.setTaskKey(null);
            MessageCommonStateView stateView = getStateView(false);
            if ( null != stateView ) {
                stateView.getTextView().setText("");
            }
        }
    }

    private void ensureProgressListener() {
        if ( null == progressListener ) {
            progressListener = new OutgoingReferenceStatusHandler(this, getActivity());
            TaskStateDispatcher.getInstance().addWeakListener(progressListener);
        }

        // The key is reset on each call so it follows the local id that is bound now.
        progressListener.setTaskKey(FileCheckManager.buildKey(localMessageId, ""));
    }
}
