/*
 * A chat-list row for a file message. bindItem copies the MessageItem's file metadata into this
 * view's fields and onto a MessageListFileView. A tap on the content view opens the file: content
 * type 221 goes through EnterpriseDiskManager, and any other type goes through previewFile and
 * loadFileUrl to a file check that runs a MessageFilePreviewTask. buildOptionsMenu assembles the
 * action sheet, and for type 34 it hides forward, favorite and both cloud-disk entries. Helper
 * task and callback classes reach private members through the static access methods.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.MessageListWechatFileDownloadPreviewActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.WechatFileMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.nio.charset.StandardCharsets;

import unnamed.ByteStringUtils;
import unnamed.FileStatReporter;
import unnamed.FeatureFlags;
import unnamed.DialogUtil2;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.Logger2;
import unnamed.DebugConfig;
import unnamed.AppContext;
import unnamed.MessageCopyTracker;
import unnamed.ConversationManager;
import unnamed.Conversation2;
import unnamed.MessageManager;
import unnamed.FileCheckUtil;
import unnamed.MessageFilePreviewTask;
import unnamed.MessageFileRefreshTask;
import unnamed.FileSendStressTask;
import unnamed.MessageFileUpdateTask;
import unnamed.MessageFileDebugInfoTask;
import unnamed.FileLoginCallback;
import unnamed.FileSaveCallback;
import unnamed.MessageFileRedrawTask;
import unnamed.SaasRevokeTask;
import unnamed.FileForwardTask;
import unnamed.FavoriteCheckCallback;
import unnamed.CloudDiskForwardTask;
import unnamed.SaveToCloudDiskTask;
import unnamed.MessageFileTipTask;
import unnamed.EnterpriseDiskManager;
import unnamed.QyFtnProtos;
import unnamed.TextFormatUtils;
import unnamed.FileOpenRecorder;

public abstract class MessageListFileBaseItemView extends MessageListCommonItemView implements View.OnLongClickListener {
    /**
     * These fields describe the currently bound message and are overwritten together by
     * setFileContent on every bind; fileSecret is the exception, and bindItem sets it afterwards.
     */
    public int fileTypeImageId = 0;
    protected int fileTypeBgId = 0;
    public String fileTitle = null;
    public long mFileSize = 0;
    public long mFileEncryptSize = 0;
    public String fileId = null;
    /**
     * These are raw bytes taken from fileMessage.fileName; previewFile decodes them as UTF-8 for
     * FileOpenRecorder.
     */
    protected byte[] fileName = null;
    public byte[] aesKey = null;

    public byte[] mEncryptKey;
    public byte[] fileRandomKey;
    public byte[] mSessionId;
    public int mContentType = 0;
    public WwRichmessage.FileMessage fileMessage;
    /**
     * Comes from MessageItem.isFileSecret() in bindItem, and onClick passes it to previewFile as
     * the isSaas argument.
     */
    private boolean fileSecret;

    /**
     * Cached by getFileView on first use; it stays null until then.
     */
    private MessageListFileView fileView = null;
    public int senderDevType = 0;
    /**
     * Static, so every instance shares it. loadFileUrl writes it only for enterprise-disk
     * messages, and otherwise it keeps whatever value was last written.
     */
    public static String fileId2;
private static final String TAG="MsgListFileBaseItemView";

    // Accessors used by the helper callback classes.
    public static DialogUtil2.ActionSheetBuilder accessBuildOptionsMenu(MessageListFileBaseItemView view, boolean isFirstMenu, boolean isSaas) {
        return view.buildOptionsMenu(isFirstMenu, isSaas);
    }

    public static boolean accessIsEnterpriseDisk(MessageListFileBaseItemView view) {
        return view.isEnterpriseDisk();
    }

    public static boolean accessFileSecret(MessageListFileBaseItemView view) {
        return view.fileSecret;
    }

    public static void accessForwardToCloudDisk(MessageListFileBaseItemView view) {
        view.forwardToCloudDisk3();
    }

    public MessageListFileBaseItemView(Context context) {
        super(context);
    }

    /**
     * The event is chosen from complexity and content type. A complex item with type 34 reports
     * complex_ptop, any other complex item reports complex_offline, and a non-complex item with
     * type 34 reports ptop. A null or non-complex item of another type reports nothing.
     */
    protected void reportFilePreview() {
        FileStatReporter reporter = new FileStatReporter();
        reporter.setFileId(fileId).setFileSize(mFileSize);
        MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, localMessageId, subId);
        if (item != null && item.isComplex()) {
            if (mContentType == 34) {
                reporter.setEvent("complex_ptop_filemsg_preview").report();
            } else {
                reporter.setEvent("complex_offline_filemsg_preview").report();
            }
        } else if (mContentType == 34) {
            reporter.setEvent("ptop_filemsg_preview").report();
        }
    }

    /**
     * Returns silently for a null item or when isNoAction() holds. The file URL and auth key are
     * sent twice: as extras on the intent, and as start() arguments.
     */
    public void openWechatFilePreview(Activity activity, WechatFileMessageItem wechatFileMessageItem) {
        if (wechatFileMessageItem == null) {
            return;
        }

        if (isNoAction()) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("extra_key_file_url", wechatFileMessageItem.getFileUrl());
        intent.putExtra("extra_key_auth_key", wechatFileMessageItem.getAuthKey());

        MessageListWechatFileDownloadPreviewActivity.start(activity,
                wechatFileMessageItem.getConversationId(),
                wechatFileMessageItem.getId(),
                wechatFileMessageItem.getRemoteId(),
                wechatFileMessageItem.getSubId(),
                wechatFileMessageItem.getFileTypeImageId(),
                ByteStringUtils.toBytes(wechatFileMessageItem.getContent()),
                wechatFileMessageItem.getFileSize(),
                wechatFileMessageItem.getFileUrl(),
                1,
                wechatFileMessageItem.getmAesKey(),
                wechatFileMessageItem.getContentType(),
                wechatFileMessageItem.getAuthKey(),
                wechatFileMessageItem.getMd5(),
                wechatFileMessageItem.isFileSecret(),
                intent
        );

    }

    /**
     * The steps run in order: record the open with the decoded file name, report the preview
     * statistic, then hand off to continuePreview. The isNoAction guard stops all three steps.
     */
    public void previewFile(boolean isSaas) {
        if (isNoAction()) {
            return;
        }
        Logger2.i(TAG,"previewFile 96");
        FileOpenRecorder.INSTANCE.record(fileId, aesKey, new String(fileName, StandardCharsets.UTF_8), mFileSize);
        reportFilePreview();
        continuePreview(isSaas);
    }


    /**
     * This is a subclass hook; by default it goes straight to loadFileUrl.
     */
    protected void continuePreview(boolean isSaas) {
        loadFileUrl(isSaas);
    }

    protected void loadFileUrl(boolean isSaas) {
        // Evaluated before the file check, so the SaaS flag of the message as bound at this moment
        // travels with the preview task.
        boolean saasMessage = getMessage() != null && getMessage().isSaasMessage();
        try {
            // A parse failure is only printed. fileId2 then keeps its previous value and the file
            // check still runs.
            if (isEnterpriseDisk()) {
                fileId2 = new String(QyFtnProtos.FileForwardInfo.parseFrom(getMessageItem().getFileContent().qyFileForwardInfo).fileInfo.fileId);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        FileCheckUtil.checkOutgoingFileThenRun(mConversationId, getMessageItem(), new MessageFilePreviewTask(this, isSaas, saasMessage));
    }

    /**
     * The first call finds the child view and registers this instance as both click and long-click
     * listener on the content view. Later calls return the cached view without registering again.
     */
    public final MessageListFileView getFileView() {
        if (fileView == null) {
            fileView = findViewById(R.id.message_list_file_item);
            getContentView().setOnLongClickListener(this);
            getContentView().setOnClickListener(this);
        }
        return fileView;
    }

    /**
     * fileName is read from fileMessage rather than taken as a parameter, so fileMessage must be
     * non-null. The displayed size is formatted from fileSize, not from the encrypted size.
     */
    public void setFileContent(int fileTypeImageId, int fileTypeBgId, String fileTitle, long fileSize, long fileEncryptSize, String fileId, byte[] aesKey, int contentType, byte[] encryptKey, byte[] randomKey, byte[] sessionId, WwRichmessage.FileMessage fileMessage, int senderDevType) {
        this.fileTypeImageId = fileTypeImageId;
        this.fileTypeBgId = fileTypeBgId;
        this.fileTitle = fileTitle;
        this.mFileSize = fileSize;
        this.mFileEncryptSize = fileEncryptSize;
        this.fileId = fileId;
        this.fileName = fileMessage.fileName;
        this.aesKey = aesKey;
        this.mContentType = contentType;
        this.mEncryptKey = encryptKey;
        this.fileRandomKey = randomKey;
        this.mSessionId = sessionId;
        this.fileMessage = fileMessage;
        this.senderDevType = senderDevType;

        getFileView().setFileTypeBgImage(fileTypeBgId);
        getFileView().setFileTypeImage(fileTypeImageId);
        getFileView().setFileDetail(FileUtil.formatFileSize(fileSize));
        getFileView().setFileTitle(fileTitle);
    }

    @Override
    protected void doCopy() {
        super.doCopy();
        MessageCopyTracker.getInstance().onCopy(false, getMessageItem());
    }


    /**
     * Requires the enterprise disk manager to allow this item and the row to accept actions. It
     * gates the cloud_disk_forward_2 menu entry.
     */
    private boolean canForwardToCloudDisk() {
        return EnterpriseDiskManager.getInstance().canForward(getMessageItem()) && !isNoAction();
    }

    /**
     * Checks cloud-disk support for this row's forward content type; it gates the
     * cloud_disk_forward menu entry.
     */
    protected boolean canSaveToCloudDisk() {
        return CloudDiskEngine.getInstance().isForwardSupported(getForwardContentType()) && !isNoAction();
    }

    /**
     * Casts getContext() to Activity, so the view must be hosted directly by an Activity context.
     */
    private void forwardToCloudDisk3() {
        EnterpriseDiskManager.getInstance().forwardToCloudDisk((Activity) getContext(), getMessageItem());
    }

    // 221: enterprise disk file message
    private boolean isEnterpriseDisk() {
        // Reads the mContentType field set at bind time, whereas isPtopFileMessage asks the
        // message item itself.
        return mContentType == 221;
    }

    @Override
    protected void handleDebugLongClick() {
        // Both guards return before super.handleDebugLongClick(), so a row with downloads disabled
        // or without an item gets no long-press behaviour at all.
        if (!isDownloadEnabled()) {
            return;
        }

        if (getMessageItem() == null) {
            return;
        }

        super.handleDebugLongClick();

        // The message runs through the sensitive-word check first, and FileSaveCallback receives
        // the result.
        ConversationManager.getInstance().CheckMessageMatchSensitiveWords(getMessageItem().getMessageInfo(), new FileSaveCallback(this));
    }

    // 34: point-to-point file message
    private boolean isPtopFileMessage() {
        MessageItem messageItem = getMessageItem();
        if (messageItem == null) {
            return false;
        }
        return messageItem.getContentType() == 34 ? true : false;
    }

    /**
     * SaaS menus contain at most delete and revoke. Other menus are built in a fixed order:
     * forward, reply, favorite, add-to-bar, both cloud-disk entries, more, revoke, stress test,
     * delete and debug info. isFirstMenu forces the favorite entry and hides cloud_disk_forward_2.
     * For example, a first menu on a secret type-34 file still shows favorite, but it shows no
     * forward entry.
     */
    private DialogUtil2.ActionSheetBuilder buildOptionsMenu(boolean isFirstMenu, boolean isSaas) {
        DialogUtil2.ActionSheetBuilder actionSheetBuilder = new DialogUtil2.ActionSheetBuilder();

        boolean ptop = isPtopFileMessage();

        if (isSaas) {
            if (cannotRevoke()) {
                actionSheetBuilder.addItem(AppContext.getString(com.tencent.R.string.delete), new MessageFileRedrawTask(this));
            }

            if (canRevoke()) {
                actionSheetBuilder.addItem(AppContext.getString(R.string.revoke), new SaasRevokeTask(this));
            }
        } else {
            if (isNotExpiredOrBurn() && !isFileSecret() && !ptop) {
                actionSheetBuilder.addItem(AppContext.getString(R.string.common_forward), new FileForwardTask(this));
            }

            addReplyMenu(actionSheetBuilder);
            if (isFirstMenu || (isCanFavorite() && !isFileSecret() && !ptop)) {
                actionSheetBuilder.addItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), () -> makeFavorite());
            }

            addAddToBarMenu(actionSheetBuilder);

            if (canSaveToCloudDisk() && !ptop) {
                actionSheetBuilder.addItem(AppContext.getString(R.string.cloud_disk_forward), new CloudDiskForwardTask(this));
            }

            if (!isFirstMenu && canForwardToCloudDisk() && !ptop) {
                actionSheetBuilder.addItem(AppContext.getString(R.string.cloud_disk_forward_2), new SaveToCloudDiskTask(this));
            }

            // This entry has no condition, so every non-SaaS menu contains it.
            actionSheetBuilder.addItem(AppContext.getString(R.string.more_sel), new MessageFileTipTask(this));

            if (canRevoke()) {
                actionSheetBuilder.addItem(AppContext.getString(R.string.revoke), new MessageFileRefreshTask(this));
            }

            if (FeatureFlags.massSendTestEnabled) {
                // Added only while the feature flag is on; the label is a hard-coded string rather
                // than a resource.
                actionSheetBuilder.addItem("群发测试", new FileSendStressTask(this));
            }

            if (cannotRevoke()) {
                actionSheetBuilder.addItem(AppContext.getString(com.tencent.R.string.delete), new MessageFileUpdateTask(this));
            }

            // Shown in debug builds or when the runtime debug-info switch is on.
            if (AppContext.isDebug ||
                    DebugConfig.debugInfoEnabled.get()) {
                actionSheetBuilder.addItem(AppContext.getString(R.string.debug_info), new MessageFileDebugInfoTask(this));
            }
        }

        return actionSheetBuilder;
    }

    /**
     * For enterprise-disk files, a download URL is requested first and the favorite is added only
     * on success. Other files go through the forward-all file check with a FavoriteCheckCallback.
     */
    private void makeFavorite() {
        if (isEnterpriseDisk()) {
            EnterpriseDiskManager.getInstance().getQyFtnDownUrl(fileMessage, (code, msg, result) -> onQyFtnDownUrl(code, msg, result));
        } else {
            FileCheckUtil.checkItemsForForwardAll(mConversationId, new FavoriteCheckCallback(this, true, true), getMessageItem());
        }
    }

    private void onQyFtnDownUrl(int code, String msg, QyFtnProtos.DownUrlResult result) {
        Logger.w("MsgListFileBaseItemView", "getQyFtnDownUrl()", code, msg, result.toString());
        // Code 0 counts as success. Any other code shows the no-permission toast, and nothing is
        // added.
        if (code == 0) {
            addToFavorites();
        } else {
            ToastUtil.show(AppContext.getString(R.string.no_file_permission));
        }
    }

    @Override
    public void onClick(View v) {
        Logger2.i(TAG,"onClick 244");
        // The base class handles the click first, and the no-action guard only stops this class's
        // own handling.
        super.onClick(v);
        if (isNoAction()) {
            return;
        }

        switch (v.getId()) {
            case R.id.message_list_content_view:
                // Enterprise-disk files are opened through the disk manager with a login callback.
                // All other files go through previewFile.
                if (mContentType == 221) {
                    EnterpriseDiskManager.getInstance().openFile(getMessageItem(), new FileLoginCallback(this));
                } else {
                    previewFile(fileSecret);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        boolean ret = false;
        switch (view.getId()) {
            case R.id.message_list_content_view:
                // A long press on the content view is consumed here. Because || short-circuits,
                // super.onLongClick is then skipped, and the base class sees only other views.
                ret = true;
                handleDebugLongClick();
                break;
            default:
                break;
        }

        return ret || super.onLongClick(view);
    }

    @Override
    public void bindItem(Conversation2 conversationItem, MessageItem messageItem) {
        // The base bind must run first so that getMessageItem() and mConversationId refer to the
        // new message before setFileContent and the checks below use them.
        super.bindItem(conversationItem, messageItem);

        // The message content's text is used as the file title, and the file content object
        // supplies both fileMessage and senderDevType.
        setFileContent(messageItem.getFileTypeImageId(), messageItem.getFileTypeBgId(),
                messageItem.getContent().toString(), messageItem.getFileSize(), messageItem.getFileEncryptSize(),
                messageItem.getFileId(), StringUtil.toBytes(messageItem.getmAesKey()), messageItem.getContentType(),
                messageItem.getFileEncryptKey(), messageItem.getFileRandomKey(), messageItem.getFileSessionId(),
                messageItem.getFileContent(), messageItem.getFileContent().senderDevType);

        fileSecret = messageItem.isFileSecret();

        // Only enterprise-disk messages get the bottom bar label. Nothing here clears it for other
        // types.
        if (mContentType == 221) {
            getBottomBar(true).setContent(R.drawable.svg_item_icon_enterprise_disk, TextFormatUtils.formatText(getContext().getString(R.string.enterprise_disk)));
        }
    }


}
