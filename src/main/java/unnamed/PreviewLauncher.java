/*
 * Deferred launcher for the download preview screen. It is built with a message's file details
 * and, when called with false, starts FileDownloadPreviewActivity.startPreview; a true result
 * launches nothing.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

/**
 * Holds every argument of FileDownloadPreviewActivity.startPreview but isSaasMessage (passed as
 * false: autoOpen alone says SaaS) and passes them on in the same order once a Boolean result
 * arrives. The byte arrays are kept by reference and are not copied.
 */
public final class PreviewLauncher implements ActionCallback<Boolean> {
    final Activity context;
    final long corpId;
    final long chatId;
    final long msgSeq;
    final long msgTime;
    final int fileType;
    final String fileName;
    final long fileSize;
    final long fileModifyTime;
    final String fileId;
    final int encryptMode;
    final byte[] fileKey;
    final int keyType;
    final byte[] iv;
    final byte[] mac;
    final byte[] extraData;
    /**
     * The FileMessage is passed through as given, alongside the separate file fields.
     */
    final WwRichmessage.FileMessage fileMessage;
    final int fromScene;
    final boolean autoOpen;

    /**
     * Each parameter is stored one-for-one in the order startPreview takes it, so any change to
     * that signature needs the matching change here and in call.
     */
    public PreviewLauncher(Activity context, long corpId, long chatId, long msgSeq, long msgTime, int fileType, String fileName, long fileSize, long fileModifyTime, String fileId, int encryptMode, byte[] fileKey, int keyType, byte[] iv, byte[] mac, byte[] extraData, WwRichmessage.FileMessage fileMessage, int fromScene, boolean autoOpen) {
        this.context = context;
        this.corpId = corpId;
        this.chatId = chatId;
        this.msgSeq = msgSeq;
        this.msgTime = msgTime;
        this.fileType = fileType;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileModifyTime = fileModifyTime;
        this.fileId = fileId;
        this.encryptMode = encryptMode;
        this.fileKey = fileKey;
        this.keyType = keyType;
        this.iv = iv;
        this.mac = mac;
        this.extraData = extraData;
        this.fileMessage = fileMessage;
        this.fromScene = fromScene;
        this.autoOpen = autoOpen;
    }

    @Override
    public void call(Boolean result) {
        // The Boolean is unboxed, so a null result throws NullPointerException.
        if(!result) {
            FileDownloadPreviewActivity.startPreview(context, corpId, chatId, msgSeq, msgTime, fileType, fileName, fileSize, fileModifyTime, fileId, encryptMode, fileKey, keyType, iv, mac, extraData, fileMessage, fromScene, autoOpen, false);
        }
    }
}
