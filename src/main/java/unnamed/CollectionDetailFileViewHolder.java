/*
 * Renders a forwarded file message inside a collection detail view. bindForwardMessage takes the
 * FileMessage extension out of the ForwardMessage, fills the name, type icon and formatted size,
 * and then starts a file-check status query; a FileCheckStateListener writes the results into the
 * size text. Taps go to FileClickListener, which may end in openFile. Long presses run a forward
 * check whose FileMenuActionCallback shows the menu built by showForwardOptions, and
 * MenuItemClickListener acts on the chosen item. These helpers read the holder's package-private
 * fields directly, so they rely on bindForwardMessage having stored forwardMessage and fileMessage
 * first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.PreviewFileParems;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.filescan.api.IMsg;
import com.tencent.wework.msg.api.IMsgItem;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.qydisk.QyDiskApiImpl;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionDetailFileViewHolder extends ContentViewHolder {

    /**
     * Looked up in createContentView; bindForwardMessage skips any of these that the layout does
     * not contain.
     */
    public ImageView flagImageView = null;
    public TextView fileNameView = null;
    public TextView fileSizeView = null;

    /**
     * File payload of the last bound forward message, read by the click, menu, cloud-disk and
     * check-state helpers.
     */
    WwRichmessage.FileMessage fileMessage = null;

    WwRichmessage.ForwardMessage forwardMessage = null;

    /**
     * Time, server id, sequence and conversation id come from the constructor and are passed on to
     * previews and file checks; they are not changed by a bind.
     */
    long messageTime = 0;
    // 自定义检查的taskId
    long checkTaskId = 0;
    long serverMsgId = 0;
    long messageSequence = 0;
    long conversationId = 0;

    /**
     * Field initializers run after the super constructor and before this constructor's body, so
     * the listener already exists when createContentView attaches it.
     */
    View.OnClickListener clickListener = new FileClickListener(this);
    /**
     * Stays null until the first check is shown, so clearCheckState has nothing to reset before
     * then.
     */
    private FileCheckStateTask checkStateListener = null;

    /**
     * The content view is built before the ids are stored; createContentView does not read them.
     */
    public CollectionDetailFileViewHolder(Context activity,int type, RelativeLayout parent, long msgTime,long serverMsgId,long seq, long conversationId) {
        super(activity,type,parent);

        createContentView(type);

        this.messageTime = msgTime;
        this.serverMsgId = serverMsgId;
        this.messageSequence = seq;
        this.conversationId = conversationId;
    }

    /**
     * Prefers the server file id: when it is present, FileDownloadPreviewActivity starts with the
     * message's keys and session, and the intent extras carry the time, sender and SaaS flag.
     * Otherwise a non-empty URL is opened as a local file, and with neither nothing happens. The
     * encrypted size comes from the bound fileMessage, not from message.
     */
    protected void openFile(MessageItem message, int time, long senderId) {
        Intent intent = new Intent();
        intent.putExtra("extra_key_from_message_time", time);
        intent.putExtra("extra_key_sender_id", senderId);
        intent.putExtra("extra_is_saas_message", isSaasMessage);
        if (!TextUtils.isEmpty(message.getFileId())) {
            FileDownloadPreviewActivity.startPreview(getActivity(), 0L, 0L, 0L, 0L, message.getFileTypeImageId(),
                    message.getContent().toString(), message.getFileSize(), fileMessage.encryptSize, message.getFileId(), getSourceSessionId(),
                    message.getmAesKey(), message.getContentType(), message.getFileEncryptKey(), message.getFileRandomKey(),
                    message.getFileSessionId(), message.getMd5(), message.isFileSecret(), intent);
        } else if (!StringUtil.isEmpty(message.getUrl())) {
            // The URL serves as both the file path and the original path of the local file.
            PreviewFileParems.Param param = new PreviewFileParems.Param();
            param.filePath = message.getUrl();
            param.originalPath = message.getUrl();
            param.isSecretFile = message.isFileSecret();
            FileDownloadEngine.openLocalFile(getActivity(), param);
        }
    }

    @Override
    protected View createContentView(int type) {
        View convertView = super.createContentView(type);

        contentView.setTag(this);
        contentView.setOnClickListener(clickListener);
        contentView.setOnLongClickListener(this);

        // The views are looked up on contentView, which the super call prepares, while the
        // returned value is the super call's own view.
        fileNameView = (TextView) contentView.findViewById(R.id.file_name);
        fileSizeView = (TextView) contentView.findViewById(R.id.file_size);
        flagImageView = (ImageView) contentView.findViewById(R.id.flag_img);

        return convertView;
    }

    @Override
    public void bindForwardMessage(Object data) {
        super.bindForwardMessage(data);

        forwardMessage = (WwRichmessage.ForwardMessage) data;
        WwRichmessage.FileMessage _fileMsg = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);

        if(fileNameView != null)
        {
            String fileName = StringUtil.emptyIfNull(_fileMsg.fileName);
            // FileUtil.ellipsizeFileName is given this view's paint and text size, so the trimming
            // matches how the text is drawn.
            StringBuilder name = new StringBuilder(FileUtil.ellipsizeFileName(fileName, fileNameView.getPaint(), fileNameView.getTextSize(), 215, 1));

            fileNameView.setText(name);
        }

        if(flagImageView != null)
        {
            String fileName = StringUtil.emptyIfNull(_fileMsg.fileName);
            // The icon is chosen from the file name alone; a null name is passed as an empty
            // string.
            int fileImageId = ChatRecordItem.getPopFileTypeImageResource(fileName);
            flagImageView.setImageResource(fileImageId);
        }

        if(fileSizeView != null)
        {
            String fileSize = FileUtil.formatFileSize(_fileMsg.size);
            fileSizeView.setText(fileSize);
        }

        // Stored before the listeners are set and the check starts, because buildMessageItem and
        // the check-state callbacks read it.
        this.fileMessage = _fileMsg;

        contentView.setOnClickListener(clickListener);
        // Replaces the holder-level long-click set in createContentView. The forward check runs
        // first, and FileMenuActionCallback then shows the menu; returning true consumes the
        // press.
        contentView.setOnLongClickListener((v) -> {
            MessageItem message = buildMessageItem();
            FileCheckUtil.checkForwardItems(conversationId, FileCheckUtil.getCurrentConversationId(), new FileMenuActionCallback(this), message);
            return true;
        });

        refreshCheckState();
    }

    /**
     * Shows a check state only for an outgoing message that MessageManager finds, whose status is
     * not 2, in a conversation that exists, and only when FileCheckService reports a nonzero check
     * type; each failed condition clears any earlier state and returns. Otherwise it records the
     * task id, prepares the listener and asks FileCheckManager for the current state, which comes
     * back through checkStateListener.
     */
    private void refreshCheckState() {
        MessageItem message = MessageManager.getInstance().getMessageItem(conversationId, FileCheckUtil.getCurrentConversationId());
        if (message == null || !message.isOutgoing() || message.getStatus() == 2) {
            clearCheckState();
            return;
        }
        Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
        if (conversation == null) {
            clearCheckState();
            return;
        }
        boolean isSaasMsg = conversation.isSaasConversation();
        int checkType = FileCheckService.getService().getFileCheckType(true, isSaasMsg);
        if (checkType == 0) {
            clearCheckState();
            return;
        }
        checkTaskId = FileCheckUtil.getCurrentConversationId();
        showCheckProgress();
        FileCheckManager.getInstance().queryState(checkTaskId, "", true, checkStateListener);
    }

    /**
     * Removing the task key stops the listener from updating this row. The icon and padding are
     * reset only when a listener exists, because only the listener's result text sets them.
     */
    private void clearCheckState() {
        if (checkStateListener != null) {
            checkStateListener.setTaskKey(null);
            fileSizeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            fileSizeView.setCompoundDrawablePadding(0);
        }
    }

    /**
     * The first call sets the size text to one ellipsized line and registers the listener with
     * TaskStateDispatcher. Every call then points the listener at the current task key, so a
     * rebound holder follows its new task.
     */
    private void showCheckProgress() {
        if (checkStateListener == null) {
            fileSizeView.setSingleLine(true);
            fileSizeView.setEllipsize(TextUtils.TruncateAt.END);
            checkStateListener = new FileCheckStateListener(this, getActivity());
            TaskStateDispatcher.getInstance().addWeakListener(checkStateListener);
        }
        checkStateListener.setTaskKey(FileCheckManager.buildKey(checkTaskId, ""));
    }

    /**
     * Used by FileClickListener for image files; the viewer intent comes from IMsg and is started
     * through AppContext.startActivitySafely.
     */
    final void showImage(String fileId) {
        Intent intent = IMsg.get().obtainShowImageIntent(getActivity(), fileId, 4,
                7,
                true, true,true);
        AppContext.startActivitySafely(getActivity(), intent);
    }

    @Override
    protected MessageItem buildMessageItem() {
        // Temporary item built from the bound file for the forward check and the menu; it needs
        // bindForwardMessage to have run.
        MessageItem message = MessageItem.buildTemp(forwardMessage.contenttype, fileMessage);
        message.setConversationId(conversationId);
        message.setSenderId(getSenderId());
        return message;
    }

    /**
     * Forward and favorite are always listed, and the cloud-disk save entry is added only when
     * QyDiskApiImpl reports the app enabled. The ids 101, 102 and 114 are the ones
     * MenuItemClickListener switches on.
     */
    final void showForwardOptions() {
        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add(new DialogItem(AppContext.getString(R.string.forward), 101));
        items.add(new DialogItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), 102));
        if (QyDiskApiImpl.getInstance().isCloudDiskAppEnabled()) {
            items.add(new DialogItem(
            TextFormatUtils.format(AppContext.getString(com.tencent.qmui.R.string.qy_disk_file_save)),
            114));
        }
        if (items.size() <= 0) {
            return;
        }
        ListMenuDialog.show(getActivity(), null, items, new MenuItemClickListener(this));
    }

    @Override
    public int getType(){
        return 8;
    }

    @Override
    public void reset() {

    }
    @Override
    protected void saveToCloudDisk() {
        // The byte file id is turned into a string and, together with the file and the content
        // type, becomes an IMsgItem for QyDiskApiImpl.
        IMsgItem msgItem = QyDiskApiImpl.getInstance().buildFileMessageItem(StringUtil.bytesToString(fileMessage.fileId), fileMessage, forwardMessage.contenttype);
        QyDiskApiImpl.getInstance().forwardToCloudDisk(getActivity(), msgItem);
    }
}
