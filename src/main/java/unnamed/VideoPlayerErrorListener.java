/*
 * Error hook for the video viewer's player; each error is logged at INFO level with what and extra
 * before the view reacts.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

/**
 * 播放视频出错时的处理。
 */
public class VideoPlayerErrorListener implements JZVideoPlayerStandard2.OnErrorListener {
    final ShowVideoViewPagerItemView view;

    public VideoPlayerErrorListener(ShowVideoViewPagerItemView view) {
        this.view = view;
    }

    /**
     * 未知错误时交给视图处理；状态为 3 时删除本地视频文件。
     *
     * @param what  错误类型
     * @param extra 附加错误码
     */
    @Override
    public void onError(int what, int extra) {
        Logger2.log(Log.INFO, "ShowVideoViewPagerItemView", "onError, what: " + what + ", extra: " + extra);
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            ShowVideoViewPagerItemView.onPlayError(view);
        }

        // The two checks are independent, so an unknown error with download state 3 both notifies
        // the view and deletes files. Both getVideoFilePath(false) and mVideoPath are passed to
        // deleteFile.
        if (ShowVideoViewPagerItemView.getDownloadState(view) == 3) {
            FileUtil.deleteFile(view.getVideoFilePath(false));
            FileUtil.deleteFile(view.mVideoPath);
        }
    }
}
