package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.zwfw.YueZhengYi.R;

public class FavoriteCheckCallback extends FileCheckResultCallback2 {

    public FavoriteCheckCallback(MessageListFileBaseItemView itemView, boolean showTips, boolean showNoTips) {
        super(showTips, showNoTips);
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void onNoFiles() {
        itemView.addToFavorites();
    }

    @Override
    public void onDialogDismissed() {
        itemView.previewFile(MessageListFileBaseItemView.accessFileSecret(itemView));
    }

    @Override
    public int getForwardTipResId() {
        // Tip string used by the check for this favorite action.
        return R.string.file_check_favorite;
    }
}
