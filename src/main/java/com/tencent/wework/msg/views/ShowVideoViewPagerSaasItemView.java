package com.tencent.wework.msg.views;

import android.content.Context;

import unnamed.SaasVideoDownloadListener;
import unnamed.SaasVideoDownloader;

/**
 * The viewer's page of a video of an interconnected (SaaS) conversation: the same page, whose
 * video is downloaded by its url (SaasVideoDownloader).
 */
public class ShowVideoViewPagerSaasItemView extends ShowVideoViewPagerItemView {
    public static final String TAG = "ShowVideoViewPagerSaasItemView";

    public ShowVideoViewPagerSaasItemView(Context context) {
        super(context);
    }

    @Override
    protected void startDownload() {
        SaasVideoDownloader.download(mVideo, getVideoFilePath(false), new SaasVideoDownloadListener(this));
    }
}
