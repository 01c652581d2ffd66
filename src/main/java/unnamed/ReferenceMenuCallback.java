/*
 * Builds and shows the long-press action sheet for a reference message once a check result
 * arrives. Each menu entry is a small Runnable task that holds this callback and reaches the
 * message view through its view field. The sheet's click listener receives the same builder, so
 * the clicked index is resolved against the items added here, in the order they were added.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListReferenceBaseItemView;
import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;
import com.zwfw.YueZhengYi.R;

/**
 * 长按菜单的回调
 */
public class ReferenceMenuCallback implements CommonResultCallBack {

    final MessageListReferenceBaseItemView view;

    public ReferenceMenuCallback(MessageListReferenceBaseItemView messageListReferenceBaseItemView) {
        this.view = messageListReferenceBaseItemView;
    }

    @Override
    public void onResult(int result) {
        final DialogUtil2.ActionSheetBuilder dialogBuilder = new DialogUtil2.ActionSheetBuilder();
        // A result of 2 hides forward, favorite and multi-select; for example, result 2 leaves
        // only the reply, add-to-bar, revoke or delete, and debug entries that the view allows.
        boolean saveEnable = result != 2;
        if (saveEnable) {
            dialogBuilder.addItem(AppUtil.getString(R.string.forward), new ReferenceForwardTask(this));
        }
        view.addReplyMenu(dialogBuilder);
        if (saveEnable && view.isCanFavorite()) {
            dialogBuilder.addItem(AppUtil.getString(com.tencent.qmui.R.string.make_favorite), new ReferenceFavoriteTask(this));
        }
        view.addAddToBarMenu(dialogBuilder);
        if (saveEnable) {
            dialogBuilder.addItem(AppUtil.getString(R.string.more_sel), new ReferenceMoreSelTask(this));
        }
        if (view.canRevoke()) {
            dialogBuilder.addItem(AppUtil.getString(R.string.revoke), new ReferenceRevokeTask(this));
        }
        if (view.cannotRevoke()) {
            dialogBuilder.addItem(AppUtil.getString(com.tencent.R.string.delete), new ReferenceDeleteTask(this));
        }
        // The debug entry appears in debug builds or when the runtime debug flag is on.
        if (AppContext.DEBUG || DebugConfig.debugInfoEnabled.get().booleanValue()) {
            dialogBuilder.addItem(AppUtil.getString(R.string.debug_info), () -> ReferenceMenuCallback.this.showDebugInfo());
        }
        DialogUtil2.showActionSheet(view.getContext(), null, dialogBuilder.getItems(), new ReferenceDialogClickListener(this, dialogBuilder));
    }

    private void showDebugInfo() {
        view.showDebugInfo();
    }

}
