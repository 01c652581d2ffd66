package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.StringUtil;

/**
 * Incoming file row: the file on the sender's side, with the sender's photo. Its detail line
 * tells the size and whether the file is on the device yet; a tap opens the file's preview,
 * where it is downloaded.
 */
public class MessageListIncomingFileItemView extends MessageListFileBaseItemView {

    public MessageListIncomingFileItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_list_incoming_file_item_layout;
    }

    /** The counterpart of the outgoing file row's type 2. */
    @Override
    public int getType() {
        return 7;
    }

    /** An incoming row names its sender above the content (the list gives the name in groups only). */
    @Override
    protected boolean isTitleEnabled() {
        return true;
    }

    @Override
    public void bindItem(Conversation2 conversation, MessageItem item) {
        super.bindItem(conversation, item);

        refreshDownloadState();
    }

    /** Back from the file's preview (the chat's window has the focus again): a download made there shows. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && getMessageItem() != null) {
            refreshDownloadState();
        }
    }

    /**
     * Shows "size  state" on the detail line: downloaded when the file of this id and name is in
     * the download folder with its full size, to download otherwise.
     */
    private void refreshDownloadState() {
        boolean downloaded = FileDownloadEngine.getInstance().getDownloadState(fileId,
                StringUtil.bytesToString(fileName), mFileSize, aesKey) == FileDownloadEngine.STATE_DOWNLOADED;
        String state = AppContext.getString(downloaded ? R.string.file_state_downloaded : R.string.file_state_not_downloaded);
        getFileView().setFileDetail(FileUtil.formatFileSize(mFileSize) + "  " + state);
    }
}
