/*
 * Renders an outgoing file message in the message list and keeps its send progress and file-check
 * state in step with the bound message. setStatus turns the file view's progress mode on and
 * subscribes to the upload topic only while the status is 1, so onTPFEvent can refresh progress
 * for the matching local message id. continuePreview opens the local copy while the status is 1 or
 * 3 and otherwise loads the remote file. bindItem ends with refreshFileCheck, which either resets
 * progress or lazily creates a status handler, registers it with TaskStateDispatcher and queries
 * FileCheckManager by local message id.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.common.controller.PreviewFileParems;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.FileCheckManager;
import unnamed.FileCheckStateTask;
import unnamed.JsApiListener;
import unnamed.Logger2;
import unnamed.MessageManager;
import unnamed.OutgoingFileStatusHandler;
import unnamed.PreviewReporter;
import unnamed.StringUtil;
import unnamed.TaskStateDispatcher;
import unnamed.ToastUtil;
import unnamed.Conversation2;

public class MessageListOutgoingFileItemView extends MessageListFileBaseItemView implements JsApiListener {

    /**
     * The same array is passed to both subscribe and unsubscribe, so the two calls always cover
     * the same topics.
     */
    private static String[] TOPICS = new String[]{
            "topic_message_list_file_upload"
    };
    /**
     * Created on the first bind that needs a file check and reused after that; it stays null until
     * then, which is why resetProgress checks it.
     */
    private FileCheckStateTask progressListener = null;

    public MessageListOutgoingFileItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_outgoing_file_item_layout;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Activity getActivity(){
        // A context that is not an Activity makes the cast throw; the catch turns that into null
        // for callers such as the preview path and the status handler.
        try {
            return (Activity)getContext();
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        MessageCommonStateView.CommonState state = MessageCommonStateView.CommonState.COMMON_STATE_INIT;
        // Reads the field set by super.setStatus, not the parameter. Status 1 turns on progress
        // mode and subscribes; any other status turns progress mode off and unsubscribes, so
        // upload events stop reaching this view.
        switch (this.status) {
            case 1: {
                state = MessageCommonStateView.CommonState.COMMON_STATE_SENDING;
                // Seeds the bar with the fraction MessageManager already holds for this local id,
                // so a view bound partway through an upload starts at that value rather than at
                // zero.
                getFileView().setDownloadMode(MessageManager.getInstance().getDownloadProgress(localMessageId));
                AppContext.getEventCenter().subscribe(this, TOPICS);
            } break;
            case 3: {
                state = MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED;
                getFileView().setDownloadMode(false);
                AppContext.getEventCenter().unsubscribe(TOPICS, this);
            } break;
            default: {
                getFileView().setDownloadMode(false);
                AppContext.getEventCenter().unsubscribe(TOPICS, this);
            } break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    protected boolean allowsForward() {
        return true;
    }

    @Override
    protected void continuePreview(boolean needDeleteAfterPreview) {
        Logger2.d("MessageListOutgoingFileItemView","previewFile 110 mContentType: ", mContentType, " mAesKey: ", aesKey);
        // Any status other than 1 or 3 takes the remote path: the preview is reported and the file
        // URL is loaded.
        if(status != 1 && status != 3) {
            reportFilePreview();
            PreviewReporter.INSTANCE.reportPreview(fileId, aesKey, fileName, mFileSize);
            loadFileUrl(needDeleteAfterPreview);
        } else {
            // Re-reads the message by conversation and local id to get its local path; a missing
            // message or missing file content leaves the path empty.
            MessageItem message = MessageManager.getInstance().getMessageItem(this.mConversationId, this.localMessageId);
            String filePath = "";
            if (message!=null && message.getFileContent()!=null){
                filePath = StringUtil.nullToEmpty(message.getFileContent().url);
            }

            Logger2.d("sampleuser", "outgoing file preview file :", filePath);

            if(!StringUtil.isEmpty(filePath)) {
                // A path that is recorded but no longer on disk ends here with an expiry toast and
                // does not fall back to the remote copy.
                if(!FileUtil.isFileExist(filePath)) {
                    ToastUtil.showToast(R.string.file_preview_download_file_exprired, 0);
                    return;
                }

                PreviewFileParems.Param param = new PreviewFileParems.Param();
                param.filePath = filePath;
                param.originalPath = filePath;
                param.isSecretFile = needDeleteAfterPreview;
                param.hidePreviewMenuList = new String[0];
                // Marks this path as skipped in FileCheckManager before the preview opens.
                FileCheckManager.getInstance().setSkipped(filePath, true);
                FileDownloadEngine.previewFile(getActivity(), param);
            } else {
                // With no local path, the remote copy is still tried if the message exists and has
                // a file id; otherwise a failure toast is shown.
                if(message != null && !TextUtils.isEmpty(fileId)) {
                    loadFileUrl(needDeleteAfterPreview);
                } else {
                    ToastUtil.showToast(AppContext.getString(R.string.file_preview_failed), 1);
                }
            }
        }
    }

    @Override
    public void onTPFEvent(String name, int type, int p_rrnNoticeId, int p_nodeId, Object arg) {
        super.onTPFEvent(name, type, p_rrnNoticeId, p_nodeId, arg);
        // Only upload-topic events of type 108 that carry a ProgressInfo are handled. The id check
        // drops progress meant for other messages, and the isDownloadMode check drops events that
        // arrive after progress mode was turned off.
        if(TextUtils.equals(name, "topic_message_list_file_upload") && type == 108) {
            if(arg instanceof MessageManager.ProgressInfo) {
                int reqId = ((MessageManager.ProgressInfo)arg).getLocalMessageId();
                if(this.localMessageId == reqId && getFileView().isDownloadMode()) {
                    // Progress is read back from MessageManager rather than from the event
                    // payload, so the bar shows the value stored for this local id.
                    float progress = MessageManager.getInstance().getDownloadProgress(localMessageId);
                    getFileView().setDownloadMode(progress);
                }
            }
        }
    }

    @Override
    public void bindItem(Conversation2 conversation, MessageItem item) {
        super.bindItem(conversation, item);

        // Runs after super.bindItem, so status, localMessageId and the conversation item already
        // belong to the newly bound message.
        refreshFileCheck();
    }

    private void refreshFileCheck() {
        // Status 2 skips the file check: any existing listener loses its key and progress is shown
        // full.
        if (this.status == 2) {
            resetProgress();
            return;
        }

        boolean isSaasChat = getConversationItem().isSaasConversation();
        // A check type of 0 for this kind of conversation also skips the check.
        if (FileCheckService.getService().getFileCheckType(true, isSaasChat) == 0) {
            resetProgress();
            return;
        }

        ensureProgressListener();
        // The third argument is true for every status except 1.
        FileCheckManager.getInstance().queryState(localMessageId, "", this.status != 1, progressListener);
    }

    /**
     * Does nothing before the first ensureProgressListener call. After that it clears the
     * listener's task key and sets progress to 100.
     */
    private void resetProgress() {
        if (progressListener != null) {
            progressListener.setTaskKey(null);
            getFileView().setProgress(100);
        }
    }

    private void ensureProgressListener() {
        if (progressListener == null) {
            // Created and registered only once per view; later binds only change its task key.
            progressListener = new OutgoingFileStatusHandler(this, getActivity());
            TaskStateDispatcher.getInstance().addWeakListener(progressListener);
        }

        // The key is rebuilt on every call so it follows the local id that is bound now; local id
        // 42, for example, gives FileCheckManager.buildKey(42, "").
        progressListener.setTaskKey(FileCheckManager.buildKey(localMessageId, ""));
    }
}
