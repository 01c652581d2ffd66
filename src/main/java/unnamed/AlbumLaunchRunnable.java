/*
 * Defers opening the album: when run, it passes the stored album activity to
 * CustomAlbumActivity.launchAlbum.
 */
package unnamed;

import com.tencent.wework.msg.controller.CustomAlbumActivity;

public class AlbumLaunchRunnable implements Runnable {
    final CustomAlbumActivity mActivity;

    public AlbumLaunchRunnable(CustomAlbumActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void run() {
        CustomAlbumActivity.launchAlbum(this.mActivity);
    }
}
