/*
 * Check callback for the forward menu item. With no files it shows the holder's no-files tip. When
 * the check dialog is dismissed it replays a tap on the content view through the holder's click
 * listener, so FileClickListener's routing runs again.
 */
package unnamed;

class ForwardMenuCallback extends FileCheckResultCallback2 {
    final MenuItemClickListener parentListener;

    ForwardMenuCallback(MenuItemClickListener parentListener, boolean showTip, boolean showDialog) {
        super(showTip, showDialog);
        this.parentListener = parentListener;
    }

    @Override
    public void onNoFiles() {
        this.parentListener.holder.showNoFilesTip();
    }

    @Override
    public void onDialogDismissed() {
        parentListener.holder.clickListener.onClick(parentListener.holder.contentView);
    }
}
