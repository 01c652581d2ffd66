package unnamed;

import android.content.res.AssetManager;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The assets' encrypted form (AES with a key from the package name): exports the app's assets
 * as they are, or encrypted, to a folder of their own, and encrypts what lies in the decrypted
 * folder.
 */
public class AssetsCryptoUtil {
    private static final String TAG = "AssetsCryptoUtil";
    static final String DECRYPTED_DIR = "assets_decrypted";
    static final String ENCRYPTED_DIR = "assets_encrypted";

    private AssetsCryptoUtil() {
    }

    /** Copies every top-level asset file to the decrypted folder, or encrypted to the encrypted one. */
    public static void exportAssets(boolean encrypted) {
        AssetManager assets = AppContext.context.getAssets();
        String dir = FileUtil.getDir(encrypted ? ENCRYPTED_DIR : DECRYPTED_DIR);
        int count = 0;
        try {
            for (String name : assets.list("")) {
                byte[] data;
                try (InputStream in = assets.open(name)) {
                    data = readAll(in);
                } catch (IOException e) {
                    continue; // a folder, not a file
                }
                write(new File(dir, name), encrypted ? crypt(data) : data);
                count++;
            }
        } catch (Exception e) {
            Logger2.w(TAG, "exportAssets", encrypted, e);
        }
        Logger2.i(TAG, "exportAssets", encrypted, count, dir);
        ToastUtil.show("导出" + count + "个文件到" + dir, 0);
    }

    /** Encrypts each file of the decrypted folder into the encrypted folder. */
    public static void encryptDecryptedAssets() {
        File[] files = new File(FileUtil.getDir(DECRYPTED_DIR)).listFiles(File::isFile);
        String dir = FileUtil.getDir(ENCRYPTED_DIR);
        int count = 0;
        try {
            for (File file : files == null ? new File[0] : files) {
                write(new File(dir, file.getName()), crypt(Files.readAllBytes(file.toPath())));
                count++;
            }
        } catch (Exception e) {
            Logger2.w(TAG, "encryptDecryptedAssets", e);
        }
        ToastUtil.show("加密" + count + "个文件到" + dir, 0);
    }

    private static byte[] crypt(byte[] data) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(AppContext.context.getPackageName().getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void write(File file, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
