/*
 * File check callback used before a reference message is added to favorites. onNoFiles adds the
 * message to favorites, and the error hook shows a favorites check toast rather than a dialog.
 * Both flags pass unchanged to the superclass.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListReferenceBaseItemView;
import com.zwfw.YueZhengYi.R;

/**
 * 检查收藏消息合法性后的回调
 */
public class ReferenceFavoriteCheckCallback extends FileCheckResultCallback2 {

    final MessageListReferenceBaseItemView view;

    public ReferenceFavoriteCheckCallback(MessageListReferenceBaseItemView messageListReferenceBaseItemView, boolean checkFiles, boolean showErrorTip) {
        super(checkFiles, showErrorTip);
        this.view = messageListReferenceBaseItemView;
    }

    @Override
    public void onNoFiles() {
        view.addToFavorites();
    }

    @Override
    public void showForwardErrorDialog() {
        ToastUtil.show(AppUtil.getString(R.string.file_check_favorites));
    }
}
