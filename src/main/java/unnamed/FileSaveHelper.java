package unnamed;

import android.os.Environment;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.zwfw.YueZhengYi.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Saves a file to the phone: a copy in the public download folder, the user told where.
 */
public class FileSaveHelper {
    private static final String TAG = "FileSaveHelper";
    private static final FileSaveHelper sInstance = new FileSaveHelper();

    private String mFilePath;

    private FileSaveHelper() {
    }

    public static FileSaveHelper getInstance() {
        return sInstance;
    }

    /** The file the next save copies. */
    public FileSaveHelper setFilePath(String path) {
        mFilePath = path;
        return this;
    }

    /**
     * Copies the file into the phone's download folder (a name already there gets the next free
     * "name(n)") and tells the user the path; silent: no toast.
     */
    public void saveToPhone(SuperActivity activity, boolean silent) {
        if (!FileUtil.isFileExist(mFilePath)) {
            Logger2.w(TAG, "saveToPhone", "no file", mFilePath);
            ToastUtil.showToast(R.string.save_file_to_phone_failed, 1);
            return;
        }
        File source = new File(mFilePath);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        File target = freeFile(folder, source.getName());
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Logger2.i(TAG, "saveToPhone", target);
            if (!silent) {
                ToastUtil.showToast(AppContext.getString(R.string.save_file_to_phone_done, target.getPath()), 0);
            }
        } catch (IOException e) {
            Logger2.w(TAG, "saveToPhone", e);
            ToastUtil.showToast(R.string.save_file_to_phone_failed, 1);
        }
    }

    /** The file of that name in the folder, or when one is there the first free "name(n).ext". */
    public static File freeFile(File folder, String name) {
        File target = new File(folder, name);
        int dot = name.lastIndexOf('.');
        for (int n = 1; target.exists(); n++) {
            target = new File(folder, dot > 0 ? name.substring(0, dot) + "(" + n + ")" + name.substring(dot) : name + "(" + n + ")");
        }
        return target;
    }
}
