package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;

import unnamed.StringUtil;

/**
 * The preview of a WeChat user's file (an interconnected chat): the file preview, the file
 * downloaded from its URL with its auth key.
 */
public class MessageListWechatFileDownloadPreviewActivity extends FileDownloadPreviewActivity {

    /**
     * Previews the file of the message (its conversation, local, remote and sub id): its icon,
     * name, size, URL, where it is opened from, key, content type, auth key, md5 and whether it is
     * secret; data's extras go along.
     */
    public static void start(Activity activity, long conversationId, long messageId, long remoteMessageId,
            long subId, int fileTypeResId, byte[] fileName, long fileSize, String fileUrl, int fromType,
            String aesKey, int contentType, byte[] authKey, byte[] md5, boolean isSecretFile, Intent data) {
        Intent intent = new Intent(activity, MessageListWechatFileDownloadPreviewActivity.class);
        if (data != null && data.getExtras() != null) {
            intent.putExtras(data.getExtras());
        }
        intent.putExtra("extra_key_conversation_id", conversationId);
        intent.putExtra("extra_key_message_id", messageId);
        intent.putExtra("extra_key_message_remote_id", remoteMessageId);
        intent.putExtra("extra_key_message_sub_id", subId);
        intent.putExtra("extra_key_file_type_resource", fileTypeResId);
        intent.putExtra("extra_key_file_name", StringUtil.bytesToString(fileName));
        intent.putExtra("extra_key_file_size", fileSize);
        intent.putExtra("extra_key_file_url", fileUrl);
        intent.putExtra("image_message_from_type", fromType);
        intent.putExtra("extra_key_file_aeskey", aesKey == null ? null : aesKey.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        intent.putExtra("extra_key_msg_type", contentType);
        intent.putExtra("extra_key_auth_key", authKey);
        intent.putExtra("extra_key_file_md5", md5);
        intent.putExtra("is_secret_file", isSecretFile);
        activity.startActivity(intent);
    }
}
