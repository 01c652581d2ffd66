package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DownloadTask;

/**
 * The file preview whose download is followed as a download task of the file (its id, name and
 * size): a finished task ends the download, a running one moves the progress.
 */
public class SaasFileDownloadPreviewFragment extends FileDownloadPreviewBaseFragment {

    /** The file the preview downloads. */
    protected DownloadTask.FileInfo mFileInfo;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mFileInfo = new DownloadTask.FileInfo(fileId == null || fileId.isEmpty() ? fileUrl : fileId, fileName, mFileSize);
    }

    /** The download task of the file ended with errorCode (0: downloaded). */
    protected void onDownloadDone(String taskId, int errorCode) {
        onDownloadCompletion(taskId, errorCode);
    }

    /** The download task of the file has downloaded downloadedSize of totalSize bytes. */
    protected void updateProgress(String taskId, long downloadedSize, long totalSize) {
        onDownloadProgress(taskId, downloadedSize, totalSize);
    }
}
