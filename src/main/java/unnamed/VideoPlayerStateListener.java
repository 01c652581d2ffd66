/*
 * Posts the video replay event whenever the player reports a state change with screen equal to 1;
 * other values are ignored.
 */
package unnamed;

import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

public class VideoPlayerStateListener implements JZVideoPlayerStandard2.StateListener {
    final ShowVideoViewPagerItemView view;

    public VideoPlayerStateListener(ShowVideoViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(int screen) {
        if (screen == 1) {
            // This is the same topic VideoPlayerClickListener posts, so both paths reach the same
            // subscribers.
            AppContext.getEventCenter().post("ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY", 0, 0, 0, null);
        }
    }
}
