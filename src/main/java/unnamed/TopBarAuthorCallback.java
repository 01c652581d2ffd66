/*
 * Fills the given top bar text view with the room notice author line once the user lookup
 * succeeds, formatting the author's display name into the room_notice_top_bar_author string.
 */
package unnamed;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

/**
 * MessageListFragment中顶部栏作者回调
 */
public class TopBarAuthorCallback implements IGetUserCallback {
    final MessageListFragment fragment;
    final ConfigurableTextView topBarView;

    public TopBarAuthorCallback(MessageListFragment fragment, ConfigurableTextView topBarView) {
        this.fragment = fragment;
        this.topBarView = topBarView;
    }

    @Override
    public void onResult(int errorCode, User author) {
        // On an error or a null author, the view keeps whatever text it already had.
        if (errorCode == 0 && author != null) {
            topBarView.setText(AppUtil.getString(R.string.room_notice_top_bar_author, author.getDisplayName()));
        }
    }
}
