/*
 * Builds the file-system roots that local encryption needs and hands them to native code. The
 * plain, encrypted and decrypted roots and the key file path are computed once, as static fields,
 * when the class loads. init() sends all four to native code in one call, and
 * deleteTempDecryptDir() asks native code to clear decrypted temporaries. LocalEncryptUtil reads
 * FILE_DECRYPT_ROOT_PATH to decide which paths count as decrypted temporaries.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;

import unnamed.Logger;

/**
 * 本地加密使用到的全局变量管理
 */
public class LocalEncryptGlobalManager extends NativeHandleHolder {

    public static final String TAG = "LocalEncryptGlobalManager";

    //真实业务文件存储根路径
    public static String ROOT_PATH = FileUtil.getRootPath(null);

    //加密文件存储根路径
    public static String FILE_ENCRYPT_ROOT_PATH = ROOT_PATH + "encrypt";

    //解密文件存储根路径
    public static String FILE_DECRYPT_ROOT_PATH = ROOT_PATH + ".declocal";

    //秘钥路径
    public static String KEY_PATH = FileUtil.getAppDataDir() + "/local_encrypt_key.dat";

    private LocalEncryptGlobalManager mLocalEncryptGlobalManager = null;

    protected LocalEncryptGlobalManager(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }

    /**
     * Native code receives the values these static fields hold at this moment; reassigning them
     * later changes what LocalEncryptUtil checks, but not what native code uses, unless init is
     * called again.
     */
    public void init() {
      nativeInit(mNativeHandle, FILE_ENCRYPT_ROOT_PATH,
          FILE_DECRYPT_ROOT_PATH, ROOT_PATH, KEY_PATH
      );
      Logger.d(TAG, "init");
    }
    public void deleteTempDecryptDir() {
       nativeDeleteTempDecryptDir(mNativeHandle);
       Logger.d(TAG,"deleteTempDecryptDir");
    }

    public native void nativeInit(long nativeHandle, String encrypt_root_path,
        String decrypt_root_path, String plain_root_path, String key_path);

    public native void nativeDeleteTempDecryptDir(long nativeHandle);

}
