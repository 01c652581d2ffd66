/*
 * Action-sheet listener that copies the post's text: when the picked item's titleResId is
 * R.string.copy_item, the content of the post held in the activity state goes to the clipboard,
 * labelled with the R.string.post text. A null item or any other choice does nothing.
 */
package unnamed;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.zwfw.YueZhengYi.R;

public class PostCopyMenuListener implements OnConversationEventListener.ListItemClickListener {

    final PostDetailActivity activity;

    public PostCopyMenuListener(PostDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onListItemClick(DialogItem dialogItem) {
        if(dialogItem == null)
            return;

        int textId = dialogItem.titleResId;
        if (textId == R.string.copy_item) {
            AppContext.copyToClipboard(AppContext.getString(R.string.post), PostDetailActivity.getState(activity).postModel.getPost().getContent());
        }
    }
}
