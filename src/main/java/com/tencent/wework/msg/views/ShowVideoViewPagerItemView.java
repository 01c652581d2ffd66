package com.tencent.wework.msg.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.zwfw.YueZhengYi.wxapi.WXSDKEngine;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.DialogItem;
import unnamed.DialogUtil2;
import unnamed.FileCleaner;
import unnamed.JsApiListener;
import unnamed.Logger2;
import unnamed.PermissionUtil2;
import unnamed.SaveAlbumPermissionCallback;
import unnamed.SaveVideoRunnable;
import unnamed.StringUtil;
import unnamed.ThreadUtil2;
import unnamed.VideoDownloadListener;
import unnamed.VideoItemMenuListener;
import unnamed.VideoPlayerClickListener;
import unnamed.VideoPlayerErrorListener;
import unnamed.VideoPlayerStateListener;
import unnamed.VideoReplayClickListener;

/**
 * The viewer's page of a video message: the video plays from its file (mVideoPath) when it is
 * there, else a tap downloads it from the file transfer network (FileCleaner, progress and result
 * on the event centre's "topic_download") and plays it. A failed download or a video that cannot
 * play shows its tip; a long press offers forward and favourite (a chat message's video), saving to
 * the device's album and opening with another app (MenuHandler, VideoItemMenuListener).
 */
public class ShowVideoViewPagerItemView extends FrameLayout implements JsApiListener {
    private static final String TAG = "ShowVideoViewPagerItemView";
    private static final String TOPIC_DOWNLOAD = "topic_download";

    /** Download states (getDownloadState). */
    private static final int DOWNLOAD_NONE = 0;
    private static final int DOWNLOAD_RUNNING = 1;
    private static final int DOWNLOAD_FAILED = 2;
    private static final int DOWNLOAD_DONE = 3;

    public JZVideoPlayerStandard2 mVideoPlayer;
    /** The video's file: its local path, or the downloaded file once there. */
    public String mVideoPath;
    /** Where the viewer was opened from (3 a collection, 4 a chat record). */
    public int mFromType;
    /** The chat message the video is (its conversation and local id; 0 when none). */
    public long mConversationId;
    public long mMsgId;
    private TextView mTipsView;
    private View mReplayView;
    protected WwRichmessage.VideoMessage mVideo;
    private int mDownloadState = DOWNLOAD_NONE;

    public ShowVideoViewPagerItemView(Context context) {
        this(context, null);
    }

    public ShowVideoViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.show_video_view_pager_item, this);
        mVideoPlayer = findViewById(R.id.show_video_player);
        mTipsView = findViewById(R.id.show_video_tips);
        mReplayView = findViewById(R.id.show_video_replay);
        mVideoPlayer.setOnErrorListener(new VideoPlayerErrorListener(this));
        mVideoPlayer.setStateListener(new VideoPlayerStateListener(this));
        VideoPlayerClickListener clickListener = new VideoPlayerClickListener(this);
        mVideoPlayer.setOnClickListener(clickListener);
        mVideoPlayer.getStartButton().setOnClickListener(clickListener);
        mReplayView.setOnClickListener(new VideoReplayClickListener(this));
        mVideoPlayer.setOnLongClickListener(new MenuHandler(this));
    }

    /** The long press's menu of the page; VideoItemMenuListener carries out the item chosen. */
    public static class MenuHandler implements View.OnLongClickListener {
        public final ShowVideoViewPagerItemView view;

        MenuHandler(ShowVideoViewPagerItemView view) {
            this.view = view;
        }

        @Override
        public boolean onLongClick(View v) {
            List<DialogItem> items = new ArrayList<>();
            if (view.mMsgId > 0) {
                items.add(new DialogItem(AppContext.getString(R.string.forward), 3));
            }
            items.add(new DialogItem(AppContext.getString(R.string.save_to_album), 1));
            if (view.mMsgId > 0) {
                items.add(new DialogItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), 2));
            }
            items.add(new DialogItem(AppContext.getString(R.string.file_preview_tbs_open_other), 4));
            DialogUtil2.showMenu(view.getContext(), null, items, new VideoItemMenuListener(this, false));
            return true;
        }
    }

    /** Shows the video of a message (fromType: where the viewer was opened from); plays it when its file is there. */
    public void setData(WwRichmessage.VideoMessage video, int fromType) {
        mVideo = video;
        mFromType = fromType;
        String url = StringUtil.bytesToString(video.url);
        mVideoPath = FileUtil.isFileExist(url) ? url : getVideoFilePath(true);
        AppContext.getEventCenter().subscribe(this, new String[]{TOPIC_DOWNLOAD});
        if (isVideoFileReady()) {
            // A file downloaded before counts as downloaded (a play error deletes it); the sender's own file does not.
            mDownloadState = mVideoPath.equals(url) ? DOWNLOAD_NONE : DOWNLOAD_DONE;
            play(mVideoPath);
        } else {
            mVideoPlayer.updateControlView();
        }
    }

    /** Whether the video's file is there to play. */
    public boolean isVideoFileReady() {
        return FileUtil.isFileExist(mVideoPath) && new File(mVideoPath).length() > 0;
    }

    /** The downloaded video's file (complete), or the file the download writes to (while downloading). */
    public String getVideoFilePath(boolean complete) {
        String name = Base64.encodeToString(mVideo.videoId, Base64.URL_SAFE | Base64.NO_WRAP);
        return FileUtil.getDir("video") + (complete ? name + ".mp4" : name + ".download");
    }

    /** Saves the video's file to the album off the main thread (the permission is granted). */
    public void doSaveToAlbum() {
        ThreadUtil2.post(new SaveVideoRunnable(this, getVideoFilePath(true)));
    }

    /** Stops playing and hearing downloads (the viewer closes). */
    public void release() {
        AppContext.getEventCenter().unsubscribe(new String[]{TOPIC_DOWNLOAD}, this);
        mVideoPlayer.release();
    }

    /** A tap while nothing plays: plays the file when it is there, else downloads it. */
    public static void onVideoClick(ShowVideoViewPagerItemView view) {
        if (view.isVideoFileReady()) {
            view.play(view.mVideoPath);
        } else if (view.mDownloadState != DOWNLOAD_RUNNING) {
            view.download();
        }
    }

    /** The video cannot be played: its tip and the replay button show. */
    public static void onPlayError(ShowVideoViewPagerItemView view) {
        view.showTips(AppContext.getString(R.string.video_play_failed));
        view.mReplayView.setVisibility(VISIBLE);
    }

    public static int getDownloadState(ShowVideoViewPagerItemView view) {
        return view.mDownloadState;
    }

    /** Saves the video to the album once writing to the device's storage is allowed. */
    public static void saveToAlbum(ShowVideoViewPagerItemView view) {
        PermissionUtil2.checkPermission((Activity) view.getContext(), new SaveAlbumPermissionCallback(view),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Sends the video's file to WeChat (not offered by the menu). */
    public static void shareVideo(ShowVideoViewPagerItemView view) {
        WXSDKEngine.getInstance().shareFile((Activity) view.getContext(), view.mVideoPath, new File(view.mVideoPath).getName(),
                null, 0, false, null);
    }

    private void play(String path) {
        mTipsView.setVisibility(GONE);
        mReplayView.setVisibility(GONE);
        mVideoPlayer.setUp(path, 0);
        mVideoPlayer.startVideo();
    }

    private void download() {
        mDownloadState = DOWNLOAD_RUNNING;
        showTips(AppContext.getString(R.string.video_downloading, 0));
        Logger2.i(TAG, "download", StringUtil.bytesToString(mVideo.videoId), mVideo.size);
        startDownload();
    }

    /** Downloads the video from the file transfer network to getVideoFilePath(false). */
    protected void startDownload() {
        FileCleaner.getInstance().download(StringUtil.bytesToString(mVideo.videoId), FileCleaner.TYPE_VIDEO, mVideo.size,
                getVideoFilePath(false), mVideo.aesKey, mVideo.encryptKey, mVideo.randomKey, mVideo.sessionId,
                new VideoDownloadListener(this));
    }

    private void showTips(String tips) {
        mTipsView.setText(tips);
        mTipsView.setVisibility(VISIBLE);
    }

    /** The download's progress (code 1: bytes so far, total) and result (code 2: error code), by the file it writes. */
    @Override
    public void onTPFEvent(String topic, int code, int param1, int param2, Object data) {
        if (!TOPIC_DOWNLOAD.equals(topic) || mVideo == null || !getVideoFilePath(false).equals(data)) {
            return;
        }
        if (code == 1) {
            showTips(AppContext.getString(R.string.video_downloading, param2 > 0 ? (int) ((long) param1 * 100 / param2) : 0));
        } else if (code == 2 && param1 == 0 && new File(getVideoFilePath(false)).renameTo(new File(getVideoFilePath(true)))) {
            mDownloadState = DOWNLOAD_DONE;
            mVideoPath = getVideoFilePath(true);
            play(mVideoPath);
        } else if (code == 2) {
            Logger2.w(TAG, "download failed", data, param1);
            mDownloadState = DOWNLOAD_FAILED;
            FileUtil.deleteFile(getVideoFilePath(false));
            showTips(AppContext.getString(R.string.video_download_failed));
        }
    }
}
