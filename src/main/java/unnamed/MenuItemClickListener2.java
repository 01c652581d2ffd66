/*
 * Sends the item picked from the image page's option list to the matching action, keyed by its
 * numeric item id. Ids 1 to 9 sit in the outer switch, and any other id drops to a nested switch
 * that covers 16, 20 and 21. Every remaining id is ignored. Most branches call one static helper
 * on the page; items 8 and 20 check a condition first.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;
import com.zwfw.YueZhengYi.R;

public class MenuItemClickListener2 implements OnConversationEventListener.ListItemClickListener {
    final ShowImageViewPagerItemView view;

    public MenuItemClickListener2(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onListItemClick(DialogItem dialogItem) {
        switch (dialogItem.itemId) {
            case 1:
                ShowImageViewPagerItemView.forwardImage(this.view);
                return;
            case 2:
                ShowImageViewPagerItemView.saveImage(this.view);
                return;
            case 3:
                ShowImageViewPagerItemView.favoriteImage(this.view);
                return;
            case 4:
                ShowImageViewPagerItemView.editImage(this.view);
                return;
            case 5:
                // Opens the message list at this image's message using the page's conversation and
                // message ids. Every optional argument is false or null.
                MessageListActivity.start(this.view.getContext(), ShowImageViewPagerItemView.getConversationId(this.view), ShowImageViewPagerItemView.getMessageId(this.view), null, false, false, false, false, false, null, null);
                return;
            case 6:
                // The QR text is read from the page and then handed back to the page's QR handler.
                ShowImageViewPagerItemView.handleQrCode(this.view, ShowImageViewPagerItemView.getQrCodeText(this.view));
                return;
            case 7:
                ShowImageViewPagerItemView.shareImage(this.view);
                return;
            case 8:
                // The page's context is cast to Activity with no check. When a request isn't
                // allowed, the item silently does nothing.
                if (ActivityUtils.canRequest((Activity) this.view.getContext())) {
                    // The requesting flag is set before the request starts. The page itself goes
                    // in as the third argument.
                    ShowImageViewPagerItemView.setRequesting(this.view, true);
                    ActivityUtils.getInstance().request(ShowImageViewPagerItemView.getConversationId(this.view), ShowImageViewPagerItemView.getMessageId(this.view), this.view);
                    return;
                }
                return;
            case 9:
                ShowImageViewPagerItemView.copyImage(this.view);
                return;
            default:
                // Reached only from the outer default, so ids 1 to 9 never arrive here.
                switch (dialogItem.itemId) {
                    case 16:
                        ShowImageViewPagerItemView.deleteImage(this.view);
                        return;
                    case 20:
                        // A null conversation from this lookup is treated like an internal one, so
                        // the save goes ahead.
                        Conversation2 conversation = ConversationManager.getInstance().getConversation(ShowImageViewPagerItemView.getConversationId(this.view));
                        if (conversation == null || !conversation.isExternalConversation()) {
                            ShowImageViewPagerItemView.saveToQyDisk(this.view);
                            return;
                        } else {
                            // For an external conversation nothing is saved. A notice with a
                            // single confirm button is shown instead.
                            DialogUtil2.showDialog(this.view.getContext(), null, TextFormatUtils.formatText(AppContext.getString(R.string.wechat_on_save_to_qy_disk_not_support)), AppContext.getString(com.tencent.qmui.R.string.common_sure), null, null);
                            return;
                        }
                    case 21:
                        ShowImageViewPagerItemView.openWithOtherApp(this.view);
                        return;
                    default:
                        return;
                }
        }
    }
}
