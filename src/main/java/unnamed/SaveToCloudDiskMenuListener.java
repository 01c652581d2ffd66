/*
 * Dropdown menu action that, when its entry is picked, forwards the previewed file to the cloud
 * disk through the fragment's static accessor.
 */
package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

/**
 * The preview menu's "save to the cloud disk" entry.
 */
public class SaveToCloudDiskMenuListener implements DropdownMenu.ItemAction {
    final FileDownloadPreviewBaseFragment fragment;

    public SaveToCloudDiskMenuListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected() {
        FileDownloadPreviewBaseFragment.accessForwardToCloudDisk2(fragment);
    }
}
