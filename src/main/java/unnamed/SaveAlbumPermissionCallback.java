/*
 * Permission result for saving a video to the album. When granted it runs the view's
 * doSaveToAlbum; when denied it shows a no-permission failure toast.
 */
package unnamed;

import com.tencent.R;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

public class SaveAlbumPermissionCallback extends PermissionUtil2.PermissionCallback {
    final ShowVideoViewPagerItemView view;

    public SaveAlbumPermissionCallback(ShowVideoViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void call(boolean success) {
        if (success) {
            view.doSaveToAlbum();
        } else {
            ToastUtil.showToast(AppContext.getString(R.string.fail_save_to_album_no_permission), 1);
        }
    }
}
