package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/**
 * The album picker's engine.
 */
public class AlbumEngine {
    /** Plain (decrypted) copies of picked pictures and videos, under the app's root folder. */
    public static final String ALBUM_DIR = FileUtil.getRootDir() + "album/";
}
