package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;
import unnamed.StringUtil;

/**
 * The file preview screen: hosts FileDownloadPreviewDefaultFragment, which reads the file from the
 * intent's extras (extra_key_*). Results of the screens it opens (the forward picker, the viewer)
 * go to the fragment.
 */
public class FileDownloadPreviewActivity extends SuperActivity {
    private static final String TAG = "FileDownloadPreviewActivity";

    /**
     * Previews a file of a message: the conversation, the message (local id, remote id, sub id),
     * the file's icon, name, sizes, id and keys, where it is opened from (fromType), the message's
     * content type and its file entity (its download address, md5 and state); a message of an
     * interconnected (SaaS) conversation when isSaas or isSaasMessage.
     */
    public static void startPreview(Activity activity, long conversationId, long messageId, long remoteMessageId,
            long subId, int fileTypeResId, String fileName, long fileSize, long encryptSize, String fileId,
            int fromType, byte[] aesKey, int contentType, byte[] encryptKey, byte[] randomKey, byte[] sessionId,
            WwRichmessage.FileMessage fileMessage, int senderDevType, boolean isSaas, boolean isSaasMessage) {
        Intent intent = createIntent(activity, conversationId, messageId, remoteMessageId, subId, fileTypeResId,
                fileName, fileSize, encryptSize, fileId, fromType, aesKey, contentType, encryptKey, randomKey,
                sessionId, fileMessage, senderDevType, isSaas || isSaasMessage);
        activity.startActivity(intent);
    }

    /**
     * Previews a file of a message of a chat record (a forwarded message): the record's
     * conversation, the message's time, sequence and server id, then as startPreview.
     */
    public static void startDownloadPreview(Activity activity, long conversationId, long messageTime,
            long messageSequence, long serverMessageId, int fileTypeResId, String fileName, long fileSize,
            long encryptSize, String fileId, int fromType, byte[] aesKey, int contentType, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, WwRichmessage.FileMessage fileMessage, int senderDevType,
            boolean isSaas, boolean isSaasMessage) {
        Logger2.d(TAG, "startDownloadPreview", conversationId, messageTime, messageSequence, serverMessageId);
        Intent intent = createIntent(activity, conversationId, 0L, serverMessageId, 0L, fileTypeResId, fileName,
                fileSize, encryptSize, fileId, fromType, aesKey, contentType, encryptKey, randomKey, sessionId,
                fileMessage, senderDevType, isSaas || isSaasMessage);
        activity.startActivity(intent);
    }

    private static Intent createIntent(Activity activity, long conversationId, long messageId, long remoteMessageId,
            long subId, int fileTypeResId, String fileName, long fileSize, long encryptSize, String fileId,
            int fromType, byte[] aesKey, int contentType, byte[] encryptKey, byte[] randomKey, byte[] sessionId,
            WwRichmessage.FileMessage fileMessage, int senderDevType, boolean isSaasMessage) {
        Intent intent = new Intent(activity, FileDownloadPreviewActivity.class);
        intent.putExtra("extra_key_conversation_id", conversationId);
        intent.putExtra("extra_key_message_id", messageId);
        intent.putExtra("extra_key_message_remote_id", remoteMessageId);
        intent.putExtra("extra_key_message_sub_id", subId);
        intent.putExtra("extra_key_file_type_resource", fileTypeResId);
        intent.putExtra("extra_key_file_name", fileName);
        intent.putExtra("extra_key_file_size", fileSize);
        intent.putExtra("extra_key_encrypt_file_size", encryptSize);
        intent.putExtra("extra_key_file_id", fileId);
        intent.putExtra("image_message_from_type", fromType);
        intent.putExtra("extra_key_file_aeskey", aesKey);
        intent.putExtra("extra_key_msg_type", contentType);
        intent.putExtra("extra_key_file_encryptkey", encryptKey);
        intent.putExtra("extra_key_file_random", randomKey);
        intent.putExtra("extra_key_file_sessionid", sessionId);
        intent.putExtra("extra_key_sender_dev_type", senderDevType);
        intent.putExtra("extra_is_saas_message", isSaasMessage);
        if (fileMessage != null) {
            String url = StringUtil.bytesToString(fileMessage.url);
            if (!url.isEmpty()) {
                intent.putExtra("extra_key_file_url", url);
            }
            intent.putExtra("extra_key_file_md5", fileMessage.md5);
            intent.putExtra("extra_key_file_state", fileMessage.fileState);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_download_preview_activity);
        if (savedInstanceState == null) {
            Fragment fragment = new FileDownloadPreviewDefaultFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.file_download_preview_fragment_container, fragment).commitNow();
        }
    }

    /** The screens are opened for results on this activity; the fragment handles them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.file_download_preview_fragment_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
