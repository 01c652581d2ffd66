/*
 * Handles clicks on the video surface. Once the player is ready, it pauses, resumes or reloads
 * based on currentState, then posts a replay event and refreshes the controls. Before the player
 * is ready, the click goes to the view's onVideoClick.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

public class VideoPlayerClickListener implements View.OnClickListener {
    final ShowVideoViewPagerItemView view;

    public VideoPlayerClickListener(ShowVideoViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mVideoPlayer.isPlayerReady()) {
            if (view.mVideoPlayer.currentState == 3) {
                view.mVideoPlayer.pause();
            } else if (view.mVideoPlayer.currentState == 5) {
                view.mVideoPlayer.play();
            } else if (view.mVideoPlayer.currentState == 6) {
                // State 6 reloads the video, using mVideoPath if the file is ready and otherwise
                // the path from getVideoFilePath(true).
                String videoPath = view.isVideoFileReady() ? view.mVideoPath : view.getVideoFilePath(true);
                view.mVideoPlayer.setUp(videoPath, 0);
                view.mVideoPlayer.startVideo();
            }
            // This runs for every state while the player is ready, including states that change
            // nothing.
            AppContext.getEventCenter().post("ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY", 0, 0, 0, null);
            view.mVideoPlayer.updateControlView();
        } else {
            ShowVideoViewPagerItemView.onVideoClick(view);
        }
    }
}
