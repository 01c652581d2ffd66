// Stand-in for the native core library's JNI side (outside code): stubs/c/wwcore.c forwards each
// native method of the first-commit foundation classes to the static method of the same job here.
package wwcore;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Local encryption: one static method per native method of LocalEncryptGlobalManager and
 * LocalEncryptUtil, with the native method's parameters. The other classes' natives go to
 * FileCheckNatives, LargeArchNatives, LoginConfigNatives and com.tencent.xcast.AudioDeviceManager.
 * <p>
 * An encrypted twin lives under the encrypt root at the plain file's path relative to the plain
 * root (other files under "abs/" plus their absolute path); it holds a magic, a random IV and the
 * AES-GCM ciphertext, under a 256-bit key kept in the key path (made on first use). Decryption
 * writes a temporary copy, under its own folder of the decrypt root, with the plain file's name.
 */
public final class CoreNatives {

    private static final String TAG = "wwcore";

    private CoreNatives() {
    }

    // ---- LocalEncryptGlobalManager ----

    /** LocalEncryptGlobalManager.nativeInit: keeps the paths and creates the encrypt root and the key's folder. */
    public static void localEncryptInit(long handle, String encryptRoot, String decryptRoot,
            String plainRoot, String keyPath) {
        Core.LocalEncryptState state = Core.get().lookup(handle, Core.LocalEncryptState.class);
        synchronized (state) {
            state.encryptRoot = encryptRoot;
            state.decryptRoot = decryptRoot;
            state.plainRoot = plainRoot;
            state.keyPath = keyPath;
        }
        mkdirs(encryptRoot);
        if (keyPath != null) {
            File keyDir = new File(keyPath).getParentFile();
            if (keyDir != null) {
                mkdirs(keyDir.getPath());
            }
        }
    }

    /** LocalEncryptGlobalManager.nativeDeleteTempDecryptDir: empties the decrypt root, keeping the folder. */
    public static void localEncryptDeleteTempDecryptDir(long handle) {
        Core.LocalEncryptState state = Core.get().lookup(handle, Core.LocalEncryptState.class);
        String root;
        synchronized (state) {
            root = state.decryptRoot;
        }
        if (root == null) {
            Log.w(TAG, "deleteTempDecryptDir before init: no decrypt root");
            return;
        }
        File[] children = new File(root).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
    }

    // ---- LocalEncryptUtil ----

    private static final byte[] MAGIC = "WWLENC1".getBytes(StandardCharsets.US_ASCII);
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    /** The encrypted twin's path when it exists, else the path as given. */
    public static String localEncryptGetValidPath(String originPath) {
        if (originPath == null || originPath.isEmpty()) {
            return originPath;
        }
        Core.LocalEncryptState state = Core.get().localEncrypt();
        File twin = twinOf(state, originPath);
        return twin != null && twin.isFile() ? twin.getPath() : originPath;
    }

    /**
     * Encrypts the plain file into its twin and returns the twin's path; a file that is already
     * encrypted is returned as is. Null when there is nothing to encrypt or it fails.
     */
    public static String localEncryptFile(String originPath) {
        Core.LocalEncryptState state = Core.get().localEncrypt();
        if (originPath == null || !new File(originPath).isFile()) {
            Log.w(TAG, "encryptLocalFile: no file " + originPath);
            return null;
        }
        File origin = new File(originPath);
        if (isEncrypted(origin)) {
            return originPath;
        }
        File twin = twinOf(state, originPath);
        if (twin == null) {
            Log.w(TAG, "encryptLocalFile before init: no encrypt root");
            return null;
        }
        File dir = twin.getParentFile();
        File tmp = new File(dir, twin.getName() + ".part");
        try {
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(state), "AES"), new GCMParameterSpec(TAG_BITS, iv));
            try (InputStream in = new BufferedInputStream(Files.newInputStream(origin.toPath()));
                 OutputStream out = new BufferedOutputStream(Files.newOutputStream(tmp.toPath()))) {
                out.write(MAGIC);
                out.write(iv);
                try (CipherOutputStream cout = new CipherOutputStream(out, cipher)) {
                    copy(in, cout);
                }
            }
            Files.move(tmp.toPath(), twin.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return twin.getPath();
        } catch (IOException | GeneralSecurityException e) {
            Log.w(TAG, "encryptLocalFile " + originPath + " failed", e);
            tmp.delete();
            return null;
        }
    }

    /**
     * Decrypts an encrypted file into a temporary copy under the decrypt root and returns its
     * path; a plain file is returned as is. Null when decryption fails (wrong key, damaged file).
     */
    public static String localDecryptFileToTempPath(String encryptPath) {
        if (encryptPath == null || encryptPath.isEmpty()) {
            return encryptPath;
        }
        File file = new File(encryptPath);
        if (!isEncrypted(file)) {
            return encryptPath;
        }
        Core.LocalEncryptState state = Core.get().localEncrypt();
        String decryptRoot;
        synchronized (state) {
            decryptRoot = state.decryptRoot;
        }
        if (decryptRoot == null) {
            Log.w(TAG, "decryptLocalFileToTempPath before init: no decrypt root");
            return null;
        }
        File dir = new File(decryptRoot, Long.toHexString(System.nanoTime()) + "-" + Integer.toHexString(new SecureRandom().nextInt()));
        File copy = new File(dir, file.getName());
        try {
            if (!dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file.toPath())))) {
                in.readFully(new byte[MAGIC.length]);
                byte[] iv = new byte[IV_LENGTH];
                in.readFully(iv);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(state), "AES"), new GCMParameterSpec(TAG_BITS, iv));
                try (InputStream cin = new CipherInputStream(in, cipher);
                     OutputStream out = new BufferedOutputStream(Files.newOutputStream(copy.toPath()))) {
                    copy(cin, out);
                }
            }
            return copy.getPath();
        } catch (IOException | GeneralSecurityException e) {
            Log.w(TAG, "decryptLocalFileToTempPath " + encryptPath + " failed", e);
            deleteTree(dir);
            return null;
        }
    }

    /** The twin of a plain path under the encrypt root; null before init. */
    private static File twinOf(Core.LocalEncryptState state, String originPath) {
        String encryptRoot;
        String plainRoot;
        synchronized (state) {
            encryptRoot = state.encryptRoot;
            plainRoot = state.plainRoot;
        }
        if (encryptRoot == null || encryptRoot.isEmpty()) {
            return null;
        }
        String path = new File(originPath).getAbsolutePath();
        String root = new File(encryptRoot).getAbsolutePath();
        if (path.startsWith(root + File.separator)) {
            return new File(path);
        }
        if (plainRoot != null && !plainRoot.isEmpty()) {
            String plain = new File(plainRoot).getAbsolutePath();
            if (path.startsWith(plain + File.separator)) {
                return new File(root, path.substring(plain.length() + 1));
            }
        }
        return new File(new File(root, "abs"), path.startsWith(File.separator) ? path.substring(1) : path);
    }

    private static boolean isEncrypted(File file) {
        if (!file.isFile() || file.length() < MAGIC.length + IV_LENGTH) {
            return false;
        }
        byte[] head = new byte[MAGIC.length];
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file.toPath()))) {
            in.readFully(head);
        } catch (IOException e) {
            return false;
        }
        return Arrays.equals(head, MAGIC);
    }

    /** The key from the key path, made (and written there) on first use. */
    private static byte[] key(Core.LocalEncryptState state) throws IOException {
        synchronized (state) {
            if (state.keyPath == null || state.keyPath.isEmpty()) {
                throw new IOException("local encryption is not initialised: no key path");
            }
            File file = new File(state.keyPath);
            if (file.isFile()) {
                byte[] key = Files.readAllBytes(file.toPath());
                if (key.length == 32) {
                    return key;
                }
                Log.w(TAG, "the key in " + file + " is damaged; files encrypted with it cannot be read");
                throw new IOException("damaged key " + file);
            }
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            Files.write(file.toPath(), key);
            return key;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    private static void mkdirs(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (!file.delete() && file.exists()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }
}
