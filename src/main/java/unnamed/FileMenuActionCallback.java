/*
 * Handles the long-press check result for a file row: both when there are no files and when a
 * forward error dialog would follow, it opens the holder's forward menu.
 */
package unnamed;

/**
 * 长按菜单弹出前的检查结果回调。
 */
class FileMenuActionCallback extends FileCheckResultCallback2 {

    final CollectionDetailFileViewHolder holder;

    FileMenuActionCallback(CollectionDetailFileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNoFiles() {
        holder.showForwardOptions();
    }

    @Override
    public void showForwardErrorDialog() {
        holder.showForwardOptions();
    }

}
