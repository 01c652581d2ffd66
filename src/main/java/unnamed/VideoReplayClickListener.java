/*
 * Replay button handler that sets up the player with getVideoFilePath(true) and starts it, only
 * when currentState is 7. Clicks in any other state do nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

public class VideoReplayClickListener implements View.OnClickListener {
    final ShowVideoViewPagerItemView view;

    public VideoReplayClickListener(ShowVideoViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mVideoPlayer.currentState == 7) {
            view.mVideoPlayer.setUp(view.getVideoFilePath(true), 0);
            view.mVideoPlayer.startVideo();
        }
    }
}
