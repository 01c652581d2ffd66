package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.InputStream;

/**
 * Where the app keeps files of a kind.
 */
public class FilePathResolver {
    private static final FilePathResolver sInstance = new FilePathResolver();

    /** The signed-in account, as the app's files are kept under it. */
    public static class AccountInfo {
        public String accountId;
    }

    private FilePathResolver() {
    }

    public static FilePathResolver getInstance() {
        return sInstance;
    }

    /** The signed-in account's info; null when nobody is signed in. */
    public AccountInfo getCurrentAccount() {
        if (!AccountUtil.isCurrentProfileLogin()) {
            return null;
        }
        AccountInfo info = new AccountInfo();
        info.accountId = String.valueOf(AccountUtil.getVid());
        return info;
    }

    /** The folder of files shared out of the app, or null when it holds nothing. */
    public File getShareDir() {
        File dir = new File(FileUtil.getRootDir(), "share");
        String[] names = dir.list();
        return names != null && names.length > 0 ? dir : null;
    }

    /**
     * The local path of a picked file: a file: uri's path, or a content: uri's data copied into the
     * app's cache folder under its shown name; null when it cannot be read.
     */
    public static String resolvePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = AppContext.context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Logger2.w("FilePathResolver", "resolvePath: no name", uri, e.getMessage());
        }
        File copy = new File(FileUtil.getCacheDir(), new File(String.valueOf(name)).getName());
        try (InputStream in = AppContext.context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            java.nio.file.Files.copy(in, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (Exception e) {
            Logger2.w("FilePathResolver", "resolvePath: not readable", uri, e.getMessage());
            return null;
        }
    }
}
