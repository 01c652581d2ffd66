/*
 * Dropdown menu action that, when its item is selected, runs the fragment's favorite step through
 * the static accessDoFavorite accessor.
 */
package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

/**
 * The preview menu's "favorite" entry.
 */
public class FavoriteMenuListener implements DropdownMenu.ItemAction {
    final FileDownloadPreviewBaseFragment fragment;

    public FavoriteMenuListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected() {
        FileDownloadPreviewBaseFragment.accessDoFavorite(fragment);
    }
}
