/*
 * Shows one file (a chat message file, mail attachment, favorite or cloud-disk entry) with its
 * name and size, one main button that downloads, resumes or opens it, and a top-bar menu of
 * forward, favorite, share, save and permission actions. initData reads every parameter from the
 * fragment arguments, and initView then binds the views and runs checkFileState,
 * updateTransmitState and refreshView, which decide whether to start an automatic download and how
 * updateFileViews draws the state code returned by getFileState. Downloads run through
 * FileDownloadEngine or MailService, and their callbacks come back through onDownloadProgress and
 * onDownloadCompletion. Completion posts what-codes to a main-looper Handler, whose handleMessage
 * then previews, shares, saves or hands off the file. The public static access methods let the
 * separate listener and callback classes, which receive this fragment, reach its private fields
 * and methods.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qmui.R;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.tencent.wework.clouddisk.controller.CloudDiskCommentActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.controller.PreviewFileParems;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.tcntdoc2.TcntDocPermissionMgrActivity;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.logic.MailService;
import com.tencent.weworklocal.foundation.logic.QyDiskService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Mail;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMail;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.observer.IMailObserver;
import com.zwfw.YueZhengYi.wxapi.WXSDKEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.ActionDispatcher;
import unnamed.AesKeyDownloadCallback;
import unnamed.AppContext;
import unnamed.AppMessageShareMenuListener;
import unnamed.ByteStringUtils;
import unnamed.ChatRecordItem;
import unnamed.ClickUtil;
import unnamed.ClickableLinkSpan;
import unnamed.ClickableMovementMethod;
import unnamed.CloudDiskDownloadCallback;
import unnamed.CloudDiskProto;
import unnamed.CloudFilePathHelper;
import unnamed.ContactPickerResult;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.ConversationUpdater;
import unnamed.CorpAccountHelper;
import unnamed.DialogUtil2;
import unnamed.DownloadAndOpenDialogListener;
import unnamed.DownloadAndSaveDialogListener;
import unnamed.DownloadAndSaveToQyDiskListener;
import unnamed.DownloadAndShareDialogListener;
import unnamed.DropdownMenu;
import unnamed.EncryptConfig;
import unnamed.FavoriteMenuListener;
import unnamed.FeatureFlags;
import unnamed.FileCheckConfirmListener;
import unnamed.FileCheckManager;
import unnamed.FileCheckStateListener2;
import unnamed.FileCheckStateTask;
import unnamed.FileCheckUtil;
import unnamed.FileCleaner;
import unnamed.FileOpenCallback;
import unnamed.FilePathCheckCallback;
import unnamed.FilePreviewMenuClickListener;
import unnamed.FileReaderPlugin;
import unnamed.FileSaveHelper;
import unnamed.ForwardMessageCallback;
import unnamed.Logger2;
import unnamed.MailAttachmentObserver;
import unnamed.MailUtil;
import unnamed.MessageManager;
import unnamed.OnlinePreviewHelper;
import unnamed.OversizeShareDialogListener;
import unnamed.PreviewMenuItems;
import unnamed.PreviewPathCallback;
import unnamed.QyCloudDiskEngine;
import unnamed.QyDiskFileInfo;
import unnamed.QyDiskForwardCallback;
import unnamed.QyFtnProtos;
import unnamed.SaveToCloudDiskMenuListener;
import unnamed.StringUtil;
import unnamed.TaskStateDispatcher;
import unnamed.TextFormatUtils;
import unnamed.ToastUtil;
import unnamed.UrlDownloadCompletionCallback;
import unnamed.UrlDownloadProgressCallback;
import unnamed.ViewUtil;

/**
 * Implements Handler.Callback so that mHandler delivers the delayed what-codes to handleMessage on
 * the main thread. Implements View.OnClickListener for the download, online-preview, comment and
 * plugin-reload views. Implements ProgressBarListener so the progress bar can stop a download
 * through onStopDownload. Implements the top-bar listener for the back and more buttons.
 */
public class FileDownloadPreviewBaseFragment extends SuperFragment implements Handler.Callback, View.OnClickListener,
        DownloadProgressBar.ProgressBarListener, TopBarView.OnButtonClickedListener {
    private static final String Tag = "FilePreviewFragment";

    /**
     * The fragment subscribes to these topics in initData and unsubscribes in onDestroyView.
     * onTPFEvent acts only on the update topic.
     */
    private static final String[] TOPICS = new String[] {
        "topic_message_list_message_forward",
        "topic_message_list_update"
    };
    /**
     * Created once, by the first showCheckState call. While it is null, the check-state and
     * check-result views have not been inflated. Once created, it stays registered with
     * TaskStateDispatcher until onDestroyView.
     */
    private FileCheckStateTask checkStateListener;
    private boolean openWaterMask;
    /**
     * message and conversation are assigned only by checkFileState, and only when file checking is
     * enabled. startCheck reads both of them, so it must not run before checkFileState has set
     * them.
     */
    private Message message;
    private Conversation conversation;
    /**
     * Set to true by the first successful completion that matches this file. Nothing in this class
     * clears it, so later completion callbacks are ignored for the life of the fragment.
     */
    private boolean completionHandled;
    /**
     * Starts from the arguments and is replaced by onTPFEvent when the message list reports a new
     * state for the same remote message. MessageItem.enableDownload of this value decides whether
     * any download UI is drawn at all.
     */
    private int messageFileState;
    /**
     * Only the low two bits are tested, in isDownloadLimited.
     */
    private int senderDevType;
    private boolean isSecretFile;
    private String[] hidePreviewMenuList;
    private String[] showPreviewMenuList;
    private boolean showOnlinePreview;
    private TextView checkStateView;
    private TextView checkResultView;
    /**
     * Set from outside through accessSetAutoPreviewPending. While it is true, a user tap on an
     * already-downloaded file deletes the local copy and downloads it again instead of previewing
     * it.
     */
    private boolean autoPreviewPending;
    /**
     * Together with mTaskId, this forms the FileCheckManager key. It holds the message id, or the
     * current conversation id when no conversation id was passed.
     */
    private long checkTargetId;
    protected byte[] mAuthKey;
    /**
     * Holds fileUrl when one is present, otherwise fileId. When it is empty, checkFileState turns
     * checking off.
     */
    private String mTaskId;
    /**
     * Set by refreshFileOpenType from the file name. Values 1 and 2 allow automatic download and
     * show the open text, 5 shows the install text, and any other value shows the unsupported
     * text.
     */
    public int fileOpenType = 3;
    /**
     * Set by updateNetworkState: 0 means no connection, 1 means Wi-Fi, and 2 means any other
     * connection.
     */
    private int networkState = 0;
    /**
     * Set by updateFileSizeLevel: 1 is under 2 MB, 2 is from 2 MB up to but not including 10 MB,
     * and 3 is larger or any mail attachment. Until that runs, the default of 3 never allows an
     * automatic download.
     */
    private int fileSizeLevel = 3;
    private TopBarView mTopBarView = null;
    private ImageView fileTypeIcon = null;
    private TextView fileNameView = null;
    private TextView fileSizeView = null;
    private TextView commentCountView = null;
    private TextView tipView = null;
    private View operationView = null;
    private TextView downloadButton = null;
    private TextView onlineButton = null;
    private TextView wordingView = null;
    private TextView wordingSuffixView = null;
    private TextView fileStateTipsView = null;
    private DropdownMenu mDropdownMenu = null;
    private TextView reloadPluginView = null;
    private View loadingPluginView = null;
    /**
     * mConversationId, messageId, messageRemoteId, messageSubId and messageSenderId all default to
     * 0 when their argument is absent. Most MessageManager lookups here use the first three, with
     * the sub id cast to int.
     */
    private long mConversationId = 0;
    private long messageId = 0;
    private long messageRemoteId = 0;
    private long messageSubId = 0;
    private long messageSenderId = 0;
    /**
     * Plain file size in bytes. It drives the size text, the size level, the 10 MB share limit and
     * the 100 MB zip limit.
     */
    public long mFileSize = 0;
    /**
     * Size passed to the download engine. initData copies mFileSize into it when no encrypted size
     * was supplied.
     */
    protected long mFileEncryptSize = 0;
    /**
     * Used only when a mail attachment has no positive numeric size. In that case it replaces the
     * formatted size in the size view and in the text size sent with a share.
     */
    private String displaySizeText = null;
    public String fileName = null;
    private int fileTypeResId = 0;
    public String fileId = null;
    private String fileTitle = null;
    public String fileUrl = null;
    protected String fileUrlReferer = null;
    /**
     * handleDownloadClick replaces it with the message's auth info once a pending file message
     * gains a downloadable content type.
     */
    public byte[] aesKey = null;
    protected byte[] mMd5 = null;
    protected byte[] mEncryptKey = null;
    protected byte[] randomKey = null;
    protected byte[] mSessionId = null;
    protected int msgType = 0;
    private DownloadProgressBar downloadProgressBar = null;
    /**
     * Created in initData on the main looper with this fragment as callback. Each what-code has
     * one sender: 256 is sendPreviewDelayed, 257 is sendFileStateMessage, 258 is
     * sendDownloadDelayed, 259 is the polling tick, 260 is sendProgressDelayed and 261 is
     * sendTransmitDelayed.
     */
    private Handler mHandler = null;
    /**
     * When true, startDownloadProcess does nothing unless the call came from a user tap
     * (fromPreview), so automatic opening is suppressed.
     */
    protected boolean disallowAutoPreview = false;
    /**
     * When true, previews are started for result with request code 260, and onActivityResult then
     * finishes this fragment. openDownloadedFile and the download button reset it to false.
     */
    private boolean openWithPreviewEngine = false;
    /**
     * Set when the action type argument is 1, or through accessSetAutoDownloadMode. A matching
     * successful completion then posts what-code 258, which handleMessage routes to shareToWeChat.
     */
    private boolean autoDownloadMode = false;
    private boolean shareDownloadStarted = false;
    /**
     * openOnDownloadDone makes a successful completion post what-code 260, which runs saveToLocal.
     * shareOnDownloadDone makes it post 261, which runs openFileByOtherApp. Both are set only
     * through their static setters, and autoDownloadMode is tested before either of them.
     */
    private boolean openOnDownloadDone = false;
    private boolean shareOnDownloadDone = false;
    protected String emptyString = "";
    /**
     * The id that onDownloadCompletion matches against, besides fileUrl. It starts equal to fileId
     * and is reassigned by downloadCloudDiskFile and handleDownloadClick.
     */
    protected String downloadingFileId = null;
    /**
     * Value 1 turns on autoDownloadMode, and updateTransmitState then calls shareFile instead of
     * refreshAll.
     */
    private int fileActionType = 0;
    /**
     * When non-null, the fragment works in mail-attachment mode. In that mode state, progress,
     * download, stop, save, share and forward all go through MailService and the attachment at
     * attachmentIndex.
     */
    private Mail mail = null;
    private int attachmentIndex = 0;
    private IMailObserver mailObserver = null;
    /**
     * Entry source code, defaulting to 1. It selects menu items, forward targets, the favorite
     * path and the cloud-disk save rule. Values 12 and 14 skip automatic download in refreshAll.
     */
    public int mFromType = 1;
    /**
     * Taken from the arguments or parsed from the message's forward info. Together with qyDiskFile
     * it makes isCloudDiskFile true, and it keys progress, comment counts and cloud-disk share
     * paths.
     */
    protected String objectId = null;
    private int commentCount = 0;
    private CloudDiskProto.CloudObjectEntry cloudObjectEntry = null;
    private String fileTips = "";
    /**
     * Rejects rapid repeat taps on the online-preview button.
     */
    private ClickUtil clickThrottle = new ClickUtil();
    /**
     * Assigned only in initData, from QyCloudDiskEngine's current file, when mFromType is 17.
     * isCloudDiskFile and isQyCloudDiskSource both require it to be non-null.
     */
    private QyDiskFileInfo qyDiskFile = null;
    /**
     * When 0, file checking is off. checkFileState resets it to 0 whenever it cannot find a
     * conversation, message or task id. Any non-zero value blocks automatic preview and disables
     * the more button.
     */
    private int fileCheckType = 0;
    /**
     * Set through its static setter. When true, the more button stays usable even while file
     * checking is active.
     */
    private boolean shareWithoutDownload = false;
    private boolean isFavorite = false;
    // Simulated progress used while waiting for a P2P file to become available
    int waitProgress = 0;
    /**
     * With these values, maxProgress is 60000 / 1000 * 10 = 600 and progressCap is 600 / 10 = 60.
     * The simulated progress for a pending file therefore climbs one step per second and stops at
     * 60 / 600 = 10 percent after 60 ticks.
     */
    int downloadTimeoutMs = 60000;
    int progressIntervalMs = 1000;
    int maxProgress = downloadTimeoutMs / progressIntervalMs * 10;
    int progressCap = maxProgress / 10;

    /**
     * Every static access method below either returns a field, calls the private method of the
     * matching name, or sets a field and returns the value it just set. They let the separate
     * listener and callback classes built around this fragment use its private state.
     */
    public static int accessNetworkState(FileDownloadPreviewBaseFragment fragment) {
        return fragment.networkState;
    }

    public static void accessDownloadFile(FileDownloadPreviewBaseFragment fragment) {
        fragment.downloadFile();
    }

    public static void accessStartDownloadManually(FileDownloadPreviewBaseFragment fragment) {
        fragment.startDownloadManually();
    }

    public static CharSequence accessBuildCrossDeployTips(FileDownloadPreviewBaseFragment fragment, String tips) {
        return fragment.buildCrossDeployTips(tips);
    }

    public static String accessGetLocalDownloadPath(FileDownloadPreviewBaseFragment fragment, String fileId,
            String fileName, long fileSize) {
        return fragment.getLocalDownloadPath(fileId, fileName, fileSize);
    }

    public static void accessGoForward(FileDownloadPreviewBaseFragment fragment) {
        fragment.goForward();
    }

    public static void accessRefreshViewState(FileDownloadPreviewBaseFragment fragment, int fileState) {
        fragment.refreshViewState(fileState);
    }

    public static void accessUpdateFileViews(FileDownloadPreviewBaseFragment fragment, int fileState, float progress) {
        fragment.updateFileViews(fileState, progress);
    }

    public static void accessSendFileStateMessage(FileDownloadPreviewBaseFragment fragment, long delay, int fileState) {
        fragment.sendFileStateMessage(delay, fileState);
    }

    public static void accessOpenDownloadedFile(FileDownloadPreviewBaseFragment fragment, String filePath,
            boolean showToast) {
        fragment.openDownloadedFile(filePath, showToast);
    }

    public static void accessHandleDownloadAction(FileDownloadPreviewBaseFragment fragment, boolean isPreview) {
        fragment.handleDownloadAction(isPreview);
    }

    public static void accessStartDownloadProcess(FileDownloadPreviewBaseFragment fragment, boolean force,
            boolean fromPreview) {
        fragment.startDownloadProcess(force, fromPreview);
    }

    public static boolean accessOpenPreviewFile(FileDownloadPreviewBaseFragment fragment, String filePath,
            String originFilePath) {
        return fragment.openPreviewFile(filePath, originFilePath);
    }

    public static void accessDoFavorite(FileDownloadPreviewBaseFragment fragment) {
        fragment.doFavorite();
    }

    public static void accessSendDownloadDelayed(FileDownloadPreviewBaseFragment fragment, boolean force) {
        fragment.sendDownloadDelayed(force);
    }

    public static void accessJumpToConversation(FileDownloadPreviewBaseFragment fragment) {
        fragment.jumpToConversation();
    }

    public static void accessSendPreviewDelayed(FileDownloadPreviewBaseFragment fragment, boolean force) {
        fragment.sendPreviewDelayed(force);
    }

    public static int accessMessageFileState(FileDownloadPreviewBaseFragment fragment) {
        return fragment.messageFileState;
    }

    /**
     * Returns the value it sets, so a caller can assign and test in one expression.
     */
    public static boolean accessSetAutoPreviewPending(FileDownloadPreviewBaseFragment fragment,
            boolean autoPreviewPending) {
        fragment.autoPreviewPending = autoPreviewPending;
        return autoPreviewPending;
    }

    public static void accessShareFile(FileDownloadPreviewBaseFragment fragment) {
        fragment.shareFile();
    }

    public static boolean accessSetShareWithoutDownload(FileDownloadPreviewBaseFragment fragment,
            boolean shareWithoutDownload) {
        fragment.shareWithoutDownload = shareWithoutDownload;
        return shareWithoutDownload;
    }

    public static void accessShowPermissionManage(FileDownloadPreviewBaseFragment fragment) {
        fragment.showPermissionManage();
    }

    public static boolean accessSetAutoDownloadMode(FileDownloadPreviewBaseFragment fragment,
            boolean autoDownloadMode) {
        fragment.autoDownloadMode = autoDownloadMode;
        return autoDownloadMode;
    }

    public static void accessGetFileShareUrl(FileDownloadPreviewBaseFragment fragment) {
        fragment.getFileShareUrl();
    }

    public static boolean accessSetOpenOnDownloadDone(FileDownloadPreviewBaseFragment fragment,
            boolean openOnDownloadDone) {
        fragment.openOnDownloadDone = openOnDownloadDone;
        return openOnDownloadDone;
    }

    public static void accessForwardToCloudDisk2(FileDownloadPreviewBaseFragment fragment) {
        fragment.forwardToCloudDisk2();
    }

    public static boolean accessSetShareOnDownloadDone(FileDownloadPreviewBaseFragment fragment,
            boolean shareOnDownloadDone) {
        fragment.shareOnDownloadDone = shareOnDownloadDone;
        return shareOnDownloadDone;
    }

    public static void accessGoOpenByOtherApp(FileDownloadPreviewBaseFragment fragment) {
        fragment.goOpenByOtherApp();
    }

    public static long accessConversationId(FileDownloadPreviewBaseFragment fragment) {
        return fragment.mConversationId;
    }

    public static long accessMessageId(FileDownloadPreviewBaseFragment fragment) {
        return fragment.messageId;
    }

    public static long accessMessageSubId(FileDownloadPreviewBaseFragment fragment) {
        return fragment.messageSubId;
    }

    public static int accessAttachmentIndex(FileDownloadPreviewBaseFragment fragment) {
        return fragment.attachmentIndex;
    }

    public static boolean accessAutoDownloadMode(FileDownloadPreviewBaseFragment fragment) {
        return fragment.autoDownloadMode;
    }

    public static boolean accessOpenOnDownloadDone(FileDownloadPreviewBaseFragment fragment) {
        return fragment.openOnDownloadDone;
    }

    public static void accessSendProgressDelayed(FileDownloadPreviewBaseFragment fragment) {
        fragment.sendProgressDelayed();
    }

    public static DownloadProgressBar accessDownloadProgressBar(FileDownloadPreviewBaseFragment fragment) {
        return fragment.downloadProgressBar;
    }

    public static TextView accessCheckStateView(FileDownloadPreviewBaseFragment fragment) {
        return fragment.checkStateView;
    }

    public static TextView accessCheckResultView(FileDownloadPreviewBaseFragment fragment) {
        return fragment.checkResultView;
    }

    public static TextView accessDownloadButton(FileDownloadPreviewBaseFragment fragment) {
        return fragment.downloadButton;
    }

    public static TextView accessOnlineButton(FileDownloadPreviewBaseFragment fragment) {
        return fragment.onlineButton;
    }

    public static TextView accessTipView(FileDownloadPreviewBaseFragment fragment) {
        return fragment.tipView;
    }

    public static TextView accessFileSizeView(FileDownloadPreviewBaseFragment fragment) {
        return fragment.fileSizeView;
    }

    public static long accessCheckTargetId(FileDownloadPreviewBaseFragment fragment) {
        return fragment.checkTargetId;
    }

    public static String accessTaskId(FileDownloadPreviewBaseFragment fragment) {
        return fragment.mTaskId;
    }

    public static void accessUpdateNetworkState(FileDownloadPreviewBaseFragment fragment) {
        fragment.updateNetworkState();
    }

    /**
     * The title is ellipsized in the middle, so both the start and the extension of a long file
     * name stay visible. The more button is not set up for secret files. It is disabled for
     * msgType 34, or when MessageItem says the current transfer state allows no further
     * operations.
     */
    private void initTopBar() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, R.drawable.svg_topbar_icon_back, null);
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, fileName);
        mTopBarView.setButtonMiddleEllipsize(TopBarView.BUTTON_TITLE);
        if (!isSecretFile) {
            mTopBarView.setButton(TopBarView.BUTTON_RIGHT, R.drawable.top_bar_btn_more, 0);
        }
        if (isLocalOnlyType() || !MessageItem.enableMoreOperation(messageFileState)) {
            mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, false);
        }
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // With no arguments, every field keeps its default and only the favorite state, handler,
        // menu and event subscription below are set up.
        Bundle extras = getArguments();

        if (extras != null) {
            mConversationId = extras.getLong("extra_key_conversation_id", 0);
            messageId = extras.getLong("extra_key_message_id", 0);
            messageRemoteId = extras.getLong("extra_key_message_remote_id", 0);
            messageSubId = extras.getLong("extra_key_message_sub_id", 0);
            messageSenderId = extras.getLong("extra_key_message_sender_id", 0);
            fileName = extras.getString("extra_key_file_name");
            mFileSize = extras.getLong("extra_key_file_size", 0);
            mFileEncryptSize = extras.getLong("extra_key_encrypt_file_size", 0);
            // A missing encrypted size falls back to the plain size, so the engine always receives
            // a non-zero transfer size whenever the plain size is non-zero.
            if (mFileEncryptSize == 0) mFileEncryptSize = mFileSize;
            fileTypeResId = extras.getInt("extra_key_file_type_resource", 0);
            fileId = extras.getString("extra_key_file_id");
            // Completion callbacks are matched against downloadingFileId, so it must start equal
            // to the file id.
            downloadingFileId = fileId;
            mFromType = extras.getInt("image_message_from_type", 1);
            fileUrl = extras.getString("extra_key_file_url", null);
            fileUrlReferer = extras.getString("extra_key_file_url_referer", null);
            aesKey = extras.getByteArray("extra_key_file_aeskey");
            mEncryptKey = extras.getByteArray("extra_key_file_encryptkey");
            randomKey = extras.getByteArray("extra_key_file_random");
            mSessionId = extras.getByteArray("extra_key_file_sessionid");
            msgType = extras.getInt("extra_key_msg_type", 0);
            disallowAutoPreview = extras.getBoolean("extra_key_disallow_auto_preview", disallowAutoPreview);
            objectId = extras.getString("extra_key_object_id");
            // Without an object id, the file id is recovered from the message's stored forward
            // info. If the message is missing or the bytes do not parse, the exception is only
            // logged and objectId stays empty, so isCloudDiskFile can then be true only for
            // mFromType 11.
            if (StringUtil.isEmpty(objectId)) {
                try {
                    byte[] extra = MessageManager.getInstance().getMessageItemByRemoteId(mConversationId, messageRemoteId,
                            messageId, (int) messageSubId).getFileContent().qyFileForwardInfo;
                    QyFtnProtos.FileForwardInfo fileItemInfo = QyFtnProtos.FileForwardInfo.parseFrom(extra);
                    objectId = StringUtil.bytesToString(fileItemInfo.fileInfo.fileId);
                } catch (Exception e) {
                    Log.e(Tag, "ParserFromFile error", e);
                }
            }
            commentCount = extras.getInt("extra_key_comment_count", 0);
            messageFileState = extras.getInt("extra_key_file_state", 0);
            fileTips = extras.getString("extra_key_file_tips");
            openWaterMask = extras.getBoolean("open_water_mask", false);
            isSecretFile = extras.getBoolean("is_secret_file", false);
            hidePreviewMenuList = extras.getStringArray("extra_hide_preview_menu_list");
            showPreviewMenuList = extras.getStringArray("extra_show_preview_menu_list");
            showOnlinePreview = extras.getBoolean("extra_show_online_preview", false);
            mMd5 = extras.getByteArray("extra_key_file_md5");
            mAuthKey = extras.getByteArray("extra_key_auth_key");
            senderDevType = extras.getInt("extra_key_sender_dev_type", 0);
            // A bad entry only logs. cloudObjectEntry then stays null, and that null is what
            // doFavorite passes to the cloud-disk favorite call.
            if (extras.containsKey("extra_key_file_entry")) {
                try {
                    cloudObjectEntry = CloudDiskProto.CloudObjectEntry.parseFrom(extras.getByteArray("extra_key_file_entry"));
                } catch (Exception e) {
                    Logger2.e(Tag, "get CloudObjectEntry error");
                }
            }

            mail = (Mail) extras.getParcelable("extra_key_mail");
            // The index defaults to 0. The length check below keeps an out-of-range index from
            // reading past the attachment list.
            attachmentIndex = extras.getInt("extra_key_attachment_index");
            if (mail != null
                    && mail.getInfo() != null
                    && mail.getInfo().attachList != null
                    && mail.getInfo().attachList.length > attachmentIndex) {

                WwMail.MailAttachment attachment = mail.getInfo().attachList[attachmentIndex];
                if (attachment != null) {
                    // For mail, the attachment's own name and size replace those passed in the
                    // arguments.
                    fileName = StringUtil.bytesToString(attachment.name);
                    if (attachment.attachSize > 0) {
                        mFileSize = attachment.attachSize;
                    } else {
                        displaySizeText = StringUtil.bytesToString(attachment.size);
                    }
                    // The observer is created here but added to the mail only when downloadFile
                    // starts a mail download.
                    initMailObserver();
                }
            }
            // Only entry sources 1 and 2 register the message as related, through the superclass
            // setRelativeMessageID.
            if (1 == mFromType || 2 == mFromType) {
                setRelativeMessageID(messageId, (int) messageSubId);
            }

            fileActionType = extras.getInt("extra_key_file_action_type", 0);

            if (fileActionType == 1) {
                autoDownloadMode = true;
            }

            Logger2.log(Log.DEBUG, Tag, "FilePreviewFragmentinitData, mConversationId: " + mConversationId
                    + ", mMessageRemoteId: " + messageRemoteId
                    + ", mFileId: " + fileId
                    + ", " + msgType
                    + ", " + mFileSize
                    + ", " + mFileEncryptSize
                    + ", " + mFromType
                    + ", " + fileUrl
                    + ", " + fileName
                    + ", " + mConversationId
                    + ", " + messageFileState);
            // Only source 17 loads the current cloud-disk file. Every other source leaves
            // qyDiskFile null, which turns off all cloud-disk branches.
            if (mFromType == 17) {
                try {
                    qyDiskFile = QyCloudDiskEngine.getInstance().getCurrentFile();
                } catch (Exception e) {
                    Log.e(Tag, "get CloudObjectEntry error");
                }
            }
        }
        // Read even without arguments. With messageId 0 the lookup is made for id 0.
        isFavorite = ActionDispatcher.getInstance().checkSelectMessageFavoriteState(messageId);
        // Bound to the main looper, so handleMessage, and the UI updates it makes, run on the UI
        // thread whichever thread posts to the handler.
        mHandler = new Handler(Looper.getMainLooper(), this);
        openWithPreviewEngine = false;
        // The menu is 195 dp wide. buildMoreMenu refills its items each time it is opened.
        mDropdownMenu = new DropdownMenu(getActivity(), AppContext.dp2px(195.0f));
        // Paired with the unsubscribe in onDestroyView, so events stop arriving once the view is
        // gone.
        AppContext.getEventCenter().subscribe(this, TOPICS);
    }

    private void initMailObserver() {
        // Created at most once. downloadFile adds it to the mail, and onDownloadInterrupt and
        // onDestroyView remove it.
        if (mailObserver == null)
            mailObserver = new MailAttachmentObserver(this);
    }

    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    private void refreshViewState(int fileState) {
        // A progress of -1 falls outside the range that updateFileViews accepts, so the bar is
        // left as it is and only the views for the state change.
        updateFileViews(fileState, -1.0f);
    }

    private boolean isTaskRunning() {
        // With checking off, no task is ever running. Otherwise FileCheckManager's state codes -1
        // and 1 count as not running, and every other code counts as running, which holds back
        // preview and state redraws.
        if (fileCheckType == 0) {
            return false;
        }
        int state = FileCheckManager.getInstance().getStateCodeOf(checkTargetId, mTaskId);
        return state != -1 && state != 1;
    }

    private void checkFileState() {
        // Uses the conversation passed in. When that is 0, or no conversation is found for it, the
        // current conversation from FileCheckUtil is used instead.
        long id = mConversationId == 0 ? FileCheckUtil.getCurrentConversationId() : mConversationId;
        Conversation2 conv = ConversationManager.getInstance().getConversation(id);
        if (conv == null) {
            id = FileCheckUtil.getCurrentConversationId();
            conv = ConversationManager.getInstance().getConversation(id);
        }
        // Without a conversation, fileCheckType keeps its default of 0, so checking stays off.
        if (conv == null || conv.getConversation() == null) return;
        conversation = conv.getConversation();
        // The service decides the check type from whether the conversation is a SaaS conversation.
        // A result of 0 ends setup here.
        fileCheckType = FileCheckService.getService().getFileCheckType(false, conv.isSaasConversation());
        if (fileCheckType == 0) return;
        MessageItem item;
        // With no conversation id, the selected message item is checked and keyed by the current
        // conversation id. Otherwise the message itself is looked up and keyed by messageId.
        if (mConversationId == 0) {
            item = ActionDispatcher.getInstance().getSelectedMessageItem();
            checkTargetId = FileCheckUtil.getCurrentConversationId();
        } else {
            item = MessageManager.getInstance().getMessageItem(conv.getLocalId(), messageId);
            checkTargetId = messageId;
        }
        if (item == null || item.getMessage() == null) {
            fileCheckType = 0;
            return;
        }
        message = item.getMessage();
        // The URL wins over the file id as the task key, so URL files and id files are tracked
        // under different keys.
        if (TextUtils.isEmpty(fileUrl)) {
            mTaskId = fileId;
        } else {
            mTaskId = fileUrl;
        }
        if (TextUtils.isEmpty(mTaskId)) {
            fileCheckType = 0;
            return;
        }

        // The check views are inflated even when the file is not yet downloaded. A state query is
        // made only when the file state is 257, the state this class sets after a successful
        // download.
        showCheckState();
        if (getFileState() != 257) return;
        FileCheckManager.getInstance().queryState(checkTargetId, mTaskId, true, checkStateListener);
    }

    private void showCheckState() {
        // ViewStub.inflate can be called only once, because the stub removes itself from the
        // hierarchy. The null check on the listener keeps the stubs from being looked up and
        // inflated a second time.
        if (checkStateListener == null) {
            ViewStub stateStub = mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_check_state);
            ViewStub resultStub = mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_check_result);
            checkStateView = (TextView) stateStub.inflate();
            checkResultView = (TextView) resultStub.inflate();
            // Set so that links placed in the result text respond to taps.
            checkResultView.setMovementMethod(ClickableMovementMethod.getInstance());
            checkResultView.setVisibility(View.GONE);
            checkStateView.setVisibility(View.GONE);
            downloadProgressBar.setProgressGravity(80);
            checkStateListener = new FileCheckStateListener2(this, getActivity());
            TaskStateDispatcher.getInstance().addListener(checkStateListener);
        }
        // Runs on every call, so the listener follows the current conversation and task key even
        // when the views already exist.
        checkStateListener.setTaskKey(FileCheckManager.buildKey(checkTargetId, mTaskId));
    }

    public void startCheck() {
        if (fileCheckType == 0) {
            return;
        }

        // Codes 0 and 6 end the call without a new check. Any other code starts a keyed check on
        // the stored conversation and message, with FileCheckConfirmListener receiving the
        // outcome.
        int state = FileCheckManager.getInstance().getStateCodeOf(checkTargetId, mTaskId);
        if (state == 0 || state == 6) {
            return;
        }

        FileCheckManager.getInstance().checkMessageKeyed(conversation, checkTargetId,
                message.getInfo(), mTaskId, false, conversation.isSaasConversation(),
                new FileCheckConfirmListener(this));
    }

    private void tryStartPreview(boolean force, boolean fromPreview) {
        // While a file check is in progress, the preview request is dropped, not queued.
        if (!isTaskRunning()) {
            startDownloadProcess(force, fromPreview);
        }
    }

    /**
     * Builds the tip text, a space, then the "more" text as a link. The tip and the space get a
     * neutral colour. For a tip "abc" and a 4-character "more", moreStart = 4 and moreEnd = 8.
     */
    private CharSequence buildCrossDeployTips(String tips) {
        String more = AppContext.getString(com.zwfw.YueZhengYi.R.string.cross_deploy_tips_more);
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        builder.append(" ");
        builder.append(more);
        // The link span is given this fragment, so the click handling inside it can reach this
        // fragment.
        ClickableLinkSpan linkSpan = new ClickableLinkSpan(this);
        int moreStart = tips.length() + 1;
        int moreEnd = more.length() + moreStart;
        // Each span covers a half-open range [start, end). EXCLUSIVE_INCLUSIVE means that text
        // inserted at a span's end would also take on that span.
        builder.setSpan(new ForegroundColorSpan(AppContext.getColor(com.tencent.R.color.final_color_27)), 0, moreStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(linkSpan, moreStart, moreEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(AppContext.getColor(com.zwfw.YueZhengYi.R.color.doc_cross_deploy_tag)),
                moreStart, moreEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public void onDestroyView() {
        // Leaving before the file reaches state 257 stops the transfer and stops the polling
        // timer. A file that has already been downloaded is left alone.
        if (getFileState() != 257) {
            onDownloadInterrupt(false);
        }
        // Unregisters the check listener so it no longer gets task updates after the view is gone.
        if (checkStateListener != null) {
            TaskStateDispatcher.getInstance().removeListener(checkStateListener);
        }
        // The observer is removed and cleared here, so a later initMailObserver call would build a
        // new one.
        if (mailObserver != null && mail != null) {
            mail.RemoveObserver(mailObserver);
            mailObserver = null;
        }
        AppContext.getEventCenter().unsubscribe(TOPICS, this);
        super.onDestroyView();
    }

    public int getFileState() {
        // For mail, the result comes from the attachment: with no saved file on disk it is 256.
        // With a saved file, downloadState 1 gives 259, 4 gives 257 and any other value gives 256.
        if (mail != null) {
            WwMail.MailAttachment attachment = null;
            if (mail.getInfo().attachList != null
                    && mail.getInfo().attachList.length > attachmentIndex) {
                attachment = mail.getInfo().attachList[attachmentIndex];
            }
            String path = getMailService().GetMailAttachmentSavePath(attachment);
            if (!TextUtils.isEmpty(path) && FileUtil.isFileExist(path)) {
                switch (attachment.downloadState) {
                    case 1:
                        return 259;
                    case 4:
                        return 257;
                    default:
                        return 256;
                }
            }
            return 256;
        }
        // Files outside mail ask FileDownloadEngine for the state, keyed by fileId, name, size and
        // aesKey. Both branches make the same call.
        if (isCloudDiskFile()) {
            return FileDownloadEngine.getInstance().getFileState(fileId, fileName, mFileSize, aesKey);
        } else {
            return FileDownloadEngine.getInstance().getFileState(fileId, fileName, mFileSize, aesKey);
        }
    }

    private boolean isDownloadLimited() {
        // A limit applies only when the corporate switch is on. Then either the sender device type
        // from the arguments or the one stored in the message must have a low two bits value other
        // than 0. For example, 2 & 0x03 = 2 is limited, while 4 & 0x03 = 0 falls through to the
        // message's own field.
        if (CorpAccountHelper.isSenderDeviceLimitEnabled()) {
            if ((senderDevType & 0x03) > 0) {
                return true;
            }
            MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, messageId, (int) messageSubId);
            if (item != null) {
                WwRichmessage.FileMessage fileMessage = item.getFileContent();
                return fileMessage != null && (fileMessage.senderDevType & 0x03) > 0;
            }
        }
        return false;
    }

    private void doMore(View anchor) {
        // The item list is rebuilt before each show, so the menu reflects the current file state,
        // favorite flag and settings.
        buildMoreMenu();
        mDropdownMenu.show(anchor);
    }

    private void buildMoreMenu() {
        // Menu item ids go to FilePreviewMenuClickListener: 256 forward, 258 favorite, 22 the dlna
        // item, 257 jump to conversation, 260 share, 268 share URL, 269 permissions, 270 save to
        // phone, 267 cloud-disk save and 271 open with another app.
        mDropdownMenu.setOnItemClickListener(new FilePreviewMenuClickListener(this));
        List<DropdownMenu.Item> items = new ArrayList<>();

        // Hide and show lists are matched by substring on their Arrays.toString form. A null list
        // becomes the text "null", which hides nothing. A key that is a prefix of a listed key
        // also matches.
        String hideString = Arrays.toString(hidePreviewMenuList);
        String showString = Arrays.toString(showPreviewMenuList);

        // Mail attachments can be forwarded only after they reach state 257. Source 6 gets no
        // forward item, and source 11 uses the app-message share item, which the hide list can
        // remove.
        if (mail != null && getFileState() == 257) {
            items.add(new DropdownMenu.Item(R.drawable.drop_down_list_forwarding,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_forward), 256));
        } else if (null == mail) {
            if (mFromType != 6) {
                if (mFromType == 11) {
                    if (!Arrays.toString(hidePreviewMenuList).contains("previewMenuItem:share:appMessage")) {
                        items.add(PreviewMenuItems.createItem(PreviewMenuItems.SHARE_APP_MESSAGE,
                                new AppMessageShareMenuListener(this)));
                    }
                } else {
                    items.add(new DropdownMenu.Item(R.drawable.drop_down_list_forwarding,
                            AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_forward), 256));
                }
            }
        }
        // Attachments of mail type 2, the SaaS subclass and source 4 get no favorite item. Source
        // 3 shows the cancel-favorite text when the item is already a favorite, otherwise it falls
        // through to the general rule, and source 6 gets no favorite item.
        if (!((mail != null && mail.getInfo().attachList[attachmentIndex].type == 2)
                || this instanceof SaasFileDownloadPreviewFragment)) {
            if (mFromType != 4) {
                if (mFromType == 3 && isFavorite) {
                    if (!hideString.contains("previewMenuItem:favorite")) {
                        items.add(new DropdownMenu.Item(R.drawable.drop_down_list_favorite_item,
                                AppContext.getString(R.string.cancel_favorite), 258));
                    }
                } else if (mFromType != 6) {
                    if (mFromType == 11) {
                        if (!Arrays.toString(hidePreviewMenuList).contains("previewMenuItem:favorite")) {
                            items.add(PreviewMenuItems.createItem(PreviewMenuItems.FAVORITE, new FavoriteMenuListener(this)));
                        }
                    } else {
                        items.add(new DropdownMenu.Item(R.drawable.drop_down_list_favorite_item,
                                AppContext.getString(R.string.make_favorite), 258));
                    }
                }
            }
        }
        // The dlna item appears only for files whose icon resource is the video check icon.
        if (AppContext.dlnaConfig.isEnabled() && fileTypeResId == com.zwfw.YueZhengYi.R.drawable.svg_file_check_video) {
            items.add(new DropdownMenu.Item(com.zwfw.YueZhengYi.R.drawable.dlna_drop_menu_icon,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.dlna_menu_title), 22));
        }
        // Offered only to sources 1 and 2, and only for files that are not already in the cloud
        // disk.
        if (FeatureFlags.IS_CLOUD_DISK_ENABLED && !isCloudDiskFile()) {
            if (mFromType == 2 || mFromType == 1) {
                items.add(PreviewMenuItems.createItem(PreviewMenuItems.SAVE_TO_CLOUD_DISK,
                        new SaveToCloudDiskMenuListener(this)));
            }
        }
        // The share item needs the WXSDKEngine app to be installed and the hide/show lists,
        // checked through isMenuItemEnabled, to allow it together with the corporate share
        // setting.
        if (WXSDKEngine.getInstance().isWXAppInstalled()
                && FileDownloadEngine.isMenuItemEnabled(FileDownloadEngine.getMenuItemConfig(hideString, showString,
                "previewMenuItem:share:wechat"), CorpAccountHelper.canShareToWechat())) {
            items.add(new DropdownMenu.Item(com.zwfw.YueZhengYi.R.drawable.drop_down_list_wechat_item,
                    AppContext.getString(R.string.common_share_to_wx), 260));
        }
        // The share-URL and permission items both need source 17, a non-empty objectId and a
        // current cloud-disk file.
        if (isQyCloudDiskSource()) {
            items.add(new DropdownMenu.Item(com.zwfw.YueZhengYi.R.drawable.drop_down_list_get_share_url_item,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.enterpris_get_share_url), 268));
        }

        if (isQyCloudDiskSource()) {
            items.add(new DropdownMenu.Item(com.zwfw.YueZhengYi.R.drawable.drop_down_list_manage_permission,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.enterprise_permission_manage), 269));
        }

        if (mFromType == 2) {
            items.add(new DropdownMenu.Item(com.zwfw.YueZhengYi.R.drawable.drop_down_list_send_message_item,
                    AppContext.getString(R.string.jump_to_conversation), 257));
        }

        // The same hide/show logic as the share item, combined with the corporate save-to-local
        // setting.
        if (FileDownloadEngine.isMenuItemEnabled(FileDownloadEngine.getMenuItemConfig(hideString, showString,
                "previewMenuItem:saveToLocal"), CorpAccountHelper.canSaveToLocal())) {
            items.add(new DropdownMenu.Item(com.zwfw.YueZhengYi.R.drawable.drop_down_list_save,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.save_file_to_phone), 270));
        }
        if (isCloudDiskSaveEnabled()
                && !hideString.contains("previewMenuItem:saveToQYDisk")) {
            items.add(new DropdownMenu.Item(com.zwfw.YueZhengYi.R.drawable.drop_down_list_qy_disk_save_item,
                    TextFormatUtils.formatDiskName(AppContext.getString(R.string.qy_disk_file_save)), 267));
        }

        // Only names ending in .rar, in lowercase, get the open-with-another-app item, and only
        // when saving to local storage is allowed.
        if (CorpAccountHelper.canSaveToLocal() && !StringUtil.isEmpty(fileName) && fileName.endsWith(".rar")) {
            items.add(new DropdownMenu.Item(com.zwfw.YueZhengYi.R.drawable.drop_down_list_open_by_other_app,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_tbs_open_other), 271));
        }

        mDropdownMenu.setData(items);
    }

    private void saveToLocal() {
        // A mail attachment is saved from MailService's save path straight away. Other files first
        // go through checkLocalFile, which finds the local copy asynchronously and then calls
        // openSavedFile with its path.
        if (mail != null) {
            WwMail.MailAttachment attachment = mail.getInfo().attachList[attachmentIndex];
            if (attachment != null) {
                String path = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                        .GetMailService().GetMailAttachmentSavePath(attachment);
                FileSaveHelper.getInstance().setFilePath(path).saveToPhone((SuperActivity) getActivity(), false);
            }
        } else {
            checkLocalFile(fileId, fileName, mFileSize, this::openSavedFile);
        }
    }

    private void openSavedFile(String filePath) {
        // Despite its name, this copies the given path to the phone through FileSaveHelper. It
        // does not open anything.
        FileSaveHelper.getInstance().setFilePath(filePath).saveToPhone((SuperActivity) getActivity(), false);
    }

    private boolean isQyDiskFileMessage() {
        // Returns false when the message cannot be found.
        MessageItem msgItem = MessageManager.getInstance().getMessageItem(mConversationId, messageId, (int) messageSubId);
        if (null != msgItem) {
            return msgItem.isFromQyDiskFileMessage();
        }
        return false;
    }

    private boolean isQyCloudDiskSource() {
        // Narrower than isCloudDiskFile: it requires source 17, a non-empty objectId and a loaded
        // cloud-disk file.
        return mFromType == 17 && !StringUtil.isEmpty(objectId) && qyDiskFile != null;
    }

    private void refreshAll() {
        // The open type, network state and size level are all refreshed first, because
        // updateAutoDownload reads all three.
        refreshFileOpenType();
        updateNetworkState();
        updateFileSizeLevel();
        switch (fileOpenType) {
            case 1:
            case 2:
                // Types 1 and 2 normally try an automatic download. Sources 12 and 14 instead
                // reopen the file, and only if it is already downloaded.
                if (mFromType != 12 && mFromType != 14) {
                    updateAutoDownload(networkState);
                    break;
                }
                retryOpenFile();
                break;
            default:
                break;
        }
        // Skipped when an automatic open is under way, which avoids a redraw just before the
        // preview screen takes over.
        if (!openWithPreviewEngine) {
            refreshView();
        }
    }

    private void updateAutoDownload(int networkState) {
        // Wi-Fi allows automatic download for size levels 1 and 2, which means under 10 MB. Other
        // connections allow it only for level 1, under 2 MB. With no connection nothing happens.
        // For example, a 5 MB file on mobile data stays at its download button.
        switch (networkState) {
            case 1:
                switch (fileSizeLevel) {
                    case 1:
                    case 2:
                        openWithPreviewEngine = !disallowAutoPreview;
                        // An active file check cancels the automatic open, so the file is neither
                        // downloaded nor opened before the check finishes.
                        if (fileCheckType != 0) {
                            openWithPreviewEngine = false;
                            break;
                        }
                        if (isDownloadLimited()) {
                            openWithPreviewEngine = false;
                        } else {
                            // Calls with isPreview false, so an already downloaded, non-compressed
                            // file is opened through sendPreviewDelayed, and a missing file is
                            // downloaded.
                            this.handleDownloadAction(false);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (fileSizeLevel) {
                    case 1:
                        openWithPreviewEngine = !disallowAutoPreview;
                        if (fileCheckType != 0) {
                            openWithPreviewEngine = false;
                            break;
                        }
                        if (isDownloadLimited()) {
                            openWithPreviewEngine = false;
                        } else {
                            this.handleDownloadAction(false);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    protected void refreshFileOpenType() {
        // Protected so that subclasses can choose a different open type. refreshAll,
        // updateFileViews and updateTipView all read the field it sets.
        fileOpenType = FileDownloadEngine.getInstance().getFileOpenType(fileName);
    }

    private void updateNetworkState() {
        // Wi-Fi is checked only after a connection is confirmed, so state 1 always implies a
        // connection.
        if (NetworkUtil.isNetworkConnected()) {
            if (NetworkUtil.isWifiConnected()) {
                networkState = 1;
            } else {
                networkState = 2;
            }
        } else {
            networkState = 0;
        }
    }

    private void updateFileSizeLevel() {
        if (mail != null) {
            fileSizeLevel = 3;
        } else {
            // Integer division truncates. A 1.9 MB file counts as 1 and gets level 1, a file of
            // exactly 2 MB gets level 2, and one of exactly 10 MB gets level 3.
            int fileSizeMB = (int) (mFileSize / (1024 * 1024));
            if (fileSizeMB < 2) {
                fileSizeLevel = 1;
            } else if (fileSizeMB >= 2 && fileSizeMB < 10) {
                fileSizeLevel = 2;
            } else {
                fileSizeLevel = 3;
            }
        }
    }

    private void updateMoreButton(int fileState) {
        // While file checking is on, the more button stays disabled unless sharing without
        // download was allowed.
        if (fileCheckType != 0 && !shareWithoutDownload) {
            mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, false);
            return;
        }
        // States 256, 257 and 259 enable the button, 258 disables it during a transfer, and any
        // other value leaves it unchanged. The check below still wins for msgType 34.
        switch (fileState) {
            case 256:
            case 257:
                mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, true);
                break;
            case 258:
                mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, false);
                break;
            case 259:
                mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, true);
                break;
            default:
                break;
        }
        if (isLocalOnlyType()) {
            mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, false);
        }
    }

    private void updateTipView(int fileState, int type) {
        // For a downloaded file, the tip appears only for compressed files over the size limit,
        // with a top margin that makes room for the tip. Any other downloaded file hides it.
        if (fileState == 257) {
            if (isLargeZipFile()) {
                ViewUtil.setVisible(tipView, true);
                tipView.setText(com.zwfw.YueZhengYi.R.string.only_support_100m_zip_file);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
                params.setMargins(AppContext.getDimensionPixelSize(com.zwfw.YueZhengYi.R.dimen.file_preview_btn_margin_horizontal),
                        AppContext.getDimensionPixelSize(com.zwfw.YueZhengYi.R.dimen.file_preview_tip_tv_top_margin_for_big_compress_file),
                        AppContext.getDimensionPixelSize(com.zwfw.YueZhengYi.R.dimen.file_preview_btn_margin_horizontal), 0);
            } else {
                ViewUtil.hide(tipView);
            }
        } else {
            // Before download, the tip is hidden for open types 1, 2 and 5 and shown for any other
            // type.
            switch (type) {
                case 1:
                case 2:
                case 5:
                    ViewUtil.hide(tipView);
                    break;
                default:
                    ViewUtil.show(tipView);
                    break;
            }
        }
    }

    private boolean isLargeZipFile() {
        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes. Only compressed files by name can
        // exceed it.
        return FileDownloadEngine.isCompressFile(fileName) && mFileSize > 100 * 1024 * 1024;
    }

    private void downloadFile() {
        Log.v(Tag, "downloadFile");
        // The same device-limit rule as updateFileViews. A limited file only shows an alert and
        // nothing is downloaded.
        if (isDownloadLimited()) {
            DialogUtil2.showAlert(getContext(), null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.notice_mobile_file_dl_limit),
                    AppContext.getString(R.string.common_ok), null);
            return;
        }
        // The order of these tests decides the route. Mail comes first. A URL is used only when
        // fileId is empty or a temporary id. Next come message type 34, which starts one-second
        // polling, then cloud-disk files, and finally the aesKey download.
        if (mail != null) {
            mail.AddObserver(mailObserver);
            getMailService().LoadMailAttachment(attachmentIndex, mail);
        } else if (!TextUtils.isEmpty(fileUrl) && !hasUrlFile()) {
            downloadByUrl();
        } else if (isP2PMessage()) {
            waitProgress = 0;
            mHandler.sendEmptyMessageDelayed(259, progressIntervalMs);
        } else if (isCloudDiskFile()) {
            // The cloud-disk route reports the click and then downloads under the message fileId,
            // which also becomes downloadingFileId.
            QyDiskService.getService().QyDiskReport(6, new String[]{qyDiskFile.getFileId()});
            SS.report(78502971, "file_download_clicked", 1);
            downloadCloudDiskFile(fileId);
        } else {
            downloadByAesKey();
        }
        // Switches to the transfer view at once, using whatever progress the engine or attachment
        // already reports, so a resumed download starts from its earlier point.
        updateFileViews(258, getDownloadProgress());
    }

    private void downloadCloudDiskFile(String downloadFileId) {
        Logger2.d(Tag, "handleDowloadCloudDiskFile()", downloadFileId);
        // Set before the call so that a completion arriving for this id passes the id check in
        // onDownloadCompletion.
        this.downloadingFileId = downloadFileId;
        FileDownloadEngine.getInstance().downloadCloudFile(downloadFileId, fileId, fileName,
                FileCleaner.getFileType(msgType), mFileEncryptSize, aesKey, mEncryptKey, randomKey, mSessionId,
                new CloudDiskDownloadCallback(this));
    }

    protected void downloadByUrl() {
        // Protected so subclasses can change how URL files download. Completion and progress
        // arrive on two separate callback objects.
        FileDownloadEngine.getInstance().downloadUrlFile(fileId, fileName, fileUrl, null, fileUrlReferer, mFileEncryptSize,
                mEncryptKey, randomKey, mSessionId, new UrlDownloadCompletionCallback(this),
                new UrlDownloadProgressCallback(this));
    }

    protected void downloadByAesKey() {
        // The message file download reports both progress and completion through
        // AesKeyDownloadCallback.
        FileDownloadEngine.getInstance().downloadMessageFile(fileId, fileName, FileCleaner.getFileType(msgType),
                mFileEncryptSize, aesKey, mEncryptKey, randomKey, mSessionId, new AesKeyDownloadCallback(this));
    }

    private boolean hasUrlFile() {
        // True only for a non-empty id that StringUtil does not mark as temporary. In that case
        // downloadFile skips the URL route even when a URL is present.
        return !TextUtils.isEmpty(fileId) && !StringUtil.isTempFileId(fileId);
    }

    private void updateFileViews(int fileStateType, float progress) {
        Log.v(Tag, "refreshView fileState: " + fileStateType
                + " progress: " + progress
                + " mProgress/mTotalProgress: " + ((float) waitProgress / maxProgress)
                + " isP2PNow: " + isP2PMessage()
                + ", mIDCFileState: " + messageFileState
        );

        Logger2.d(Tag, "[OnFileCheck] refreshView fileState", fileStateType, "progress", progress);
        // A device limit overrides every state. The size is shown, every action view is hidden and
        // the limit notice appears 8 dp below the views above it, then the method returns.
        if (isDownloadLimited()) {
            fileSizeView.setText(FileUtil.formatFileSize(mFileSize));
            ViewUtil.hide(downloadButton);
            ViewUtil.hide(downloadProgressBar);
            ViewUtil.hide(wordingView);
            ViewUtil.hide(wordingSuffixView);
            ViewUtil.hide(operationView);

            ViewUtil.show(tipView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
            params.setMargins(params.leftMargin, AppContext.dp2px(8.0f), params.rightMargin, params.bottomMargin);
            tipView.setLayoutParams(params);
            tipView.setText(com.zwfw.YueZhengYi.R.string.notice_mobile_file_dl_limit);

            return;
        }
        // Any other path hides the tip first, and updateTipView may show it again further down.
        ViewUtil.hide(tipView);

        // When the message state forbids download, the views keep whatever updateTransmitState
        // set.
        if (!MessageItem.enableDownload(messageFileState)) {
            return;
        }
        updateMoreButton(fileStateType);

        // A running file check owns the area below the name, so the rest of the drawing is
        // skipped. The more button has already been updated above.
        if (isTaskRunning()) {
            return;
        }
        updateTipView(fileStateType, fileOpenType);

        int downloadButtonTextId = com.zwfw.YueZhengYi.R.string.file_preview_start_download;
        switch (fileStateType) {
            case 256:
                fileSizeView.setText(FileUtil.formatFileSize(mFileSize));
                downloadButton.setText(com.zwfw.YueZhengYi.R.string.file_preview_start_download);
                ViewUtil.show(downloadButton);
                ViewUtil.hide(downloadProgressBar);
                updateDownloadButtonStyle();
                break;
            case 257:
                // A downloaded file whose type needs the reader plugin, while the plugin has
                // failed to load, shows the reload view and plugin-failure name and icon in place
                // of the file and its buttons.
                if (isPluginInitFailed()) {
                    ViewUtil.hide(fileSizeView);
                    ViewUtil.hide(downloadButton);
                    ViewUtil.hide(downloadProgressBar);
                    ViewUtil.hide(onlineButton);
                    ViewUtil.show(reloadPluginView);
                    fileNameView.setText(AppContext.getString(com.zwfw.YueZhengYi.R.string.fail_to_init_file_reader_plugin));
                    fileTypeIcon.setImageResource(com.zwfw.YueZhengYi.R.drawable.file_plugin_init_failed_icon);
                    fileTypeIcon.setBackgroundResource(0);
                    mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, false);
                } else {
                    ViewUtil.hide(reloadPluginView);
                    fileTypeIcon.setImageResource(fileTypeResId);
                    fileNameView.setText(fileName);
                    fileTypeIcon.setBackgroundResource(com.zwfw.YueZhengYi.R.drawable.message_file_type_others);
                    ViewUtil.show(fileSizeView);
                    fileSizeView.setText(FileUtil.formatFileSize(mFileSize));
                    switch (fileOpenType) {
                        case 1:
                        case 2:
                            downloadButton.setText(com.zwfw.YueZhengYi.R.string.file_preview_open_file);
                            // A compressed file over 100 MB keeps its open text, but the button is
                            // disabled.
                            if (isLargeZipFile()) {
                                downloadButton.setEnabled(false);
                            } else {
                                downloadButton.setEnabled(true);
                            }
                            break;
                        case 5:
                            downloadButton.setText(com.zwfw.YueZhengYi.R.string.install_app);
                            break;
                        default:
                            downloadButton.setText(com.zwfw.YueZhengYi.R.string.file_preview_open_unsupport_file);
                            break;
                    }
                    ViewUtil.show(downloadButton);
                    updateDownloadButtonStyle();
                    ViewUtil.hide(downloadProgressBar);
                }
                break;
            case 258:
                // The shown amount is mFileSize * progress. For a 10,485,760-byte file at 0.25
                // that is 2,621,440 bytes out of 10,485,760.
                fileSizeView.setText(AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_downloading,
                        new Object[]{FileUtil.formatFileSize((long) (mFileSize * progress)), FileUtil.formatFileSize(mFileSize)}));
                ViewUtil.hide(downloadButton);
                ViewUtil.hide(onlineButton);
                ViewUtil.show(downloadProgressBar);
                // The bar moves only for values in [0, 1). Outside message type 34 it also never
                // moves backwards: with the bar at 0.40, a late 0.35 is ignored. A value of 1.0 is
                // never drawn here, so onDownloadCompletion sets it directly.
                if (progress >= 0.0f && progress < 1.0f && (isP2PMessage() || progress >= downloadProgressBar.getProgress())) {
                    downloadProgressBar.setProgress(progress);
                }
                break;
            case 259:
                fileSizeView.setText(FileUtil.formatFileSize(mFileSize));
                // Resets the simulated counter, so the next polling run starts again from 0.
                waitProgress = 0;
                // Message type 34 keeps the start-download text. Other files show the continue
                // text.
                if (!isP2PMessage()) {
                    downloadButtonTextId = com.zwfw.YueZhengYi.R.string.file_preview_download_continue;
                }
                downloadButton.setText(downloadButtonTextId);
                ViewUtil.show(downloadButton);
                updateDownloadButtonStyle();
                ViewUtil.hide(downloadProgressBar);
                break;
            default:
                break;
        }
    }

    private boolean isPluginInitFailed() {
        String mFileTilte = fileName;
        String fileExtName = FileUtil.getFileExtension(mFileTilte);
        Logger2.d(Tag, "mFileTitle = "
                + mFileTilte
                + "， fileExtName=" + fileExtName
                + ", isQQBrowserSupportCanPreview=" + FileDownloadEngine.isQQBrowserSupportCanPreview(fileExtName)
                + ", canOpenFileExt=" + TbsFileInterfaceImpl.canOpenFileExt(fileExtName)
                + ", hasFileReaderInited=" + FileReaderPlugin.isFileReaderInited());
        // True when the extension is one the engine's isQQBrowserSupportCanPreview check accepts
        // while FileReaderPlugin has not finished loading.
        return FileDownloadEngine.isQQBrowserSupportCanPreview(fileExtName) && !FileReaderPlugin.isFileReaderInited();
    }

    private void updateDownloadButtonStyle() {
        Context context = getContext();
        // Returns without styling when the fragment is no longer attached to a context.
        if (context == null) {
            Logger2.log(Log.WARN, Tag, "updateButton context is null");
            return;
        }
        // With online preview enabled, the download button turns into a white secondary button
        // with a smaller top margin beside the online button. Otherwise it is blue and the online
        // button is hidden. The else branch does not put back the earlier top margin.
        if (showOnlinePreview) {
            ViewUtil.show(onlineButton);
            downloadButton.setTextAppearance(context, R.style.white_button_style);
            downloadButton.setTextColor(getResources().getColor(R.color.common_blue_text_color));
            downloadButton.setBackgroundResource(com.zwfw.YueZhengYi.R.drawable.white_button_background);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) downloadButton.getLayoutParams();
            params.topMargin = AppContext.getDimensionPixelSize(
                    com.zwfw.YueZhengYi.R.dimen.file_preview_download_button_margin_top_small);
            downloadButton.setLayoutParams(params);
        } else {
            ViewUtil.hide(onlineButton);
            downloadButton.setTextAppearance(context, R.style.blue_button_style);
            downloadButton.setTextColor(getResources().getColor(R.color.btn_login_text_color));
            downloadButton.setBackgroundResource(R.drawable.blue_button_background);
        }
    }

    private void sendPreviewDelayed(boolean force) {
        android.os.Message msg = mHandler.obtainMessage();
        msg.what = 256;
        msg.arg1 = force ? 1 : 0;
        // Removing any queued message of the same code first means only the latest request runs. A
        // forced request runs on the next loop pass, and any other one after 500 ms.
        mHandler.removeMessages(msg.what);
        mHandler.sendMessageDelayed(msg, force ? 0 : 500l);
    }

    private void sendDownloadDelayed(boolean force) {
        android.os.Message msg = mHandler.obtainMessage();
        // Code 258 makes handleMessage call shareToWeChat, even though the method name speaks of
        // downloading.
        msg.what = 258;
        msg.arg1 = force ? 1 : 0;
        mHandler.removeMessages(msg.what);
        mHandler.sendMessageDelayed(msg, force ? 0 : 500l);
    }

    private void sendProgressDelayed() {
        android.os.Message msg = mHandler.obtainMessage();
        // Code 260 makes handleMessage call saveToLocal.
        msg.what = 260;
        mHandler.removeMessages(msg.what);
        mHandler.sendMessageDelayed(msg, 500l);
    }

    private void sendTransmitDelayed() {
        android.os.Message msg = mHandler.obtainMessage();
        // Code 261 makes handleMessage call openFileByOtherApp.
        msg.what = 261;
        mHandler.removeMessages(msg.what);
        mHandler.sendMessageDelayed(msg, 500l);
    }

    private void sendFileStateMessage(long delay, int fileState) {
        // The state travels in arg1, and handleMessage passes it to refreshViewState. Only the
        // latest pending state message survives.
        android.os.Message msg = mHandler.obtainMessage(257);
        msg.arg1 = fileState;
        mHandler.removeMessages(msg.what);
        mHandler.sendMessageDelayed(msg, delay);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the layout gets no parent layout params at this point.
        return inflater.inflate(com.zwfw.YueZhengYi.R.layout.file_preview_layout, null);
    }

    @Override
    public void bindView() {
        super.bindView();
        // Every view used by updateFileViews is looked up here. initView and all later redraws
        // assume these fields are non-null.
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        fileTypeIcon = (ImageView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_type_iv);
        fileNameView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_name_tv);
        fileSizeView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_size_tv);
        commentCountView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_see_comment);
        tipView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_tip_tv);
        operationView = mRootView.findViewById(com.zwfw.YueZhengYi.R.id.operation_view);
        downloadButton = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_download_btn);
        downloadProgressBar = (DownloadProgressBar) mRootView.findViewById(
                com.zwfw.YueZhengYi.R.id.file_preview_download_progress_bar);
        wordingView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_wording);
        wordingSuffixView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_wording_suffix);
        fileStateTipsView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_state_tips);
        onlineButton = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.file_preview_online_btn);
        reloadPluginView = (TextView) mRootView.findViewById(com.zwfw.YueZhengYi.R.id.reload_file_plugin);
        loadingPluginView = mRootView.findViewById(com.zwfw.YueZhengYi.R.id.loading_file_reader_plugin);
    }

    private boolean isLocalOnlyType() {
        // Type 34 disables the more button and is the only type for which updateWording changes
        // the view.
        return msgType == 34;
    }

    private boolean isP2PMessage() {
        // Reads the live message item on every call, so the answer changes once a pending file
        // message is replaced by a downloadable one. A missing item counts as type -1, which is
        // not type 34.
        int type = -1;
        MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, messageId, (int) messageSubId);
        if (item != null) {
            type = item.getContentType();
        }
        Log.d(Tag, "isP2PNow type: " + type);
        return type == 34;
    }

    public boolean isCloudDiskFile() {
        // Needs a loaded cloud-disk file, and then either a non-empty objectId or source 11.
        if (qyDiskFile == null) {
            return false;
        }
        return !StringUtil.isEmpty(objectId) || mFromType == 11;
    }

    private void updateWording() {
        MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, messageId, (int) messageSubId);
        // Only type 34 messages that are not complex continue. The send or receive wording depends
        // on the message direction. If the item is missing, the wording views are shown with their
        // current text.
        if (!isLocalOnlyType() || (item != null && item.isComplex())) {
            return;
        }
        if (item != null) {
            if (item.isOutgoing()) {
                wordingView.setText(AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_wording_send));
                wordingSuffixView.setText(AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_wording_send_suffix));
            } else {
                wordingView.setText(AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_wording_receive));
                wordingSuffixView.setText(AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_wording_receive_suffix));
            }
        }

        ViewUtil.show(wordingView);
        ViewUtil.show(wordingSuffixView);
        ViewUtil.hide(operationView);
        ViewUtil.hide(tipView);
    }

    @Override
    public void initView() {
        // The order matters: the top bar and listeners must exist before any redraw, and
        // checkFileState must set fileCheckType before updateTransmitState and refreshView read
        // it.
        super.initView();
        initTopBar();
        bindClickListeners();
        updateDownloadButtonStyle();
        fileNameView.setText(fileName);
        // The mail size text, when present, wins over the formatted byte count.
        fileSizeView.setText(displaySizeText == null ? FileUtil.formatFileSize(mFileSize) : displaySizeText);
        updateCommentCount();
        fileTypeIcon.setImageResource(fileTypeResId);
        downloadProgressBar.setProgressBarListener(this);
        checkFileState();
        updateTransmitState();
        refreshView();
        updateWording();
    }

    private void bindClickListeners() {
        downloadButton.setOnClickListener(this);
        onlineButton.setOnClickListener(this);
        reloadPluginView.setOnClickListener(this);
    }

    private void updateTransmitState() {
        // When download is allowed, the tip is hidden but keeps its space, and action type 1
        // starts the share flow in place of the automatic open logic. When download is not
        // allowed, the download button is hidden and the tip shown.
        if (MessageItem.enableDownload(messageFileState)) {
            ViewUtil.setVisibility(fileStateTipsView, View.INVISIBLE);
            if (fileActionType == 1) {
                shareFile();
            } else {
                refreshAll();
            }
        } else {
            ViewUtil.setVisibility(downloadButton, View.INVISIBLE);
            ViewUtil.setVisibility(fileStateTipsView, View.VISIBLE);
        }
        // Precedence for the tip text: in transmission, then transmission error, then any tip
        // passed in the arguments. The last two show in warning red.
        if (MessageItem.isInTransmitting(messageFileState)) {
            fileStateTipsView.setText(getString(com.zwfw.YueZhengYi.R.string.file_preview_in_transmitting));
        } else if (MessageItem.isTransmittingError(messageFileState)) {
            fileStateTipsView.setText(getString(com.zwfw.YueZhengYi.R.string.file_preview_transmitting_error));
            fileStateTipsView.setTextColor(AppContext.getColor(com.zwfw.YueZhengYi.R.color.common_warning_red_color));
        } else if (!TextUtils.isEmpty(fileTips)) {
            fileStateTipsView.setText(fileTips);
            fileStateTipsView.setTextColor(AppContext.getColor(com.zwfw.YueZhengYi.R.color.common_warning_red_color));
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Skips the redraw while the fragment is detached, since the views and resources may not
        // be usable then.
        if (!isAdded()) {
            return;
        }
        float originProgress = getDownloadProgress();
        updateFileViews(getFileState(), originProgress);
    }

    private void updateCommentCount() {
        // Shown only for cloud-disk files while the feature is on. The engine's cached count wins
        // over the count passed in the arguments, and the view then opens the comment list when
        // tapped.
        if (isCloudDiskFile() && FeatureFlags.IS_CLOUD_DISK_ENABLED) {
            commentCountView.setVisibility(View.VISIBLE);
            long commentCountLong = CloudDiskEngine.getInstance().hasCommentCount(objectId)
                    ? CloudDiskEngine.getInstance().getCommentCount(objectId) : commentCount;
            commentCountView.setText(String.format(
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.cloud_disk_file_list_comment_count), commentCountLong));
            commentCountView.setOnClickListener(this);
        }
    }

    private float getDownloadProgress() {
        float downloadProgress = 0;
        // For mail, progress is now / total. For example, 300 of 1200 gives 0.25. A total of 0
        // leaves it at 0. Cloud-disk progress is keyed by objectId, and other files by fileId.
        if (mail != null) {
            WwMail.MailAttachment attachment = mail.getInfo().attachList[attachmentIndex];
            if (attachment.total > 0) {
                downloadProgress = (float) attachment.now / attachment.total;
            }
        } else if (isCloudDiskFile()) {
            downloadProgress = FileDownloadEngine.getInstance().getProgress(objectId, fileName, mFileSize);
        } else {
            downloadProgress = FileDownloadEngine.getInstance().getProgress(fileId, fileName, mFileSize);
        }
        return downloadProgress;
    }

    private void onDownloadInterrupt(boolean cancelDownload) {
        Logger2.d(Tag, "onDownloadInterupt onBackClick");
        // Both paths finish by showing the state with the continue text. For non-mail files,
        // removing code 259 also stops the polling loop.
        if (mail != null) {
            mail.RemoveObserver(mailObserver);
            getMailService().StopDownloadingAttachment(attachmentIndex, mail, null);
            refreshViewState(259);
        } else {
            mHandler.removeMessages(259);
            cancelDownloadEngine(cancelDownload);
            refreshViewState(259);
        }
    }

    protected void cancelDownloadEngine(boolean cancelDownload) {
        // The flag is ignored in this class, which cancels in both cases. Subclasses may override
        // this and use it.
        FileDownloadEngine.getInstance().cancelDownload(fileId, FileCleaner.getFileType(msgType), aesKey);
    }

    private void handleDownloadAction(boolean isPreview) {
        // A device limit stops every action, with an alert.
        if (isDownloadLimited()) {
            DialogUtil2.showAlert(getContext(), null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.notice_mobile_file_dl_limit),
                    AppContext.getString(R.string.common_ok), null);
            return;
        }
        switch (getFileState()) {
            // A missing or partial file is downloaded only when a connection exists. Without one a
            // toast is shown and the view stays as it is.
            case 256:
            case 259:
                updateNetworkState();
                if (networkState != 0) {
                    downloadFile();
                } else {
                    ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.file_preview_not_connected, 1);
                }
                break;
            case 257:
                // A user tap either forces a fresh download when autoPreviewPending is set, or
                // opens the existing copy with both force and fromPreview true, which bypasses
                // disallowAutoPreview.
                if (isPreview) {
                    if (autoPreviewPending) {
                        String path = getDownloadPath();
                        new File(path).delete();
                        downloadFile();
                    } else {
                        tryStartPreview(true, true);
                    }
                } else {
                    // Automatic calls open only non-compressed files. Compressed files are left
                    // for the user.
                    if (!FileDownloadEngine.isCompressFile(fileName)) {
                        sendPreviewDelayed(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void goForward() {
        CharSequence forwardSummary = buildForwardSummary();
        Intent intent = new Intent();
        // Cloud-disk sources and messages that came from the cloud disk ask the picker to show the
        // tip about external folders.
        if (isQyCloudDiskSource() || isQyDiskFileMessage()) {
            intent.putExtra("select_extra_key_show_tips_forward_to_external_folder", true);
        }
        // Each route uses its own request code (262 mail, 261 favorite, 258 source 2, 259 source
        // 4, 257 everything else), and onActivityResult handles the picker result by that code.
        // Source 17 forwards through QyCloudDiskEngine and allows external forwarding only when it
        // is enabled and encryption is off.
        if (mail != null) {
            ContactPickerResult.forwardMailFile(getActivity(), 262, mConversationId, messageId, String.valueOf(messageSubId));
        } else if (mFromType == 3) {
            ContactPickerResult.forwardFavorite(getActivity(), 261, 1, 0L, messageId,
                    null, "", forwardSummary, intent, 4);
        } else if (mFromType == 2) {
            ContactPickerResult.forwardMessage(getActivity(), 258, 1, 0L, messageId, null, "", forwardSummary, intent);
        } else if (mFromType == 4) {
            ContactPickerResult.forwardMessage(getActivity(), 259, 1, 0L, messageId, null, "", forwardSummary, intent);
        } else if (mFromType == 17 && qyDiskFile != null) {
            QyCloudDiskEngine.forwardFile(getActivity(), qyDiskFile,
                    !FeatureFlags.isExternalForwardEnabled || EncryptConfig.IsEncryptEnable() ? false : true,
                    new ForwardMessageCallback(this, forwardSummary, intent));
        } else {
            ContactPickerResult.forwardMessage(getActivity(), 257, 1, mConversationId, messageId,
                    String.valueOf(messageSubId), "", forwardSummary, intent);
        }
    }

    private CharSequence buildForwardSummary() {
        // The summary comes from the message item. For favorites and mail, that item may be
        // absent.
        return MessageItem.generateForwardSingleMessageSummaryForMulti(mConversationId, MessageManager.getInstance()
                .getMessageItem(mConversationId, messageId, (int) messageSubId));
    }

    private void doFavorite() {
        // Mail, favorites, cloud-disk files and ordinary messages each use their own favorite
        // call. For a favorite that is already marked, the favorite is cancelled and the activity
        // is closed, because the entry no longer exists.
        if (mail != null) {
            MailUtil.favoriteAttachment(getActivity(), mail, attachmentIndex);
        } else if (mFromType == 3) {
            ChatRecordItem entity = ActionDispatcher.getInstance().getSelectedFavoriteItem();
            if (entity == null) {
                Logger2.w(Tag, "invalid entity!");
                return;
            }
            if (isFavorite) {
                ActionDispatcher.getInstance().cancelFavoriteByLocalId(entity.localId);
                if (mFromType == 3) {
                    getActivity().finish();
                    return;
                }
            } else {
                ActionDispatcher.getInstance().addFavorite(entity, 1, getActivity());
            }
        } else if (isCloudDiskFile()) {
            CloudDiskEngine.getInstance().addFavorite(cloudObjectEntry);
        } else {
            ActionDispatcher.getInstance().addSingleFavoriteItem(mConversationId, messageId, (int) messageSubId, null);
        }
    }

    private void jumpToConversation() {
        MessageListActivity.start(getActivity(), mConversationId, messageId, null, false, false, false, false, false, null, null);
    }

    private void shareFile() {
        // Checks run in this order: device limit, then a size above 10 * 1048576 = 10,485,760
        // bytes, then whether the file is downloaded. Only a downloaded file of 10 MiB or less is
        // shared immediately. The other cases show a dialog whose listener decides what follows.
        if (isDownloadLimited()) {
            DialogUtil2.showAlert(getContext(), null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_file_not_exists_cannt_share),
                    AppContext.getString(R.string.common_cancel), null);
            return;
        }
        if (mFileSize > 10 * 1048576) {
            DialogUtil2.showDialog(getActivity(), AppContext.getString(R.string.file_preview_download_share_oversize,
                    new Object[]{10L}), null, AppContext.getString(R.string.common_ok), null,
                    new OversizeShareDialogListener(this));
            return;
        }
        int state = getFileState();
        if (state != 257) {
            DialogUtil2.showDialog(getActivity(),
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_download_share_after_download),
                    null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.file_preview_download_share_download),
                    AppContext.getString(R.string.common_cancel),
                    new DownloadAndShareDialogListener(this)
            );
            return;
        }
        shareToWeChat();
    }

    public void saveFileToPhone() {
        // An undownloaded file shows a dialog whose listener can download it first. A downloaded
        // file is saved at once.
        int state = getFileState();
        if (state != 257) {
            DialogUtil2.showDialog(getActivity(),
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.save_file_after_download),
                    null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.download_and_save_file),
                    AppContext.getString(R.string.common_cancel),
                    new DownloadAndSaveDialogListener(this)
            );
            return;
        }
        saveToLocal();
    }

    private void goOpenByOtherApp() {
        Logger2.i(Tag, "goOpenByOtherApp");
        // An undownloaded file shows a dialog offering to download it first. A downloaded file is
        // opened at once.
        int state = getFileState();
        if (state != 257) {
            DialogUtil2.showDialog(getActivity(),
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.open_by_other_app_after_download),
                    null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.download_and_open_by_other_app),
                    AppContext.getString(R.string.common_cancel),
                    new DownloadAndOpenDialogListener(this)
            );
            return;
        }
        openFileByOtherApp();
    }

    private void openFileByOtherApp() {
        Logger2.i(Tag, "doOpenByOtherApp 1");
        // Cloud-disk files are stored under objectId, so the path must be built from that id. The
        // path is converted to its external form before another app receives it.
        String localDownloadPath = getLocalDownloadPath(isCloudDiskFile() ? objectId : fileId, fileName, mFileSize);
        String externalPath = FileUtil.toExternalPath(localDownloadPath);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A toast appears only when no app accepted the file, and only while the fragment is
            // still attached to an activity.
            boolean openUseFileReader = FileDownloadEngine.openByOtherApp(activity, externalPath, 0L, 0, 0L);
            if (!openUseFileReader) {
                Logger2.i(Tag, "doOpenByOtherApp externalPath=" + externalPath);
                ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.file_preview_none_support_toast, 1);
            }
        }
    }

    private void shareToWeChat() {
        boolean isShareSuccess = false;
        if (mail != null) {
            // Mail attachments are shared from the path returned by getShareFilePath for the
            // attachment's encrypted path, and their size text is read from that file. Other files
            // use the local download path in its external form. In both cases the preview icon is
            // mapped to its message-style icon.
            String encryptFilePath = FileDownloadEngine.getAttachmentPath(mail, attachmentIndex);
            String filePath = FileDownloadEngine.getShareFilePath(encryptFilePath);
            WXSDKEngine engine = WXSDKEngine.getInstance();
            isShareSuccess = engine.shareFile(getActivity(),
                    filePath,
                    fileName,
                    (displaySizeText != null ? displaySizeText : FileUtil.formatFileSize(FileUtil.getFileSize(filePath))),
                    mapFileTypeIcon(fileTypeResId),
                    false,
                    null);
        } else {
            StatisticsUtil.report(78502564, "share_file_wx");
            String filePath = getLocalDownloadPath(isCloudDiskFile() ? objectId : fileId, fileName, mFileSize);
            String externalPath = FileUtil.toExternalPath(filePath);
            WXSDKEngine engine = WXSDKEngine.getInstance();
            isShareSuccess = engine.shareFile(getActivity(),
                    externalPath,
                    fileName,
                    (displaySizeText != null ? displaySizeText : FileUtil.formatFileSize(mFileSize)),
                    mapFileTypeIcon(fileTypeResId),
                    false,
                    null);
        }
        // A share result is reported only when WXSDKEngine reports success.
        if (isShareSuccess) {
            ConversationUpdater.reportShareToWx(fileName, messageRemoteId);
        }
    }

    private void openCommentList() {
        Intent intent = CloudDiskCommentActivity.makeIntent(getActivity(), objectId);
        // Request code 263 makes onActivityResult refresh the comment count when data comes back.
        AppContext.startActivityForResult(getActivity(), 263, intent);
    }

    @Override
    public void doWhenMessageRevoked(long revokedLocalId) {
        super.doWhenMessageRevoked(revokedLocalId);
        // The preview closes once the message it shows has been revoked.
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case TopBarView.BUTTON_LEFT:
                // Posts the static event before closing the screen.
                AppContext.getEventCenter().post("TOPIC_STATIC_EVENT", 1000, 0, 0, (Object) null);
                finish();
                break;
            case TopBarView.BUTTON_RIGHT:
                doMore(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.zwfw.YueZhengYi.R.id.file_preview_download_btn:
                // A manual tap clears the automatic-open flag, so the preview is not started for
                // result and does not close this screen when it returns.
                openWithPreviewEngine = false;
                handleDownloadAction(true);
                break;
            case com.zwfw.YueZhengYi.R.id.file_preview_online_btn:
                ClickUtil throttle = clickThrottle;
                // A second tap inside the throttle window is dropped.
                if (throttle != null && !throttle.canClick()) {
                    Logger2.d(Tag, "预览按钮重复点击");
                    break;
                }
                shareByUrl();
                break;
            case com.zwfw.YueZhengYi.R.id.file_preview_see_comment:
                openCommentList();
                break;
            case com.zwfw.YueZhengYi.R.id.reload_file_plugin:
                reloadFileReaderPlugin();
                break;
            default:
                break;
        }
    }

    private void reloadFileReaderPlugin() {
        Logger2.d(Tag, "reloadFileReaderPlugin");
        // The loading view covers the file views and the more button is disabled until the reload
        // callback runs.
        showReloadLoading();
        FileReaderPlugin.reloadFileReader(() -> {
            hideLoadingAfterReload();
        });
    }

    private void hideLoadingAfterReload() {
        hideReloadLoading();
    }

    private void showReloadLoading() {
        ViewUtil.show(loadingPluginView);
        ViewUtil.hide(fileTypeIcon);
        ViewUtil.hide(fileNameView);
        ViewUtil.hide(reloadPluginView);
        mTopBarView.setButtonEnabled(TopBarView.BUTTON_RIGHT, false);
    }

    private void hideReloadLoading() {
        Logger2.d(Tag, "hideLoadingForReloadFileReaderEngine");
        // If the plugin is ready, the file is opened by a forced automatic start. Otherwise the
        // file views come back and updateFileViews shows the failure state again.
        if (FileReaderPlugin.isFileReaderInited()) {
            startDownloadProcess(true, false);
        } else {
            ViewUtil.hide(loadingPluginView);
            ViewUtil.show(fileTypeIcon);
            ViewUtil.show(fileNameView);
            refreshView();
        }
    }

    @Override
    public void onStopDownload() {
        // Passes true, which the cancel step in this class ignores.
        onDownloadInterrupt(true);
    }

    /**
     * Only the first successful completion of this file is processed: completionHandled is set
     * after the id check, on success, so a failed download can be tried again.
     */
    public void onDownloadCompletion(String fileId, int errorCode) {
        if (completionHandled) {
            return;
        }
        Logger2.i(Tag, "callbackCompletion fileId", fileId, " errorCode: ", errorCode);
        // Callbacks for other files are ignored. A match on either the current download id or the
        // URL is accepted, which covers the URL, cloud-disk and aesKey routes.
        if (!(TextUtils.equals(fileId, downloadingFileId) || TextUtils.equals(fileId, fileUrl))) {
            return;
        }

        // The flags are tested in a fixed order: autoDownloadMode, then openOnDownloadDone, then
        // shareOnDownloadDone, and only if none is set does the file open automatically. A
        // compressed file over 100 MB is never opened automatically.
        if (errorCode == 0) {
            completionHandled = true;
            if (autoDownloadMode) {
                sendDownloadDelayed(true);
            } else if (openOnDownloadDone) {
                sendProgressDelayed();
            } else if (shareOnDownloadDone) {
                sendTransmitDelayed();
            } else {
                if (!isLargeZipFile()) {
                    sendPreviewDelayed(true);
                }
            }

            // The bar is set to full directly, because updateFileViews never draws 1.0. The state
            // redraw to 257 comes 500 ms later, so the full bar is visible first.
            downloadProgressBar.setProgress(1.0f);
            sendFileStateMessage(500l, 257);
            MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, messageId);
            if (item != null) {
                ConversationUpdater.reportDownloadFinished(fileName, messageSenderId, messageRemoteId,
                        item.getConversationType());
            }
        } else if (errorCode != -5103059 && 3000 != errorCode) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.file_preview_download_fail, 1);
            }
            refreshViewState(259);
        } else {
            ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.file_preview_download_file_exprired, 1);
            refreshViewState(259);
        }
    }

    public void onDownloadProgress(String fileId, long progress, long total) {
        // Matches against the current fileId or the URL, not downloadingFileId.
        if (!(TextUtils.equals(fileId, this.fileId) || TextUtils.equals(fileId, fileUrl))) {
            return;
        }
        Log.v(Tag, "callbackDownloadProgress fileId: " + fileId + " progress: " + progress + " total: " + total);
        float downloadProgress = progress;
        // A total of -1 means unknown, so the known file size is used. For example, 512 of -1 with
        // mFileSize 2048 gives 512 / 2048 = 0.25. The division is done in float.
        if (total == -1) {
            total = mFileSize;
        }
        downloadProgress /= total;

        updateFileViews(258, downloadProgress);
    }

    @Deprecated
    private String getLocalDownloadPath(String fileId, String fileName, long fileSize) {
        String existPath = FileDownloadEngine.getLocalFilePath(fileId,
                FileDownloadEngine.getUniqueFileName(fileName, fileSize), !isCloudDiskFile());
        return FileUtil.isFileExist(existPath) ? existPath
                : FileDownloadEngine.getLocalFilePath(fileId, fileName, !isCloudDiskFile());
    }

    protected void checkLocalFile(String fileId, String fileName, long fileSize, ActionCallback<String> callback) {
        // The lookup is asynchronous. FilePathCheckCallback receives the found path and is the one
        // that calls the callback.
        FileDownloadEngine.findLocalFile(fileId, FileDownloadEngine.getUniqueFileName(fileName, fileSize),
                !isCloudDiskFile(), new FilePathCheckCallback(this, callback, fileId, fileName));
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // Each handled code returns true. Any other code returns false, so the Handler treats it
        // as unhandled.
        switch (msg.what) {
            case 256:
                boolean forceToOpen = msg.arg1 > 0;
                tryStartPreview(forceToOpen, false);
                return true;
            case 257:
                refreshViewState(msg.arg1);
                return true;
            case 258:
                shareToWeChat();
                return true;
            case 259:
                handleDownloadClick();
                return true;
            case 260:
                saveToLocal();
                return true;
            case 261:
                openFileByOtherApp();
                return true;
            default:
                break;
        }
        return false;
    }

    private void openDownloadedFile(String filePath, boolean showToast) {
        String fileExt = FileUtil.getFileExtension(filePath);
        boolean opened;
        // The tests run in this order: the mail-preview extension check, mail, cloud disk,
        // open-task types, types that need conversion, system-opened types, and finally the
        // generic preview. The first match decides how the file opens.
        if (shouldOpenAsAttachment()) {
            opened = openLocalAttachment(mail, attachmentIndex, filePath);
        } else if (mail != null) {
            opened = FileDownloadEngine.openMailAttachment(getActivity(), mail, attachmentIndex, "",
                    CorpAccountHelper.getPreviewPolicy());
        } else if (isCloudDiskFile()) {
            opened = previewCloudDiskFile(filePath);
        } else if (FileDownloadEngine.needsOpenTask(fileExt)) {
            FileDownloadEngine.createOpenTask(getActivity(), filePath).setCallback(new FileOpenCallback(this, filePath)).start();
            opened = true;
        } else if (FileDownloadEngine.needsConversion(fileExt)) {
            opened = openPreviewFile(FileDownloadEngine.convertPath(filePath, fileExt), filePath);
        } else if (FileDownloadEngine.isSystemOpenFile(fileExt)) {
            AppContext.openSystemFile(filePath);
            opened = true;
        } else {
            opened = previewLocalFile(filePath);
        }
        // Cleared after every attempt, so only the attempt that was started automatically is
        // launched for result.
        openWithPreviewEngine = false;
        // When nothing opened and a toast is wanted, a file with a known MIME type is offered to
        // other apps first. The unsupported toast appears only when that also fails, or when no
        // MIME type is known.
        if (!opened && showToast) {
            if (FileDownloadEngine.getMimeType(FileUtil.getFileExtension(filePath)) != null) {
                FragmentActivity activity = getActivity();
                if (activity != null && !FileDownloadEngine.openByOtherApp(activity, filePath, 0L, 0, 0L)) {
                    Logger2.w(Tag, "file_preview_none_support_toast 2", opened, showToast);
                    ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.file_preview_none_support_toast, 1);
                }
            } else {
                Logger2.w(Tag, "file_preview_none_support_toast 3", opened, showToast);
                ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.file_preview_none_support_toast, 1);
            }
        }
    }

    private void startDownloadProcess(boolean force, boolean fromPreview) {
        // Automatic starts are blocked while disallowAutoPreview is set. User-initiated ones still
        // go through.
        if (disallowAutoPreview && !fromPreview) {
            return;
        }
        // If the reader plugin failed, a reload is started instead, and a successful reload calls
        // this method again.
        if (isPluginInitFailed()) {
            reloadFileReaderPlugin();
            return;
        }
        // Type 5 files skip the progress indicator on automatic starts.
        if (fileOpenType != 5 || fromPreview) {
            showProgress(AppContext.getString(R.string.progressing));
        }
        // The local file is located asynchronously, and PreviewPathCallback continues with force
        // and fromPreview.
        checkLocalFile(fileId, fileName, mFileSize, new PreviewPathCallback(this, fromPreview, force));
    }

    protected String getDownloadPath() {
        // Protected so subclasses can supply another path. It is keyed by fileId, name and size.
        return FileDownloadEngine.getDownloadPath(fileId, fileName, mFileSize);
    }

    private boolean openLocalAttachment(Mail mail, int index, String localPath) {
        String filePath;
        MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService();

        // Mail attachments with no fileId use the MailService save path. A fileId gives the
        // engine's download path, and otherwise the given path is used. An empty result means the
        // file cannot be opened.
        if (StringUtil.isEmpty(fileId) && index >= 0 && mail != null) {
            WwMail.MailAttachment attachment = mail.getInfo().attachList[index];
            filePath = mailService.GetMailAttachmentSavePath(attachment);
        } else if (!StringUtil.isEmpty(fileId)) {
            filePath = FileDownloadEngine.getDownloadPath(fileId, fileName, mFileSize);
        } else {
            filePath = localPath;
        }
        if (StringUtil.isEmpty(filePath)) {
            return false;
        }

        String extension = FileUtil.getFileExtension(filePath);
        // Unknown types go to the generic preview. Known types are opened for result with code 260
        // only when the open was automatic.
        if (!FileDownloadEngine.isKnownFileType(extension, filePath)) {
            return previewLocalFile(filePath);
        }
        return openWithPreviewEngine
                ? FileDownloadEngine.previewKnownFileForResult(filePath, messageId, getActivity(), 260, mConversationId)
                : FileDownloadEngine.previewKnownFile(filePath, getActivity(), messageId, mConversationId);
    }

    private boolean shouldOpenAsAttachment() {
        // Uses the extension of the object path from objectId, name and size. This check runs even
        // when objectId is not set.
        return FileDownloadEngine.isMailPreviewFile(FileUtil.getFileExtension(
                FileDownloadEngine.getObjectFilePath(objectId, fileName, mFileSize)));
    }

    private void handleDownloadClick() {
        MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, messageId, (int) messageSubId);
        // Once the message's content type becomes 8, 15, 20 or 49, its id, auth info and type
        // replace the stored ones and a real download starts. Until then the polling continues.
        if ((item != null) && (item.getContentType() == 8
                || item.getContentType() == 15
                || item.getContentType() == 20
                || item.getContentType() == 49)) {
            fileId = item.getFileId();
            downloadingFileId = fileId;
            aesKey = item.getAuthInfo();
            msgType = item.getContentType();
            Logger2.d(Tag, "refreashP2Pprogress mMsgType:", msgType, " mFileId: ", fileId);
            downloadFile();
        } else {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.file_preview_download_fail, 1);
                refreshViewState(259);
            } else {
                // Each tick adds one step, capped at progressCap, and reports it out of
                // maxProgress. For example, tick 7 shows 7 / 600. From tick 60 on it stays at 60 /
                // 600 = 0.1. Without a connection the loop stops with a toast.
                waitProgress++;
                if (waitProgress >= progressCap) {
                    waitProgress = progressCap;
                }
                onDownloadProgress(fileId, waitProgress, maxProgress);
                mHandler.sendEmptyMessageDelayed(259, progressIntervalMs);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count each time the screen returns, since comments may have changed
        // elsewhere.
        updateCommentCount();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Code 260 means a preview started automatically has closed, so this screen closes
        // whatever the result. Any result other than OK returns before the superclass sees it.
        if (requestCode == 260) {
            Logger2.d(Tag, "onActivityResult from previewKnownFileForResult");
            finish();
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 257:
                // Cloud-disk sources are reported and forwarded to the chosen contacts with
                // QyDiskForwardCallback. Other sources let MessageManager handle the picker
                // result.
                if (isQyCloudDiskSource()) {
                    QyDiskService.getService().QyDiskReport(4, new String[]{qyDiskFile.getFileId()});
                    TextFormatUtils.forwardToContacts(this, qyDiskFile, data, new QyDiskForwardCallback(this));
                } else {
                    int forwardMode = ContactPickerResult.getForwardMode(data);
                    MessageManager.handleForwardResult(getActivity(), data, null, false, forwardMode);
                }
                break;
            case 258:
                if (data == null) {
                    break;
                }
                ActionDispatcher.getInstance().handleForwardResult(data, true);
                break;
            case 259:
                if (data == null) {
                    break;
                }
                ActionDispatcher.getInstance().handleForwardResult(data, true);
                break;
            case 261:
                if (data == null) {
                    break;
                }
                ActionDispatcher.getInstance().handleFavoriteForwardResult(data);
                break;
            case 262:
                ContactItem[] items = ContactPickerResult.getSelectedContacts(data);
                // Only the first selected contact receives the attachment, sent from its
                // MailService save path.
                if (items != null && items.length > 0) {
                    WwMail.MailAttachment attachment = mail.getInfo().attachList[attachmentIndex];
                    String path = getMailService().GetMailAttachmentSavePath(attachment);
                    MessageManager.getInstance().sendFileMessage(items[0].getItemId(), path, false);
                    ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.has_sent);
                }
                break;
            case 263:
                if (data == null) {
                    break;
                }
                updateCommentCount();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isFileSizeMismatch(String filePath, long fileSize) {
        // File.length returns 0 for a missing file, so a missing file counts as a mismatch
        // whenever the expected size is non-zero.
        return fileSize != new File(filePath).length();
    }

    private boolean previewCloudDiskFile(String localFilePath) {
        Logger2.d(Tag, "previewCloudDiskFile", localFilePath);
        // The given path is used only to compare sizes. The default download path is what gets
        // opened, or the path CloudFilePathHelper resolves when the size differs. A path with no
        // extension is not opened.
        String defaultPath = getLocalDownloadPath(fileId, fileName, mFileSize);

        if (isFileSizeMismatch(localFilePath, mFileSize)) {
            defaultPath = CloudFilePathHelper.resolvePath(fileId, defaultPath, true);
        }
        String ext = FileUtil.getFileExtension(defaultPath);
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        return previewLocalFile(defaultPath);
    }

    private boolean previewLocalFile(String localFilePath) {
        // An empty original path means the file has no separate source path.
        return openPreviewFile(localFilePath, "");
    }

    private boolean openPreviewFile(String filePath, String originFilePath) {
        PreviewFileParems.Param p = new PreviewFileParems.Param();
        p.filePath = filePath;
        p.originalPath = originFilePath;
        p.messageId = messageId;
        p.messageRemoteId = messageRemoteId;
        p.messageSubId = messageSubId;
        p.conversationId = mConversationId;
        p.openWaterMask = openWaterMask;
        p.isSecretFile = isSecretFile;
        p.fromType = mFromType;
        p.isQyCloudDiskFile = isCloudDiskFile();
        p.imageId = fileId;
        // Null menu lists are replaced, and stored back in the fields, as empty arrays, so the
        // preview always gets non-null lists.
        if (hidePreviewMenuList == null) {
            hidePreviewMenuList = new String[0];
        }
        p.hidePreviewMenuList = hidePreviewMenuList;
        if (showPreviewMenuList == null) {
            showPreviewMenuList = new String[0];
        }
        p.showPreviewMenuList = showPreviewMenuList;
        // Returns false once the fragment is detached, because no activity is left to start the
        // preview from.
        if (getActivity() == null) {
            return false;
        }

        return openWithPreviewEngine
                ? FileDownloadEngine.previewFileForResult(getActivity(), 260, p)
                : FileDownloadEngine.previewFile(getActivity(), p);
    }

    private void retryOpenFile() {
        // Only a downloaded file is reopened, forced and set up for result unless automatic
        // preview is disallowed.
        if (getFileState() == 257) {
            openWithPreviewEngine = !disallowAutoPreview;
            sendPreviewDelayed(true);
        }
    }

    @Override
    public void onTPFEvent(String identifier, int commandType, int param1, int param2, Object data) {
        super.onTPFEvent(identifier, commandType, param1, param2, data);

        // Acts only on "topic_message_list_update" with command 100 or 116. data may carry a
        // conversation id; 0 or a non-Long value means any conversation.
        if (!TextUtils.equals(identifier, "topic_message_list_message_forward")
                && TextUtils.equals(identifier, "topic_message_list_update")
                && (commandType == 100 || commandType == 116)) {
            // A conversation id above 0 that differs from this one is ignored. A non-Long value,
            // or 0, is treated as relating to this conversation.
            long conversationId = data instanceof Long ? (Long) data : 0L;
            if (conversationId > 0 && conversationId != mConversationId) {
                Logger2.d(Tag, "onTPFEvent", "Not current conversation");
                return;
            }
            List<MessageItem> items = MessageManager.getInstance().getMessageItems(mConversationId);
            for (MessageItem item : items) {
                // A message changes the state only if all three conditions hold: the same remote
                // id, a different file state and a different file id. A state change under the
                // same file id does not update this screen.
                if (item.getRemoteId() == messageRemoteId && item.getFileState() != messageFileState
                        && !item.getFileId().equals(fileId)) {
                    this.messageFileState = item.getFileState();
                    this.fileId = item.getFileId();
                    Logger2.log(Log.INFO, Tag, "update message file state: " + messageFileState + ", " + fileId);
                    refreshView();
                    updateTransmitState();
                }
            }
        }
    }

    private void shareByUrl() {
        // The file id and name are passed to OnlinePreviewHelper as UTF-8 bytes, along with the
        // key, the MD5 and the size.
        OnlinePreviewHelper.openPreview(ByteStringUtils.utf8Bytes(fileId), ByteStringUtils.utf8Bytes(fileName),
                aesKey, mMd5, mFileSize);
    }

    private void getFileShareUrl() {
        // For a cloud-disk source, the share URL is requested and copied. Otherwise the lookup is
        // made by fileId with an empty store id.
        if (isQyCloudDiskSource()) {
            QyCloudDiskEngine.getInstance().requestShareUrl(qyDiskFile);
            QyCloudDiskEngine.getInstance().copyShareUrl(qyDiskFile);
        } else {
            Log.i(Tag, "onGetShareUrl mFileId " + fileId + objectId);
            QyCloudDiskEngine.getInstance().getFileShareUrlByFileIdAndStoreId("", fileId);
        }
    }

    private void showPermissionManage() {
        // A cloud-disk source uses its own file and store ids. Otherwise fileId is used with store
        // id 0.
        if (isQyCloudDiskSource()) {
            TcntDocPermissionMgrActivity.start(getActivity(), qyDiskFile.getFileId(), qyDiskFile.getStoreId(), 1);
        } else {
            Log.i(Tag, "onFilePermissionManage mFileId " + fileId + objectId);
            TcntDocPermissionMgrActivity.start(getActivity(), fileId, 0L, 1);
        }
    }

    private boolean isCloudDiskSaveEnabled() {
        // Cloud-disk saving needs the cloud-disk app, a file that did not come from the cloud
        // disk, and a message that is not a SaaS message. A missing message item does not block
        // it.
        if (!QyCloudDiskEngine.isCloudDiskAppEnabled()
                || isQyCloudDiskSource()) {
            return false;
        }

        MessageItem item = MessageManager.getInstance().getMessageItem(mConversationId, messageId, (int) messageSubId);
        if (item != null && item.getMessage().isSaasMessage()) {
            return false;
        }

        return isSaveEnabledForType();
    }

    private boolean isSaveEnabledForType() {
        int from = mFromType;
        // Sources 1, 2 and 7 are allowed only while encryption is off. Sources 3, 4, 9, 11 and 13
        // are allowed in every case. For example, source 1 with encryption on returns false, and
        // source 3 returns true.
        return ((from == 2 || from == 1 || from == 7) && !EncryptConfig.IsEncryptEnable())
                || from == 3
                || from == 4
                || from == 13
                || from == 9
                || from == 11;
    }

    private void forwardToCloudDisk2() {
        // Messages that came from the cloud disk are forwarded back as message items. Source 9
        // must be downloaded first. Any other file is forwarded by its download path when that
        // path is not empty.
        if (isQyDiskFileMessage()) {
            MessageItem messageItem = MessageManager.getInstance().getMessageItem(mConversationId, messageId,
                    (int) messageSubId);
            if (messageItem != null) {
                QyCloudDiskEngine.getInstance().forwardToCloudDisk(getActivity(), messageItem);
            } else {
                ToastUtil.showToast(AppContext.getString(com.zwfw.YueZhengYi.R.string.common_failed));
            }
        } else if (mFromType == 9) {
            int state = getFileState();
            if (state != 257) {
                DialogUtil2.showDialog(getActivity(),
                        TextFormatUtils.formatDiskName(AppContext.getString(
                                com.zwfw.YueZhengYi.R.string.file_preview_download_save_to_qy_disk_after_download)),
                        null,
                        AppContext.getString(com.zwfw.YueZhengYi.R.string.common_download),
                        AppContext.getString(R.string.common_cancel),
                        new DownloadAndSaveToQyDiskListener(this)
                );
                return;
            }
            noOpSaveToQyDisk();
        } else if (!StringUtil.isEmpty(getDownloadPath())) {
            QyCloudDiskEngine.getInstance().forwardToCloudDisk(getActivity(), getDownloadPath(), "");
        }
    }

    private void startDownloadManually() {
        // Clears autoDownloadMode after starting the transfer, so the later completion does not
        // take the share branch tied to that flag.
        updateNetworkState();
        if (networkState != 0) {
            downloadFile();
            autoDownloadMode = false;
            shareDownloadStarted = true;
        } else {
            ToastUtil.showToast(com.zwfw.YueZhengYi.R.string.file_preview_not_connected, 1);
        }
    }

    private static int mapFileTypeIcon(int resId) {
        // Maps each preview icon to the matching message-style icon used for share thumbnails. Any
        // other resource gets the generic icon.
        int icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_others;
        switch (resId) {
            case com.zwfw.YueZhengYi.R.drawable.preview_file_txt:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_txt;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_pages:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_pages;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_keynote:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_keynote;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_excel:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_excel;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_psd:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_psd;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_email:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_email;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_compress:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_compress;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_html:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_html;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_flash:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_flash;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_numbers:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_numbers;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_ppt:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_ppt;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_pdf:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_pdf;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_word:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_word;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_audio:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_audio;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_video:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_video;
                break;
            case com.zwfw.YueZhengYi.R.drawable.preview_file_image:
                icon = com.zwfw.YueZhengYi.R.drawable.message_file_type_image;
                break;
            default:
                break;
        }
        return icon;
    }

    private void noOpSaveToQyDisk() {
    }
}
