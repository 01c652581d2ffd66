/*
 * Receives the media picked in the album engine and forwards the list to
 * CustomAlbumActivity.sendMediaList for the stored activity, with the flag false; the bottom tab
 * index is not used.
 */
package unnamed;

import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.MediaSendData;

import java.util.List;

public class AlbumSelectCallback implements AlbumEngine.AlbumSendCallback {
    final CustomAlbumActivity mActivity;

    public AlbumSelectCallback(CustomAlbumActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCallback(int bottomTabSelected, List<MediaSendData> sendDataList) {
        CustomAlbumActivity.sendMediaList(this.mActivity, sendDataList, false);
    }
}
