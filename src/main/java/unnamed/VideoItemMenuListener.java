package unnamed;

import android.app.Activity;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;
import com.zwfw.YueZhengYi.R;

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
        // Item ids: 0 share, 1 save to album, 2 favorite, 3 forward, 4 open with another app;
        // other ids are ignored.
        switch (item.itemId) {
            case 0:
                ShowVideoViewPagerItemView.shareVideo(owner.view);
                break;
            case 1:
                ShowVideoViewPagerItemView.saveToAlbum(owner.view);
                break;
            case 2:
                // From type 3 works on the current chat record item instead of the message id.
                if (owner.view.mFromType == 3) {
                    ChatRecordItem item2 = ActionDispatcher.getInstance().getCurrentItem();
                    if (item2 == null) {
                        // Without a current item nothing is favorited or removed.
                        Logger2.w("ShowVideoViewPagerItemView", "invalid entity!");
                        return;
                    }
                    if (isFavorite) {
                        ActionDispatcher.getInstance().cancelFavoriteByLocalId(item2.localId);

                        // A non-Activity context skips both finishing and the detail refresh
                        // broadcast.
                        if (owner.view.mContext instanceof Activity) {
                            Activity act = (Activity) owner.view.mContext;
                            act.finish();
                            AppContext.getEventCenter().sendMessage("topic_refresh_detail_page", 100, 0, 0, (Object) null);
                        }
                    } else {
                        ActionDispatcher.getInstance().addFavorite(item2, 1, (Activity) owner.view.getContext());
                    }
                } else {
                    // A message id of zero or less favorites the local file by path instead of by
                    // message.
                    if (owner.view.mMsgId <= 0) {
                        FileCleaner.favoriteLocalFile((SuperActivity) owner.view.getContext(), owner.view.mVideoPath);
                    } else {
                        ActionDispatcher.getInstance().addSingleFavoriteItem(owner.view.mConversationId, owner.view.mMsgId, (int) owner.view.mMsgType, null);
                        // The success toast is shown at once, without waiting for a result.
                        ToastUtil.showToastById(R.string.favorite_suc, 3);
                    }
                }
                break;
            case 3:
                MessageListActivity.forwardMessage(owner.view.mConversationId, owner.view.mMsgId, owner.view.mMsgRemoteId, false);
                break;
            case 4:
                FileOpenHelper.INSTANCE.openWithOtherApp(owner.view.mContext, owner.view.mFileId, owner.view.mFileSize, owner.view.mFileKey, FileUtil.getFileName(owner.view.mVideoPath));
                break;
        }
    }
}
