/*
 * Serves the IMsg interface as a lazily created singleton, mostly by delegating to MessageItem,
 * MessageManager, DocumentMessageUtil, WechatUrlUtil and activity start helpers. A few methods do
 * their own work: building a forward-confirmation dialog for a shared document, building the image
 * viewer intent, and launching video preview after storing the item in ChatSessionCache. The
 * WeChat image and video getters check or cast the message type and fall back to an empty string
 * or null when it does not fit. Document link messages are recognised by three checks, and their
 * payload is read from the matching protobuf extension.
 */
package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.filescan.api.IMsg;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.msg.api.IMsgItem;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.QrScanResultActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.WechatImageMessageItem;
import com.tencent.wework.msg.model.WechatVideoMessageItem;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;
import com.tencent.weworklocal.msg.api.HelpBarAddEditLinkData;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ChatSessionCache;
import unnamed.Conversation2;
import unnamed.DocumentMessageUtil;
import unnamed.ForwardInfo;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.VideoMessageItem2;
import unnamed.WechatUrlUtil;

public class MsgApiImpl implements IMsg {

    private static MsgApiImpl instance;
    private static String TAG = "MsgApiImpl";

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static MsgApiImpl getInstance() {
        if (instance == null) {
            instance = new MsgApiImpl();
        }
        return instance;
    }

    @Override
    public IMsgItem initMsgItem() {
        return new MessageItem<>();
    }

    @Override
    public IMsgItem buildTemp(Message msg) {
        return MessageItem.buildTemp(msg);
    }

    @Override
    public IMsgItem buildTemp(com.tencent.wework.foundation.model.Message message) {
        return MessageItem.buildTemp(ModelConverterUtil.convertToLocalModelMessage(message));
    }

    /**
     * Shows a dialog asking to send a document to the given conversation; the avatar, conversation
     * id and name come from item, and the dialog text is built from string resources plus docName.
     */
    public void doSelectToSend_WeDocListActivity(Activity activity, Conversation2 item, int type, String docName, CommonDialogUtil.DialogResultListener listener) {
        CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        if (item != null) {
            CommonDialogUtil.Param.PhotoImageKeys photoImageKeys =
                    new CommonDialogUtil.Param.PhotoImageKeys(item.getOwnerId(), item.isGroup(), item.getAvatarKey());
            photoImageKeys.setConversationID(item.getConversationId());
            photoImageKeys.setDesc(item.getName());
            param.setPhotoImageKeys(photoImageKeys);
            final String positiveString = AppContext.getString(R.string.collection_send_confirm);
            final String negativeString = AppContext.getString(R.string.collection_send_cancel);
            final String title = AppContext.getString(R.string.wwapi_share_title);
            // Type 1 picks the spreadsheet document prefix; every other type gets the general
            // document prefix.
            final String prefix = (type == 1 ? AppContext.getString(R.string.conversation_summary_tcnt_doc_excel) : AppContext.getString(R.string.conversation_summary_tcnt_doc));
            // With docName "Plan" the content becomes the chosen prefix followed directly by
            // "Plan", with no separator added.
            final String content = TextUtils.concat(prefix, docName).toString();
            param.setConfirmText(positiveString);
            param.setCancelText(negativeString);
            param.setTitle(title);
            param.setContent(content);
            ForwardDialogUtil.showForwardDialog(activity, param, listener);
        } else {
            // With a null conversation only a log line is written: no dialog appears and listener
            // is never called.
            Logger.e(TAG, "onItemClicked in select conversationItem == null");
        }
    }

    public boolean forwardMessageSingle(Activity activity, Intent intent, IMsgItem message, boolean close, int pendingRequestCode) {
        return MessageManager.forwardMessageSingle(activity, intent, message, close, pendingRequestCode);
    }

    @Override
    public boolean forwardMessage(Context context, long sessionClientId, IMsgItem message, long toUserID, ForwardInfo forwardInfo, ISendMessageCallback callback) {
        return false;
    }

    @Override
    public boolean sendFileMessage(long uploadId, String name, boolean isQrScan) {
        return MessageManager.getInstance().sendFileMessage(uploadId, name, isQrScan);
    }

    @Override
    public Intent obtainShowImageIntent(Activity activity, String imagePath, int launchActionType, int imageMessageFromType, boolean hasTopBar, boolean newTask, boolean useCorpBookAction){
        // imagePath travels under the "image_id" extra, alongside the launch type, source type and
        // top-bar flag.
        Intent intent = new Intent(activity, ShowImageController.class);
        intent.putExtra("image_id", imagePath);
        intent.putExtra("launch_action_type", launchActionType);
        intent.putExtra("image_message_from_type", imageMessageFromType);
        intent.putExtra("has_top_bar", hasTopBar);

        // The new-task flag is added only on request; the corp-book action string is set
        // independently of it.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (useCorpBookAction) {
            intent.setAction("com.tencent.wework.showImage");
        }
        return intent;
    }

    @Override
    public boolean isWechatVideo(IMsgItem msg) {
        // Both checks are needed: the content type must be a WeChat video and the object must be
        // the WeChat video subclass that the getters below cast to.
        return MessageItem.isWechatVideo(msg.getContentType()) && msg instanceof WechatVideoMessageItem;
    }

    @Override
    public String getWechatVideoUrl(IMsgItem msg) {
        WechatVideoMessageItem tmpMsg = (WechatVideoMessageItem) AppContext.checkCast(msg);
        return tmpMsg.getPreviewUrl();
    }

    @Override
    public void previewVideoForCollection(
            Context context,
            com.tencent.wework.foundation.model.pb.WwRichmessage.VideoMessage msg,
            int width,
            int height,
            boolean alreadyDownloaded,
            final String fileLdName,
            final String fileRdName,
            final String previewLdName,
            final String previewRdName,
            String md5,
            boolean isPv,
            int requestCode) {
        // The single video item is put into the shared session cache before the viewer intent is
        // built and launched.
        List<Object> listOfImageViewInfo = new ArrayList<>();
        VideoMessageItem2 previewVideo = new VideoMessageItem2(msg, 3 /* from a collection */, 5 /* video */);
        // Whether the file is already downloaded decides the item's initial playing flag.
        previewVideo.setPlaying(alreadyDownloaded);
        listOfImageViewInfo.add(previewVideo);
        ChatSessionCache.getInstance().setDataList(listOfImageViewInfo);

        Intent intent = ShowImageController.
                buildIntent(context, fileLdName, fileRdName,
                        previewLdName, previewRdName,
                        msg.size,
                        MessageItem.getFileEncryptSize(msg),
                        md5, height, width,
                        msg.encryptKey, msg.randomKey, msg.sessionId, isPv);
        // A requestCode of zero or less means a plain launch with no result expected.
        if (requestCode <= 0) {
            context.startActivity(intent);
        } else {
            // Do not launch the result activity in a new task.
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.startActivityForResult(context, requestCode, intent);
        }
    }

    public void startActivityById_MessageListActivity(Context activity, long sessionId, long msgId,
                                                      Message msg, boolean isDeepChat, boolean isQrScan,
                                                      boolean isImageDownLoad,
                                                      boolean showManuallyTranslateButton,
                                                      boolean hasSpeechToText, Integer BackgroundStyle, Integer BackgroundAlpha) {
        MessageListActivity.start(activity, sessionId, msgId, msg, isDeepChat, isQrScan, isImageDownLoad, showManuallyTranslateButton, hasSpeechToText, BackgroundStyle, BackgroundAlpha);
    }

    @Override
    public boolean isWechatUrl(String url) {
        return WechatUrlUtil.isWechatUrl(url);
    }

    @Override
    public String getWechatVideoPreviewMd5(IMsgItem msg) {
        WechatVideoMessageItem tmpMsg = (WechatVideoMessageItem) AppContext.checkCast(msg);
        // A null cast result yields an empty string here, while the key getters below return null.
        return tmpMsg != null ? tmpMsg.getPreviewMd5() : "";
    }

    @Override
    public byte[] getWechatVideoAuthKey(IMsgItem msg) {
        WechatVideoMessageItem tmpMsg = (WechatVideoMessageItem) AppContext.checkCast(msg);
        return tmpMsg != null ? tmpMsg.getWechatAuthKey() : null;
    }

    @Override
    public byte[] getWechatVideoPreviewImgAesKey(IMsgItem msg) {
        WechatVideoMessageItem tmpMsg = (WechatVideoMessageItem) AppContext.checkCast(msg);
        return tmpMsg != null ? tmpMsg.getPreviewImgAesKey() : null;
    }

    @Override
    public boolean isInstanceOfWechatImageMessageItem(IMsgItem messageItem) {
        return messageItem instanceof WechatImageMessageItem;
    }

    @Override
    public String getWechatCdnLdPicUrl(IMsgItem messageItem) {
        // Any item that is not a WeChat image message gets an empty string instead of null; the
        // three getters below follow the same rule.
        return isInstanceOfWechatImageMessageItem(messageItem) ? ((WechatImageMessageItem) messageItem).getWechatCdnLdPicUrl() : "";
    }

    @Override
    public String getWechatCdnLdPicMd5(IMsgItem messageItem) {
        return isInstanceOfWechatImageMessageItem(messageItem) ? ((WechatImageMessageItem) messageItem).getWechatCdnLdPicMd5() : "";
    }

    @Override
    public String getWechatAuthKey(IMsgItem messageItem) {
        return isInstanceOfWechatImageMessageItem(messageItem) ? ((WechatImageMessageItem) messageItem).getWechatAuthKey() : "";
    }

    @Override
    public String getWechatCdnLdPicAeskey(IMsgItem messageItem) {
        return isInstanceOfWechatImageMessageItem(messageItem) ? ((WechatImageMessageItem) messageItem).getWechatCdnLdPicAeskey() : "";
    }

    @Override
    public boolean isWechatAppMessage(int contentType) {
        return MessageItem.isWechatAppMessage(contentType);
    }

    @Override
    public String getFileTypeStr(MessageItem item) {
        return MessageItem.getFileTypeStr(item);
    }

    @Override
    public boolean isEncryptMessage(IMsgItem item) {
        // Casts directly, so the item passed in must be a MessageItem.
        return ((MessageItem)item).isEncryptMessage();
    }

    @Override
    public IMsgItem createCloudDiskMessageItemNew(WwRichmessage.FileMessage fileMsg, int date) {
        return MessageItem.createCloudDiskMessageItemNew(fileMsg, date);
    }

    @Override
    public WwRichmessage.VideoMessage getPbVideoMessage(IMsgItem item){
        // Items that are not a MessageItem give null rather than failing.
        if(item instanceof MessageItem){
            MessageItem messageItem= (MessageItem) item;
            return messageItem.getVideoMessage();
        }
        return null;
    }

    @Override
    public boolean isTcntDocumentMessage(WwRichmessage.LinkMessage linkMsg) {
        return DocumentMessageUtil.isTcntDocumentMessage(linkMsg);
    }

    @Override
    public boolean isMailDocumentMessage(WwRichmessage.LinkMessage linkMsg) {
        return DocumentMessageUtil.isMailDocumentMessage(linkMsg);
    }

    @Override
    public boolean isTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMsg) {
        return DocumentMessageUtil.isTcnt2DocumentMessage(linkMsg);
    }

    @Override
    public boolean isTcntDocMessage(WwRichmessage.LinkMessage appMsg) {
        return DocumentMessageUtil.isTcntDocMessage(appMsg);
    }

    @Override
    public boolean isDocMsg(WwRichmessage.LinkMessage appMsg){
        // True if any of the three document checks matches; getDocMsg then reads the payload from
        // whichever extension is present.
        return isTcnt2DocumentMessage(appMsg) || isTcntDocMessage(appMsg) || isMailDocumentMessage(appMsg);
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getDocMsg(WwRichmessage.LinkMessage appMsg){
        // Extensions are tried in a fixed order and the first present one wins; if none is present
        // an empty message is returned, so callers never receive null.
        if (appMsg.hasExtension(WwRichmessage.nEWTCNTDOCUMENTMESSAGE)) {
            return appMsg.getExtension(WwRichmessage.nEWTCNTDOCUMENTMESSAGE);
        } else if (appMsg.hasExtension(WwRichmessage.mAILTCNTDOCUMENTMESSAGE)) {
            return appMsg.getExtension(WwRichmessage.mAILTCNTDOCUMENTMESSAGE);
        } else if (appMsg.hasExtension(WwRichmessage.tCNTDOCUMENTMESSAGE)) {
            return appMsg.getExtension(WwRichmessage.tCNTDOCUMENTMESSAGE);
        } else {
            return new WwRichmessage.TcntDocumentMessage();
        }
    }

    @Override
    public void startQrScanResultActivity(Context activity, String url){
        QrScanResultActivity.start(activity, url);
    }

    @Override
    public void startHelpBarAddEditActivityFromList(HelpBarAddEditLinkData linkData) {

    }

    @Override
    public Class getMessageListActivityClass(){
        return null;
    }
}
