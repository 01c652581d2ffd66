package unnamed;

import com.zwfw.YueZhengYi.R;

/**
 * The preview menu's entries an app may ask for (its file preview's hide/show lists name them by
 * these keys), built with their own action.
 */
public class PreviewMenuItems {
    public static final String SHARE_APP_MESSAGE = "previewMenuItem:share:appMessage";
    public static final String FAVORITE = "previewMenuItem:favorite";
    public static final String SAVE_TO_CLOUD_DISK = "previewMenuItem:saveToCloudDisk";

    private PreviewMenuItems() {
    }

    /** The entry of that key, running action when tapped. */
    public static DropdownMenu.Item createItem(String key, DropdownMenu.ItemAction action) {
        switch (key) {
            case SHARE_APP_MESSAGE:
                return new DropdownMenu.Item(R.drawable.drop_down_list_forwarding,
                        AppContext.getString(R.string.file_preview_forward), 256, action);
            case FAVORITE:
                return new DropdownMenu.Item(R.drawable.drop_down_list_favorite_item,
                        AppContext.getString(R.string.make_favorite), 258, action);
            case SAVE_TO_CLOUD_DISK:
                return new DropdownMenu.Item(R.drawable.drop_down_list_qy_disk_save_item,
                        AppContext.getString(R.string.qy_disk_file_save), 267, action);
            default:
                throw new IllegalArgumentException("unknown preview menu item " + key);
        }
    }
}
