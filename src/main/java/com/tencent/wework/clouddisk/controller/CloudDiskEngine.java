package com.tencent.wework.clouddisk.controller;

import android.app.Activity;

import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.CloudDiskProto;
import unnamed.FeatureFlags;
import unnamed.Logger2;
import unnamed.QyCloudDiskEngine;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * The cloud disk's objects as the app sees them: each object's comment count (as the comment
 * screen last counted it) and collecting an object into the favorites. The cloud disk is not part
 * of this build (FeatureFlags.IS_CLOUD_DISK_ENABLED), so collecting tells the user so.
 */
public class CloudDiskEngine {
    private static final String TAG = "CloudDiskEngine";
    private static final CloudDiskEngine sInstance = new CloudDiskEngine();

    private final Map<String, Long> mCommentCounts = new HashMap<>();

    private CloudDiskEngine() {
    }

    public static CloudDiskEngine getInstance() {
        return sInstance;
    }

    /** The comment screen counted the object's comments. */
    public synchronized boolean hasCommentCount(String objectId) {
        return mCommentCounts.containsKey(objectId);
    }

    /** The object's comment count as last counted; 0 when never counted. */
    public synchronized long getCommentCount(String objectId) {
        Long count = mCommentCounts.get(objectId);
        return count == null ? 0L : count;
    }

    /** Keeps the object's comment count (the comment screen's list). */
    synchronized void setCommentCount(String objectId, long count) {
        mCommentCounts.put(objectId, count);
    }

    /** Messages of this content type may be saved to the cloud disk: files, pictures and videos, when the disk is there. */
    public boolean isForwardSupported(int contentType) {
        return FeatureFlags.IS_CLOUD_DISK_ENABLED && (MessageItem.isFileMessage(contentType)
                || MessageItem.isImageMessage(contentType) || MessageItem.isVideoMessage(contentType));
    }

    /** Saves the message's file to the cloud disk. */
    public void forwardToCloudDisk(Activity activity, MessageItem item) {
        QyCloudDiskEngine.getInstance().forwardToCloudDisk(activity, item);
    }

    /** Collects the cloud disk object into the user's favorites. */
    public void addFavorite(CloudDiskProto.CloudObjectEntry entry) {
        Logger2.i(TAG, "addFavorite", entry == null ? null : StringUtil.bytesToString(entry.objectId));
        if (!FeatureFlags.IS_CLOUD_DISK_ENABLED) {
            ToastUtil.showToast(R.string.qy_disk_not_enabled, 1);
        }
    }
}
