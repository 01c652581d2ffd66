/*
 * Static bridge to the native file encryption routines. Each routine takes a path and returns a
 * path, and each call is logged. Decryption and deletion are guarded by
 * LocalEncryptGlobalManager.FILE_DECRYPT_ROOT_PATH: paths already under that root are treated as
 * decrypted temporaries that can be reused, and deletion happens only under that root.
 */
package com.tencent.weworklocal.foundation.logic;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import unnamed.Logger;

public class LocalEncryptUtil {

    public static final String TAG = "LocalEncryptUtil";

    /**
     * 获取指定本地路径对应的加密文件路径
     *
     * @param origin_local_path 指定的明文路径
     * @return 相应的加密文件路径或者保持原文件路径
     */
    public static String getValidLocalEncryptPath(final String origin_local_path) {
        // Per its Javadoc, the native result can be an encrypted path or the original path, so
        // callers should not assume the value differs from the input.
        final String validLocalEncryptPath = nativeGetValidLocalEncryptPath(origin_local_path);
        Logger.d(TAG, "getValidLocalEncryptPath origin_local_path: ", origin_local_path,
            " validLocalEncryptPath: ",
            validLocalEncryptPath
        );
        return validLocalEncryptPath;
    }

    /**
     * 同步加密本地明文文件
     *
     * @param origin_local_path 本地明文文件路径
     * @return 加密完成后的本地加密文件路径
     */
    public static String encryptLocalFile(final String origin_local_path) {
        // Runs synchronously on the calling thread, and the returned encrypted path is passed back
        // exactly as native code gave it.
        String encryptLocalPath = nativeEncryptLocalFile(origin_local_path);
        Logger.d(TAG, "encryptLocalFile origin_local_path: ", origin_local_path,
            " encryptLocalPath: ", encryptLocalPath
        );
        return encryptLocalPath;
    }

    /**
     * 同步解密本地加密文件
     *
     * @param valid_local_encrypt_path 本地加密文件路径
     * @return 解密完成后的有效解密路径
     */
    public static String decryptLocalFileToTempPath(final String valid_local_encrypt_path) {
        // Short-circuits two cases. An empty or null input is returned as it is. A path that is
        // already under the decrypt root and exists on disk is reused rather than decrypted again:
        // with FILE_DECRYPT_ROOT_PATH + "/a.jpg" present, the call returns it immediately. If that
        // file is missing, the call falls through to native decryption.
        if (TextUtils.isEmpty(valid_local_encrypt_path)
            || (valid_local_encrypt_path.startsWith(LocalEncryptGlobalManager.FILE_DECRYPT_ROOT_PATH)
            && FileUtil.isFileExist(valid_local_encrypt_path))) {
            Logger.w(TAG, "decryptLocalFileToTempPath valid_local_encrypt_path is null "
                + "or FILE_DECRYPT_ROOT_PATH ", valid_local_encrypt_path
            );
            return valid_local_encrypt_path;
        }
        // The start time is taken only for the log line, which records how many milliseconds
        // native decryption took.
        final long startTime = System.currentTimeMillis();
        String decryptLocalPath = nativeDecryptLocalFileToTempPath(valid_local_encrypt_path);
        Logger.d(TAG, "decryptLocalFileToTempPath valid_local_encrypt_path: ",
            valid_local_encrypt_path, " decryptLocalFileToTempPath: ", decryptLocalPath,
            " spacetime: ", System.currentTimeMillis() - startTime
        );
        return decryptLocalPath;
    }

    /**
     * 删除解密得到的临时文件
     *
     * @param valid_local_encrypt_path 必须是解密根路径下的路径，
     * 否则不会被删除
     */
    public static void deleteLocalDecryptTempPath(final String valid_local_encrypt_path) {
        // Deletion is refused for null and for any path whose string does not start with the
        // decrypt root, so encrypted or plain files passed here by mistake are left alone. The
        // check compares prefixes only and does not resolve ".." segments.
        if (valid_local_encrypt_path == null
            || !valid_local_encrypt_path
            .startsWith(LocalEncryptGlobalManager.FILE_DECRYPT_ROOT_PATH)) {
            Logger.w(TAG, "deleteLocalDecryptTempPath valid_local_encrypt_path is not decrypt path: ",
                valid_local_encrypt_path
            );
            return;
        }
        // The boolean result from deleteFile is logged but not returned, so callers cannot tell
        // whether the deletion succeeded.
        boolean ret = FileUtil.deleteFile(valid_local_encrypt_path);
        Logger.d(TAG, "deleteLocalDecryptTempPaths valid_local_encrypt_path: ",
            valid_local_encrypt_path, " ret: ", ret
        );
    }

    private static native String nativeGetValidLocalEncryptPath(String origin_local_path);

    private static native String nativeEncryptLocalFile(String origin_local_path);

    private static native String nativeDecryptLocalFileToTempPath(String valid_local_encrypt_path);

}
