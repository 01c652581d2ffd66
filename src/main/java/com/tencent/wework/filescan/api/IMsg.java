package com.tencent.wework.filescan.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.msg.api.IMsgItem;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.msg.api.HelpBarAddEditLinkData;

import unnamed.ForwardInfo;

/**
 * The message module's services for other modules (message items, the image viewer, WeChat media
 * fields, document links, starting the message screens). The app registers its implementation
 * with MK at start; get() returns it.
 */
public interface IMsg {

    /** The registered implementation. */
    static IMsg get() {
        return MK.service(IMsg.class);
    }

    IMsgItem initMsgItem();

    IMsgItem buildTemp(Message msg);

    IMsgItem buildTemp(com.tencent.wework.foundation.model.Message message);

    boolean forwardMessage(Context context, long sessionClientId, IMsgItem message, long toUserID, ForwardInfo forwardInfo, ISendMessageCallback callback);

    boolean sendFileMessage(long uploadId, String name, boolean isQrScan);

    /** The image viewer's intent for the image at imagePath. */
    Intent obtainShowImageIntent(Activity activity, String imagePath, int launchActionType, int imageMessageFromType, boolean hasTopBar, boolean newTask, boolean useCorpBookAction);

    boolean isWechatVideo(IMsgItem msg);

    String getWechatVideoUrl(IMsgItem msg);

    void previewVideoForCollection(Context context, com.tencent.wework.foundation.model.pb.WwRichmessage.VideoMessage msg,
            int width, int height, boolean alreadyDownloaded, String fileLdName, String fileRdName,
            String previewLdName, String previewRdName, String md5, boolean isPv, int requestCode);

    boolean isWechatUrl(String url);

    String getWechatVideoPreviewMd5(IMsgItem msg);

    byte[] getWechatVideoAuthKey(IMsgItem msg);

    byte[] getWechatVideoPreviewImgAesKey(IMsgItem msg);

    boolean isInstanceOfWechatImageMessageItem(IMsgItem messageItem);

    String getWechatCdnLdPicUrl(IMsgItem messageItem);

    String getWechatCdnLdPicMd5(IMsgItem messageItem);

    String getWechatAuthKey(IMsgItem messageItem);

    String getWechatCdnLdPicAeskey(IMsgItem messageItem);

    boolean isWechatAppMessage(int contentType);

    String getFileTypeStr(MessageItem item);

    boolean isEncryptMessage(IMsgItem item);

    IMsgItem createCloudDiskMessageItemNew(WwRichmessage.FileMessage fileMsg, int date);

    WwRichmessage.VideoMessage getPbVideoMessage(IMsgItem item);

    boolean isTcntDocumentMessage(WwRichmessage.LinkMessage linkMsg);

    boolean isMailDocumentMessage(WwRichmessage.LinkMessage linkMsg);

    boolean isTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMsg);

    boolean isTcntDocMessage(WwRichmessage.LinkMessage appMsg);

    /** A link to an online document of any of the three kinds. */
    boolean isDocMsg(WwRichmessage.LinkMessage appMsg);

    /** The document a link carries; never null. */
    WwRichmessage.TcntDocumentMessage getDocMsg(WwRichmessage.LinkMessage appMsg);

    void startQrScanResultActivity(Context activity, String url);

    void startHelpBarAddEditActivityFromList(HelpBarAddEditLinkData linkData);

    Class getMessageListActivityClass();
}
