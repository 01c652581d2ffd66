package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

/**
 * The preview menu's "send to a chat" entry of an app's file: forwards it.
 */
public class AppMessageShareMenuListener implements DropdownMenu.ItemAction {
    final FileDownloadPreviewBaseFragment fragment;

    public AppMessageShareMenuListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected() {
        FileDownloadPreviewBaseFragment.accessGoForward(fragment);
    }
}
