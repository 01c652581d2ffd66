/*
 * Acts on the permission answer that comes before saving the picture to the album. A grant saves
 * the picture; a refusal shows a toast saying the save failed for lack of permission.
 */
package unnamed;

import com.tencent.R;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

public class SaveAlbumPermissionListener extends PermissionUtil2.PermissionCallback {
    final ShowImageViewPagerItemView view;

    public SaveAlbumPermissionListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void call(boolean permit) {
        if (permit) {
            ShowImageViewPagerItemView.saveToAlbum(this.view);
        } else {
            ToastUtil.show(AppContext.getString(R.string.fail_save_to_album_no_permission), 1);
        }
    }
}
