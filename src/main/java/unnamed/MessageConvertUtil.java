/*
 * Converts messages being forwarded between two kinds of conversation, chosen by the
 * ForwardOptions enterprise flag against Conversation.isSaasConversation(), by fetching the video,
 * file, image or emotion payload each message points to, clearing fields that only make sense on
 * the source side and re-serializing the protobuf content. convertMessageWithCallback switches on
 * content type into downloadForwardVideo, downloadForwardFile, downloadForwardEmotion or
 * convertForwardMessages. convertForwardMessages runs each nested item through RxJava flatMap, and
 * convertForwardItem sends it back into the same download methods with a null src. Results arrive
 * through ResultCallback: 0 with a rebuilt WwMessage.Message, or -1 with null.
 * applyContentToMessage goes the other way and copies URLs from a converted message back onto its
 * source Message.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.io.File;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;

/**
 * Every member is static and the only field is the log tag, so calls share no state beyond the
 * protobuf objects passed in, many of which are changed in place.
 */
public class MessageConvertUtil {

    private static final String TAG = "MessageConvertUtil";

    /**
     * Passes null forward options; what the Observable emits is decided by
     * MessageConvertOnSubscribe when it is subscribed.
     */
    public static Observable<Message> convertMessage(Message message, Conversation conversation) {
        return convertMessageWithCallbackEntry(message, conversation, null);
    }

    public static Observable<Message> convertMessageWithCallbackEntry(Message message, Conversation conversation, MessageManager.ForwardOptions options) {
        return Observable.create(new MessageConvertOnSubscribe(message, conversation, options));
    }

    /**
     * flatMap merges the inner streams as they finish, so the list may not follow input order;
     * buffer(list.size()) gathers them into a single list when each item yields one value.
     */
    public static Observable<List<Message>> convertMessageList(List<Message> list, Conversation conversation) {
        return Observable.from(list).flatMap(new ForwardMessageFunc(conversation)).buffer(list.size());
    }

    static Observable<Long> fetchLongValue(long fetch, int cloudIdType) {
        return Observable.create(new ConvertCloudServiceIdOnSubscribe(cloudIdType, fetch));
    }

    static Observable<String> fetchStringById(long fetch) {
        return Observable.create(new CorpNameOnSubscribe(fetch));
    }

    static Observable<String> prepareFileObservable(String fileId, byte[] data, MessageManager.ForwardOptions forwardOptions) {
        return Observable.create(new LocalFileIdToSaasUrlCall(forwardOptions, fileId, data));
    }

    /**
     * The upload result goes to the given subscriber through ImageUploadResultCallback; nothing is
     * returned here.
     */
    static void uploadImage(String path, Subscriber<? super String> call) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().UploadImage(path, new ImageUploadResultCallback(call));
    }

    /**
     * Runs only when a conversion applies and both messages are present, and copies media URLs
     * from the converted protobuf message onto src. Video-like and file-like types set URLs
     * through MessageManager, type 4 restores nested forward items, and any other type leaves src
     * unchanged.
     */
    public static void applyContentToMessage(WwMessage.Message message, Message src, Conversation conversation, MessageManager.ForwardOptions options) throws InvalidProtocolBufferNanoException {
        if (!shouldSkipConversion(conversation, options) && message != null && src != null) {
            int i = src.getInfo().contentType;
            if (i == 17 || i == 22 || i == 51 || i == 5 || i == 23) {
                WwRichmessage.VideoMessage parseFrom = WwRichmessage.VideoMessage.parseFrom(message.content);
                if (parseFrom == null) {
                    return;
                }
                MessageManager.setMediaUrls(src, StringUtil.bytesToString(parseFrom.url), StringUtil.bytesToString(parseFrom.previewImgUrl));
            } else if (i == 19 || i == 20 || i == 48 || i == 49 || i == 7 || i == 8 || i == 14 || i == 15) {
                WwRichmessage.FileMessage parseFrom2 = WwRichmessage.FileMessage.parseFrom(message.content);
                if (parseFrom2 != null) {
                    String bytesToString = StringUtil.bytesToString(parseFrom2.url);
                    if (MessageItem.isFileMessage(i)) {
                        MessageManager.setMediaUrls(src, bytesToString, null);
                    } else if (MessageItem.isImageMessage(i)) {
                        MessageManager.setMediaUrls(src, bytesToString, null);
                    }
                }
            } else if (i != 4) {
            } else {
                // The wrapper comes from src's own content, so its nesting matches the converted
                // copy that restoreForwardMessages walks beside it.
                WwRichmessage.ForwardMessages wrapper = WwRichmessage.ForwardMessages.parseFrom(src.getInfo().content);
                restoreForwardMessages(WwRichmessage.ForwardMessages.parseFrom(message.content), wrapper);
                // parseFrom built a new object, so the restored URLs reach src only when the
                // wrapper is serialized back into its content.
                src.getInfo().content = MessageNano.toByteArray(wrapper);
            }
        }
    }

    /**
     * Walks both lists by index, so wrapper.messages must hold at least as many entries as
     * forwardMessages.messages. For each pair the converted item's extension picks the work: video
     * first, then file, then a nested forward list, handled by recursion. The target item's
     * contenttype, not the converted one, decides whether the file or the image URL setter is
     * used.
     */
    private static void restoreForwardMessages(WwRichmessage.ForwardMessages forwardMessages, WwRichmessage.ForwardMessages wrapper) {
        for (int i = 0; i < forwardMessages.messages.length; i++) {
            WwRichmessage.ForwardMessage forwardMessage = forwardMessages.messages[i];
            WwRichmessage.VideoMessage videoMessage = forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE);
            WwRichmessage.FileMessage fileMessage = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
            WwRichmessage.ForwardMessages means = forwardMessage.getExtension(WwRichmessage.fORWARDMESSAGES);
            WwRichmessage.ForwardMessage forwardMessage2 = wrapper.messages[i];
            WwRichmessage.VideoMessage videoMessage2 = forwardMessage2.getExtension(WwRichmessage.vIDEOMESSAGE);
            WwRichmessage.FileMessage fileMessage2 = forwardMessage2.getExtension(WwRichmessage.fILEMESSAGE);
            WwRichmessage.ForwardMessages means2 = forwardMessage2.getExtension(WwRichmessage.fORWARDMESSAGES);
            int contentType = forwardMessage2.contenttype;
            if (videoMessage != null) {
                MessageManager.setMediaUrls(videoMessage2, contentType, StringUtil.bytesToString(videoMessage.url), StringUtil.bytesToString(videoMessage.previewImgUrl));
            } else if (fileMessage != null) {
                String url = StringUtil.bytesToString(fileMessage.url);
                if (MessageItem.isFileMessage(contentType)) {
                    MessageManager.setFileUrl(fileMessage2, url);
                } else if (MessageItem.isImageMessage(contentType)) {
                    MessageManager.setImageUrl(fileMessage2, url);
                }
            } else if (means != null) {
                restoreForwardMessages(means, means2);
            }
        }
    }


    /**
     * Every path reports through the callback: -1 with null when no conversion applies, when
     * content fails to give a payload, or when the type is not handled, and otherwise whatever the
     * download helper reports later. src is passed as the message, so results come back as rebuilt
     * copies of it.
     */
    public static void convertMessageWithCallback(Message message, Conversation conversation, MessageManager.ForwardOptions options, ResultCallback callback) throws InvalidProtocolBufferNanoException {
        if (shouldSkipConversion(conversation, options)) {
            callback.onResult(-1, null);
            return;
        }
        int i = message.getInfo().contentType;
        if (i == 4) {
            convertForwardMessages(message, conversation, options, callback, WwRichmessage.ForwardMessages.parseFrom(message.getInfo().content));
        } else if (i == 17 || i == 22 || i == 51 || i == 5 || i == 23) {
            WwRichmessage.VideoMessage parseFrom = WwRichmessage.VideoMessage.parseFrom(message.getInfo().content);
            if (parseFrom == null) {
                callback.onResult(-1, null);
                return;
            }
            downloadForwardVideo(message, null, conversation, options, callback, parseFrom);
        } else if (i == 19 || i == 20 || i == 48 || i == 49 || i == 7 || i == 8 || i == 14 || i == 15) {
            // A download starts only when MessageItem classifies the type as a file or an image;
            // any other type in this group gets -1.
            WwRichmessage.FileMessage parseFrom2 = WwRichmessage.FileMessage.parseFrom(message.getInfo().content);
            if (parseFrom2 == null) {
                callback.onResult(-1, null);
            } else if (MessageItem.isFileMessage(i)) {
                downloadForwardFile(message, null, conversation, options, callback, parseFrom2);
            } else if (MessageItem.isImageMessage(i)) {
                downloadForwardFile(message, null, conversation, options, callback, parseFrom2);
            } else {
                callback.onResult(-1, null);
            }
        } else if (i == 29) {
            WwRichmessage.EmotionMessage parseFrom3 = WwRichmessage.EmotionMessage.parseFrom(message.getInfo().content);
            if (parseFrom3 == null) {
                callback.onResult(-1, null);
                return;
            }
            downloadForwardEmotion(message, null, conversation, options, callback, parseFrom3);
        } else if (callback != null) {
            callback.onResult(-1, null);
        }
    }

    // True when there are no options, or the enterprise flag already matches the conversation type.
    public static boolean shouldSkipConversion(Conversation conversation, MessageManager.ForwardOptions forwardOptions) {
        return forwardOptions == null || (!forwardOptions.enterprise && !conversation.isSaasConversation()) || (forwardOptions.enterprise && conversation.isSaasConversation());
    }

    /**
     * An empty or missing item list skips the stream and reports 0 right away with src rebuilt
     * around the unchanged list. Otherwise each item is turned into an Observable by
     * ForwardObservableFunc. buffer waits until as many values as items have arrived,
     * ForwardMessageAction runs on completion, and errors go to LogErrorAction. The bare
     * subscribe() is what starts the chain.
     */
    private static void convertForwardMessages(Message src, Conversation conversation, MessageManager.ForwardOptions options, ResultCallback result, WwRichmessage.ForwardMessages forwardMessages) {
        if (forwardMessages.messages == null || forwardMessages.messages.length == 0) {
            if (result != null) {
                result.onResult(0, buildMessageWithForward(src, forwardMessages));
            }
        } else {
            Observable.from(forwardMessages.messages).flatMap(new ForwardObservableFunc(options, conversation, src)).buffer(forwardMessages.messages.length).doOnCompleted(new ForwardMessageAction(result, src, forwardMessages)).doOnError(new LogErrorAction()).subscribe();
        }
    }

    /**
     * Chooses id type 1 by default and 2 when the options are enterprise and the conversation is
     * not SaaS. For example, enterprise options on a non-SaaS conversation send {uin} with type 2,
     * and SenderIdConvertCallback gets the answer along with the action to run.
     */
    static void convertCloudIds(MessageManager.ForwardOptions forwardOptions, Conversation conversation, WwRichmessage.ForwardMessage forwardMessage, Runnable action) {
        int i = 1;
        if (isEnterpriseConversationOnly(forwardOptions, conversation)) {
            i = 2;
        }
        com.tencent.weworklocal.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ConvertCloudServiceIds(i, new long[]{forwardMessage.uin}, new SenderIdConvertCallback(forwardMessage, action));
    }

    /**
     * Handles one nested item for the stream in convertForwardMessages, which must always see an
     * onNext so the buffer count is reached. App messages and items with no video, file or
     * nested-forward extension emit null and complete at once. Other items go to the download
     * helpers with a null src, so results are written into forwardMessage, and
     * ForwardResultCallback relays them to the subscriber.
     */
    static void convertForwardItem(Subscriber<? super Object> call, WwRichmessage.ForwardMessage forwardMessage, Message src, Conversation conversation, MessageManager.ForwardOptions forwardOptions) {
        if (MessageItem.isWechatAppMessage(forwardMessage.contenttype)) {
            call.onNext(null);
            call.onCompleted();
            return;
        }
        WwRichmessage.VideoMessage videoMessage = forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE);
        WwRichmessage.FileMessage fileMessage = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
        WwRichmessage.ForwardMessages means = forwardMessage.getExtension(WwRichmessage.fORWARDMESSAGES);
        ForwardResultCallback resultCallback = new ForwardResultCallback(videoMessage, fileMessage, means, forwardMessage, call, src);
        if (videoMessage != null) {
            downloadForwardVideo(null, forwardMessage, conversation, forwardOptions, resultCallback, videoMessage);
        } else if (fileMessage != null) {
            downloadForwardFile(null, forwardMessage, conversation, forwardOptions, resultCallback, fileMessage);
        } else if (means != null) {
            convertForwardMessages(src, conversation, forwardOptions, resultCallback, means);
        } else {
            call.onNext(null);
            call.onCompleted();
        }
    }

    /**
     * Needs exactly one of src and forwardMessage to be usable: src wins when non-null and
     * supplies the content type. On the SaaS-only path a video already on disk loses its id,
     * preview URL and AES key. On the enterprise-only path it loses its id, size, key and state.
     * Either way it is applied at once, and otherwise a download starts whose callback finishes
     * the job. When neither path applies the result is -1.
     */
    private static void downloadForwardVideo(Message src, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions forwardOptions, ResultCallback result, WwRichmessage.VideoMessage videoMessage) {
        String videoId = StringUtil.bytesToString(videoMessage.videoId);
        int contenttype = src == null ? forwardMessage.contenttype : src.getInfo().contentType;
        // Uses the encrypted size when it is set and falls back to the plain size.
        long videoFileSize = getVideoFileSize(videoMessage);
        if (isSaasConversationOnly(forwardOptions, conversation)) {
            if (FileUtil.isFileExist(StringUtil.bytesToString(videoMessage.url))) {
                clearVideoUrlFields(videoMessage);
                applyVideoToForward(src, forwardMessage, result, videoMessage);
                return;
            }
            FileDownloadEngine.getInstance().downloadMessageFile(videoId, MessageItem.getVideoName(videoId), FileCleaner.getFileType(contenttype), videoFileSize, videoMessage.aesKey, videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId, new VideoDownloadCallback(videoId, videoMessage, src, forwardMessage, result));
        } else if (isEnterpriseConversationOnly(forwardOptions, conversation)) {
            if (FileUtil.isFileExist(StringUtil.bytesToString(videoMessage.url))) {
                clearVideoLocalFields(videoMessage);
                applyVideoToForward(src, forwardMessage, result, videoMessage);
                return;
            }
            FileDownloader instance = FileDownloader.getInstance();
            String downloadType = FileDownloader.getDownloadType(contenttype);
            // This downloader takes the AES key as a String built with the platform charset and
            // the md5 as hex, while the SaaS engine above takes raw byte arrays.
            instance.download(videoId, MessageItem.getVideoName(videoId), downloadType, videoFileSize, new String(videoMessage.aesKey), videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId, "", StringUtil.bytesToHex(videoMessage.md5), new PreviewVideoDownloadCallback(videoId, videoMessage, src, forwardMessage, result));
        } else {
            result.onResult(-1, null);
        }
    }

    /**
     * Only enterprise options on a non-SaaS conversation with a non-empty emotion URL start a
     * load; every other case, SaaS-only included, reports -1 at once.
     */
    private static void downloadForwardEmotion(Message src, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions forwardOptions, ResultCallback result, WwRichmessage.EmotionMessage emotionMessage) {
        Logger2.d(TAG, "downloadEmotionfileBeforeForward start");
        if (isSaasConversationOnly(forwardOptions, conversation)) {
            result.onResult(-1, null);
        } else if (isEnterpriseConversationOnly(forwardOptions, conversation)) {
            if (emotionMessage.url != null && emotionMessage.url.length > 0) {
                EmojiCacheManager.getInstance().loadFile(new String(emotionMessage.url), null, null, new EmotionUploadCallback(src, emotionMessage, result));
            } else {
                result.onResult(-1, null);
            }
        } else {
            result.onResult(-1, null);
        }
    }

    /**
     * A fresh random UUID names each conversion, so repeated calls never share an id. The file
     * type is looked up for content type 29 and the account vid is passed as a decimal string.
     */
    static void convertSaasEmotionUrl(String path, Message message, WwRichmessage.EmotionMessage emotionMessage, ResultCallback result) {
        Logger2.d(TAG, "changeSaasUrlFile2LocalFileId start");
        int downloadType = FileCleaner.getFileType(29);
        FileCleaner.getInstance().changeUrlToLocalFileId(UUID.randomUUID().toString(), downloadType, path, String.valueOf(AccountUtil.getVid()), true, new EmotionUploadCompletedCallback(emotionMessage, result, message));
    }

    /**
     * With a null src the video replaces the nested item's extension and success carries no
     * message, so the caller reads the change from forwardMessage. With src it reports a copy of
     * src holding the video. A null result still lets the nested write happen.
     */
    static void applyVideoToForward(Message src, WwRichmessage.ForwardMessage forwardMessage, ResultCallback result, WwRichmessage.VideoMessage videoMessage) {
        if (src == null) {
            forwardMessage.setExtension(WwRichmessage.vIDEOMESSAGE, videoMessage);
            if (result != null) {
                result.onResult(0, null);
            }
        } else if (result != null) {
            result.onResult(0, buildMessageWithVideo(src, videoMessage));
        }
    }

    /**
     * Reached only from applyFileToForward with a non-null message.
     */
    private static WwMessage.Message buildMessageWithFile(Message src, WwRichmessage.FileMessage fileMessage) {
        WwMessage.Message copyMessageInfo = copyMessageInfo(src);
        copyMessageInfo.content = MessageNano.toByteArray(fileMessage);
        return copyMessageInfo;
    }

    private static WwMessage.Message buildMessageWithVideo(Message src, WwRichmessage.VideoMessage videoMessage) {
        if (src == null) {
            return null;
        }
        WwMessage.Message copyMessageInfo = copyMessageInfo(src);
        copyMessageInfo.content = MessageNano.toByteArray(videoMessage);
        return copyMessageInfo;
    }

    static WwMessage.Message buildMessageWithForward(Message src, WwRichmessage.ForwardMessages forwardMessages) {
        if (src == null) {
            return null;
        }
        WwMessage.Message copyMessageInfo = copyMessageInfo(src);
        copyMessageInfo.content = MessageNano.toByteArray(forwardMessages);
        return copyMessageInfo;
    }

    /**
     * Serializing and parsing back gives an independent copy, so setting its content leaves src
     * untouched. If parsing fails, src's own info object is returned, and the caller's content
     * assignment then changes src directly.
     */
    static WwMessage.Message copyMessageInfo(Message src) {
        try {
            return WwMessage.Message.parseFrom(WwMessage.Message.toByteArray(src.getInfo()));
        } catch (InvalidProtocolBufferNanoException e) {
            Logger2.log(Log.INFO, TAG, src.toString(), e);
            return src.getInfo();
        }
    }

    /**
     * Used on the enterprise path: keeps the URL and preview URL, but clears id, size, key and
     * state.
     */
    static void clearVideoLocalFields(WwRichmessage.VideoMessage videoMessage) {
        videoMessage.videoId = new byte[0];
        videoMessage.size = 0;
        videoMessage.aesKey = new byte[0];
        videoMessage.fileState = 0;
    }

    /**
     * Used on the SaaS path: clears id, preview URL and key, but keeps size and state, unlike
     * clearVideoLocalFields.
     */
    static void clearVideoUrlFields(WwRichmessage.VideoMessage videoMessage) {
        videoMessage.videoId = new byte[0];
        videoMessage.previewImgUrl = new byte[0];
        videoMessage.aesKey = new byte[0];
    }

    /**
     * Resets identifiers, key and state but leaves size and encryptSize, so getFileEncryptSize
     * still returns them.
     */
    static void clearFileLocalFields(WwRichmessage.FileMessage fileMessage) {
        fileMessage.fileId = new byte[0];
        fileMessage.fileState = 0;
        fileMessage.aesKey = new byte[0];
        fileMessage.thumbnailFileId = new byte[0];
        fileMessage.midThumbnailFileId = new byte[0];
    }

    /**
     * Zeroes both sizes along with ids and key but keeps fileState, unlike clearFileLocalFields.
     */
    static void clearFileTransferFields(WwRichmessage.FileMessage fileMessage) {
        fileMessage.encryptSize = 0;
        fileMessage.size = 0;
        fileMessage.fileId = new byte[0];
        fileMessage.aesKey = new byte[0];
        fileMessage.thumbnailFileId = new byte[0];
        fileMessage.midThumbnailFileId = new byte[0];
    }

    /**
     * The mapping depends on the level. For a nested item (message null), SaaS-only maps 48 to 14
     * and enterprise-only maps 48 to 7. For a top-level message, SaaS-only maps 48 to 14 and
     * enterprise-only maps 14 back to 48. Any other value is left alone, so a nested 14 stays 14
     * on the enterprise path.
     */
    private static void adjustContentType(Message message, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions forwardOptions) {
        if (message == null) {
            if (isSaasConversationOnly(forwardOptions, conversation)) {
                if (forwardMessage.contenttype == 48) {
                    forwardMessage.contenttype = 14;
                }
            } else if (isEnterpriseConversationOnly(forwardOptions, conversation) && forwardMessage.contenttype == 48) {
                forwardMessage.contenttype = 7;
            }
        } else if (isSaasConversationOnly(forwardOptions, conversation)) {
            if (message.getInfo().contentType == 48) {
                message.getInfo().contentType = 14;
            }
        } else if (isEnterpriseConversationOnly(forwardOptions, conversation) && message.getInfo().contentType == 14) {
            message.getInfo().contentType = 48;
        }
    }

    /**
     * A download is needed when the URL is not an existing file, or when it names the thumbnail or
     * mid-thumbnail transfer path. In that case the source image or file still has to be fetched
     * before forwarding.
     */
    private static void downloadForwardFile(Message src, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions forwardOptions, ResultCallback callback, WwRichmessage.FileMessage fileMessage) {
        String fileId = StringUtil.bytesToString(fileMessage.fileId);
        String url = StringUtil.bytesToString(fileMessage.url);
        String midThumbnailPath = resolveLocalFilePath(fileMessage.midThumbnailFileId);
        String thumbnailPath = resolveLocalFilePath(fileMessage.thumbnailFileId);
        // Download unless a local copy exists that is not just a thumbnail.
        if (!FileUtil.isFileExist(url) || url.equals(thumbnailPath) || url.equals(midThumbnailPath)) {
            long fileEncryptSize = getFileEncryptSize(fileMessage);
            byte[] aesKey = fileMessage.aesKey;
            byte[] encryptKey = fileMessage.encryptKey;
            byte[] randomKey = fileMessage.randomKey;
            byte[] sessionId = fileMessage.sessionId;
            int contenttype = src == null ? forwardMessage.contenttype : src.getInfo().contentType;
            // On the enterprise path the file id stands in for a missing name. A local image copy
            // is tried first, and the downloader runs only when tryLocalImageForward returns
            // false.
            if (isEnterpriseConversationOnly(forwardOptions, conversation)) {
                String downloadFileId = StringUtil.bytesToString(fileMessage.fileId);
                String fileName = StringUtil.bytesToString(fileMessage.fileName);
                if (TextUtils.isEmpty(fileName)) {
                    fileName = downloadFileId;
                }
                if (!tryLocalImageForward(src, forwardMessage, conversation, forwardOptions, callback, fileMessage, contenttype, downloadFileId, fileName)) {
                    FileDownloader.getInstance().download(downloadFileId, fileName, FileDownloader.getDownloadType(contenttype), fileEncryptSize, StringUtil.bytesToString(aesKey), encryptKey, randomKey, sessionId, "", StringUtil.bytesToString(fileMessage.md5), new FileDownloadCallback3(fileMessage, downloadFileId, fileName, contenttype, src, forwardMessage, conversation, forwardOptions, callback));
                    return;
                }
                return;
            } else if (isSaasConversationOnly(forwardOptions, conversation)) {
                // The SaaS engine gets file type 0 whatever the content type is; the content type
                // still travels to ForwardFileDownloadCallback.
                FileDownloadEngine.getInstance().downloadMessageFile(fileId, StringUtil.bytesToString(fileMessage.fileName), 0, fileEncryptSize, aesKey, encryptKey, randomKey, sessionId, new ForwardFileDownloadCallback(fileMessage, src, forwardMessage, conversation, forwardOptions, contenttype, callback));
                return;
            } else {
                callback.onResult(-1, null);
                return;
            }
        }
        // The full file is already local. Without a callback nothing is changed.
        if (callback != null) {
            if (isEnterpriseConversationOnly(forwardOptions, conversation)) {
                clearFileLocalFields(fileMessage);
            } else {
                // This branch covers SaaS-only and the case where neither predicate holds. Only
                // SaaS-only zeroes the sizes, and both clear fileId and may remap type 15 to 49.
                if (isSaasConversationOnly(forwardOptions, conversation)) {
                    clearFileTransferFields(fileMessage);
                }
                fileMessage.fileId = new byte[0];
                adjustFileContentType(src, forwardMessage, conversation, forwardOptions);
            }
            applyFileToForward(src, forwardMessage, callback, fileMessage);
        }
    }

    /**
     * Only image types are handled; false tells the caller to download instead. The cached copy
     * under FileDownloadEngine's local path is used if present. Otherwise it is copied there from
     * StringHelper's store: index 0 for Ftn pictures, else 3. After that local fields and size are
     * cleared and the item is finished with the cache path as its URL.
     */
    private static boolean tryLocalImageForward(Message src, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions forwardOptions, ResultCallback result, WwRichmessage.FileMessage fileMessage, int contentType, String fileId, String fileName) {
        if (MessageItem.isImageMessage(contentType)) {
            String cachePath2 = FileDownloadEngine.getLocalFilePath(fileId, fileName, true);
            if (!FileUtil.isFileExist(cachePath2)) {
                int storeIndex = 3;
                if (MessageItem.isFtnPic(contentType)) {
                    storeIndex = 0;
                }
                File file = StringHelper.getFile(fileId, storeIndex);
                if (file == null || !file.exists()) {
                    return false;
                }
                FileUtil.copyFile(file.getAbsolutePath(), cachePath2);
            }
            clearFileLocalFields(fileMessage);
            fileMessage.size = 0;
            applyLocalImageUrl(fileMessage, cachePath2, src, forwardMessage, conversation, forwardOptions, contentType);
            applyFileToForward(src, forwardMessage, result, fileMessage);
            return true;
        }
        return false;
    }

    /**
     * The URL is stored as bytes in the platform charset. setFileUrlByType receives the
     * contentType the caller read before either adjustment, so a remap to 49, 7 or 48 here does
     * not change which setter is chosen.
     */
    static void applyLocalImageUrl(WwRichmessage.FileMessage fileMessage, String url, Message message, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions forwardOptions, int contentType) {
        fileMessage.url = url.getBytes();
        adjustFileContentType(message, forwardMessage, conversation, forwardOptions);
        MessageManager.setFileUrlByType(fileMessage, contentType, url);
        adjustContentType(message, forwardMessage, conversation, forwardOptions);
    }

    /**
     * Maps a stored id to the transfer path it would have, which downloadForwardFile compares
     * against the URL to spot thumbnails.
     */
    private static String resolveLocalFilePath(byte[] fileId) {
        return FileDownloadEngine.getTransferPath(StringUtil.bytesToString(fileId));
    }

    /**
     * Acts only on the SaaS-only path, mapping 15 to 49 on whichever of the message and the nested
     * item is in use.
     */
    private static void adjustFileContentType(Message message, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions forwardOptions) {
        if (message == null) {
            if (isSaasConversationOnly(forwardOptions, conversation) && forwardMessage.contenttype == 15) {
                forwardMessage.contenttype = 49;
            }
        } else if (isSaasConversationOnly(forwardOptions, conversation) && message.getInfo().contentType == 15) {
            message.getInfo().contentType = 49;
        }
    }

    /**
     * Same contract as applyVideoToForward: a nested item gets the file extension set and null on
     * success, and a top-level message gets a copy carrying the file.
     */
    static void applyFileToForward(Message message, WwRichmessage.ForwardMessage forwardMessage, ResultCallback result, WwRichmessage.FileMessage fileMessage) {
        if (message == null) {
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, fileMessage);
            if (result != null) {
                result.onResult(0, null);
            }
        } else if (result != null) {
            result.onResult(0, buildMessageWithFile(message, fileMessage));
        }
    }

    /**
     * A zero encryptSize falls back to size. For example, encryptSize 0 with size 2048 gives 2048,
     * and encryptSize 4096 gives 4096.
     */
    public static long getFileEncryptSize(WwRichmessage.FileMessage fileMessage) {
        long encryptSize = fileMessage.encryptSize;
        if (encryptSize == 0) {
            return fileMessage.size;
        }
        return encryptSize;
    }

    public static long getVideoFileSize(WwRichmessage.VideoMessage videoMessage) {
        long encryptSize = videoMessage.encryptSize;
        if (encryptSize == 0) {
            return videoMessage.size;
        }
        return encryptSize;
    }

    /**
     * When options are present, exactly one of this and isEnterpriseConversationOnly is true
     * whenever shouldSkipConversion is false, and both are false when it is true.
     */
    public static boolean isSaasConversationOnly(MessageManager.ForwardOptions forwardOptions, Conversation conversation) {
        return forwardOptions != null && !forwardOptions.enterprise && conversation.isSaasConversation();
    }

    private static boolean isEnterpriseConversationOnly(MessageManager.ForwardOptions forwardOptions, Conversation conversation) {
        return forwardOptions != null && forwardOptions.enterprise && !conversation.isSaasConversation();
    }

    /**
     * Code 0 means success and -1 failure. On success the message can still be null, as for nested
     * items or a null src.
     */
    public interface ResultCallback {
        void onResult(int i, WwMessage.Message message);
    }
}
