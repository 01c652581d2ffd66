package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import java.io.File;

/** Where a file id's file is kept on the device. */
public class StringHelper {
    /** The file of fileId in the store: 0 the file transfer network's (FileDownloadEngine), otherwise the pictures' folder. */
    public static File getFile(String fileId, int store) {
        return new File(store == 0 ? FileDownloadEngine.getTransferPath(fileId) : FileUtil.getImageDir() + fileId);
    }
}
