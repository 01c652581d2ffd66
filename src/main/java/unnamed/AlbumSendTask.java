/*
 * Builds the list of media to send from the album engine's selected items, then resets the
 * selection and hands the list to the callback. Unselected items are skipped and items whose type
 * is not 3 pass through unchanged. Type-3 items are sent in one of three ways, depending on
 * MessageManager, albumType and the engine's isOrigin flag: as the untouched file, as a copy or as
 * a compressed file. The engine's pendingImagePaths loses each such path along the way.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

class AlbumSendTask implements Runnable {
  final AlbumEngine engine;

  final int albumType;

  final double scale;

  final AlbumEngine.AlbumSendCallback callback;

  AlbumSendTask(AlbumEngine albumengine, int i, double d, AlbumEngine.AlbumSendCallback albumsendcallback) {
    engine = albumengine;
    albumType = i;
    scale = d;
    callback = albumsendcallback;
  }

  @Override
  public void run() {
    Logger2.d("CustomAlbumEngine", "SESSION ALBUM Do mediaCheckToSend");
    ArrayList<MediaSendData> arraylist = new ArrayList<>(engine.selectedItems.size());
    for (AlbumMediaItem item : engine.selectedItems) {
      if (!item.selected) {
        continue;
      }
      // Items whose type is not 3 are sent with their video and image paths as they are, flagged
      // non-original.
      if (item.type != 3) {
        arraylist.add(new MediaSendData(item.type, item.mVideoPath, item.mImagePath,
          engine.getSendSource(), false));
        continue;
      }
      // A type-3 item with an empty image path is dropped before it is counted, removed from
      // pendingImagePaths or sent.
      if (StringUtil.isEmpty(item.mImagePath)) {
        continue;
      }
      engine.pendingImagePaths.remove(item.mImagePath);
      SS.reportCount(SS.EmCountReportItem.SELECT_IMAGE_COUNT, engine.selectedItems.size());
      // When MessageManager says the file should go as original, the source path itself is sent
      // with the original flag set, and the albumType switch is not reached.
      if (MessageManager.shouldSendOriginal(item.mImagePath)) {
        arraylist.add(new MediaSendData(item.type, item.mImagePath, item.mImagePath,
          engine.getSendSource(), true));
        continue;
      }
      String path;
      String s;
      switch (albumType) {
        case 1:
          path = AlbumEngine.getCompressedPath(item.mImagePath);
          // The third argument is scale times 100, truncated to int. For example, scale 0.8 gives
          // 80.
          BitmapHelper.compressImage(item.mImagePath, path, (int) (scale * 100D), 2560);
          s = path;
          // If compression left an empty or missing file, fall back to the source path. The item
          // is added only if the chosen file exists, so a missing source drops it silently.
          if (FileUtil.getFileSize(path) <= 0L) {
            s = item.mImagePath;
          }
          if (FileUtil.isFileExist(s)) {
            arraylist.add(new MediaSendData(item.type, s, s, engine.getSendSource(), false));
          }
          break;
        // Case 2 copies the original to the compressed path and sends whatever path the copy
        // returns, flagged original.
        case 2:
          path = AlbumEngine.getCompressedPath(item.mImagePath);
          s = BitmapHelper.copyOriginImage(item.mImagePath, path);
          Logger2.w("CustomAlbumEngine", new Object[] { FileUtil.formatFileSize(FileUtil.getFileSize(s)) });
          if (FileUtil.isFileExist(s)) {
            arraylist.add(new MediaSendData(item.type, s, s, engine.getSendSource(), true));
          }
          break;
        // Any other albumType defers to isOrigin. False repeats case 1's compression and true
        // repeats case 2's copy.
        default:
          if (!engine.isOrigin) {
            path = AlbumEngine.getCompressedPath(item.mImagePath);
            BitmapHelper.compressImage(item.mImagePath, path, (int) (scale * 100D), 2560);
            s = path;
            if (FileUtil.getFileSize(path) <= 0L) {
              s = item.mImagePath;
            }
            if (FileUtil.isFileExist(s)) {
              arraylist.add(new MediaSendData(item.type, s, s, engine.getSendSource(), false));
            }
          } else {
            path = AlbumEngine.getCompressedPath(item.mImagePath);
            s = BitmapHelper.copyOriginImage(item.mImagePath, path);
            Logger2.w("CustomAlbumEngine", new Object[] { FileUtil.formatFileSize(FileUtil.getFileSize(s)) });
            if (FileUtil.isFileExist(s)) {
              arraylist.add(new MediaSendData(item.type, s, s, engine.getSendSource(), true));
            }
          }
          break;
      }
    }

    // The selection is reset before the callback runs. The callback always gets code 0, even when
    // items were dropped for missing files.
    engine.resetSelection();
    if (callback != null) {
      callback.onCallback(0, arraylist);
    }
  }
}
