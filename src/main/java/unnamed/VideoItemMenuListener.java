/*
 * Handles video menu choices by acting on owner.view. Item ids 0 to 4 run, in order, shareVideo,
 * saveToAlbum, the favorite logic, forwardMessageSingle and openWithOtherApp; any other id is
 * ignored. The favorite logic branches first on mFromType and then on whether a positive message
 * id exists.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

/**
 * 视频菜单项的点击事件。
 */
public class VideoItemMenuListener implements OnConversationEventListener.ListItemClickListener {
    final ShowVideoViewPagerItemView.MenuHandler owner;
    final boolean isFavorite;

    public VideoItemMenuListener(ShowVideoViewPagerItemView.MenuHandler owner, boolean isFavorite) {
        this.owner = owner;
        this.isFavorite = isFavorite;
    }

    @Override
    public void onListItemClick(DialogItem item) {
        switch (item.itemId) {
            case 0:
                ShowVideoViewPagerItemView.shareVideo(owner.view);
                break;
            case 1:
                ShowVideoViewPagerItemView.saveToAlbum(owner.view);
                break;
            case 2:
                if (owner.view.mFromType == 3) {
                    // For mFromType 3 the target is the dispatcher's selected favorite item, not
                    // the view. A null item is logged and ends the click with no action.
                    ChatRecordItem item2 = ActionDispatcher.getInstance().getSelectedFavoriteItem();
                    if (item2 == null) {
                        Logger2.w("ShowVideoViewPagerItemView", "invalid entity!");
                        return;
                    }
                    // With isFavorite true, the item is unfavorited by its localId. If the context
                    // is an Activity, that Activity is finished and a refresh event with code 100
                    // is posted.
                    if (isFavorite) {
                        ActionDispatcher.getInstance().cancelFavoriteByLocalId(item2.localId);

                        if (owner.view.getContext() instanceof Activity) {
                            Activity act = (Activity) owner.view.getContext();
                            act.finish();
                            AppContext.getEventCenter().post("topic_refresh_detail_page", 100, 0, 0, null);
                        }
                    } else {
                        ActionDispatcher.getInstance().addFavorite(item2, 1, (Activity) owner.view.getContext());
                    }
                } else {
                    // Without a positive mMsgId there is no message to refer to, so the local file
                    // at mVideoPath is favorited instead. This casts the context to SuperActivity.
                    if (owner.view.mMsgId <= 0) {
                        FileCleaner.favoriteLocalFile((SuperActivity) owner.view.getContext(), owner.view.mVideoPath);
                    } else {
                        // addSingleFavoriteItem tells the user it is collected.
                        ActionDispatcher.getInstance().addSingleFavoriteItem(owner.view.mConversationId, owner.view.mMsgId, 0, null);
                    }
                }
                break;
            case 3:
                MessageManager.forwardMessageSingle((Activity) owner.view.getContext(), null, MessageManager.getInstance().getMessageItem(
                        owner.view.mConversationId, owner.view.mMsgId), false, ShowImageViewPagerItemView.REQUEST_FORWARD);
                break;
            case 4:
                FileOpenHelper.INSTANCE.openWithOtherApp(owner.view.getContext(), owner.view.mVideoPath);
                break;
        }
    }
}
