/*
 * Preview fragment that listens for the file load progress topic from initView until
 * onDestroyView. On subtype 100 it builds a download task for mFileInfo and reports either
 * completion with the task's error code or the current downloaded and total sizes.
 */
package com.tencent.wework.msg.controller;

import android.text.TextUtils;

import com.tencent.wework.statistics.SS;

import unnamed.AppContext;
import unnamed.DownloadManager;
import unnamed.DownloadTask;

public class FileDownloadPreviewDefaultFragment extends SaasFileDownloadPreviewFragment {

    private static final String[] TOPICS = new String[]{
            "file_load_progress"
    };

    protected DownloadTask.Progress createDownloadTask() {
        // A new request is built from mFileInfo on every call; no task is kept in a field.
        return DownloadManager.getInstance().createTask(new DownloadTask.Progress.Request(mFileInfo));
    }

    @Override
    public void initView() {
        super.initView();

        //注册消息接口
        AppContext.getEventCenter().subscribe(this, TOPICS);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFromType == 17) {
            SS.c(79506034,"file_view",1);
        }
    }

    @Override
    public void onTPFEvent(String topic, int subtype, int param1, int param2, Object data) {
        // The parent sees every event first, whatever the topic.
        super.onTPFEvent(topic, subtype, param1, param2, data);
        if(TextUtils.equals(topic, TOPICS[0])){
            switch (subtype) {
                case 100:
                    DownloadTask.Progress task = createDownloadTask();
                    // A null task means this event reports nothing.
                    if(task != null) {
                        if (task.isDone()) {
                            onDownloadDone(task.getTask().getID(), task.mErrorCode);
                        } else {
                            updateProgress(task.getTask().getID(), task.downloadedSize, task.mTotalSize);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribes the same TOPICS array subscribed in initView, so the subscription lasts as
        // long as the view.
        AppContext.getEventCenter().unsubscribe(TOPICS, this);
    }

}
