package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MediaSendData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The album picker's engine: the pictures of the device's media store (newest first), the user's
 * selection, and the send, which prepares the selected files (compressed, or copied as the
 * originals) off the main thread and hands the list to a callback.
 */
public class AlbumEngine {
    /** Plain (decrypted) copies of picked pictures and videos, under the app's root folder. */
    public static final String ALBUM_DIR = FileUtil.getRootDir() + "album/";

    private static final String TAG = "CustomAlbumEngine";

    /** Where the send list comes from (MediaSendData.getSendSource). */
    public static final int SOURCE_ALBUM = 0;
    public static final int SOURCE_CAMERA = 1;

    /** Hears the prepared send list (code 0). */
    public interface AlbumSendCallback {
        void onCallback(int bottomTabSelected, List<MediaSendData> sendDataList);
    }

    /** The items ticked, in the order the user ticked them. */
    final List<AlbumMediaItem> selectedItems = new ArrayList<>();
    /** Pictures ticked and not yet prepared for sending. */
    final Set<String> pendingImagePaths = new HashSet<>();
    /** Send the originals rather than compressed copies. */
    boolean isOrigin;
    private int sendSource = SOURCE_ALBUM;

    public int getSendSource() {
        return sendSource;
    }

    public void setSendSource(int sendSource) {
        this.sendSource = sendSource;
    }

    public void setOrigin(boolean origin) {
        isOrigin = origin;
    }

    public List<AlbumMediaItem> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /** Ticks or unticks the item. */
    public void setSelected(AlbumMediaItem item, boolean selected) {
        item.selected = selected;
        if (selected) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
                if (item.type == AlbumMediaItem.TYPE_IMAGE && item.mImagePath != null) {
                    pendingImagePaths.add(item.mImagePath);
                }
            }
        } else {
            selectedItems.remove(item);
            pendingImagePaths.remove(item.mImagePath);
        }
    }

    /** Unticks everything; the originals switch goes back off. */
    public void resetSelection() {
        for (AlbumMediaItem item : selectedItems) {
            item.selected = false;
        }
        selectedItems.clear();
        pendingImagePaths.clear();
        isOrigin = false;
    }

    /**
     * Prepares the selected items off the main thread (albumType 1 compressed at scale, 2 the
     * originals, else as isOrigin says) and hands the list to the callback on the main thread.
     */
    public void send(int albumType, double scale, final AlbumSendCallback callback) {
        ThreadUtil2.post(new AlbumSendTask(this, albumType, scale, (tab, list) ->
                ThreadUtil2.runOnMainThread(() -> callback.onCallback(tab, list))));
    }

    /** The user left the album without sending: the selection goes. */
    public void cancel() {
        new AlbumFinishTask(this).run();
    }

    /** The device's pictures, newest first (the media store's images). */
    public static List<AlbumMediaItem> loadImages(Context context) {
        List<AlbumMediaItem> items = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            if (cursor == null) {
                Logger2.w(TAG, "loadImages", "no media store");
                return items;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (StringUtil.isEmpty(path)) {
                    continue;
                }
                items.add(new AlbumMediaItem(AlbumMediaItem.TYPE_IMAGE, cursor.getLong(0), path, null,
                        cursor.getLong(2), cursor.getLong(3)));
            }
        } catch (Throwable e) {
            Logger2.e(TAG, "loadImages", e.getMessage());
        }
        Logger2.d(TAG, "loadImages", items.size());
        return items;
    }

    /** The copy of the picture that is sent (compressed or the original copied), in the album folder. */
    public static String getCompressedPath(String imagePath) {
        new File(ALBUM_DIR).mkdirs();
        String name = new File(imagePath).getName();
        return ALBUM_DIR + "send_" + Integer.toHexString(imagePath.hashCode()) + "_" + name;
    }

    /** The file the camera opened for that request writes its photo to, in the album folder. */
    public static String getImagePath(Context context, int requestCode) {
        new File(ALBUM_DIR).mkdirs();
        return ALBUM_DIR + "camera_" + requestCode + ".jpg";
    }

    /**
     * Saves a video to the device's album: copies the file to the public movies folder and has the
     * media scanner add it. The saved file's path, or null when the file could not be copied.
     */
    public static String insertVideo(String videoPath) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File target = new File(dir, new File(videoPath).getName());
        if (!FileUtil.copyFile(videoPath, target.getPath())) {
            Logger2.w(TAG, "insertVideo copy failed", videoPath);
            return null;
        }
        MediaScannerConnection.scanFile(AppContext.context, new String[]{target.getPath()}, new String[]{"video/mp4"}, null);
        return target.getPath();
    }
}
