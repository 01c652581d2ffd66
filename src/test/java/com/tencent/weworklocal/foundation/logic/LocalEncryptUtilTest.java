/*
 * Takes a file under the local encryption root through encryption, a decrypted temporary copy and
 * the clearing of the decrypt root. A second test checks that a damaged encrypted file does not
 * decrypt. Both rely on local encryption having been set up at application start, which supplies
 * the root paths and writes the key file.
 */
package com.tencent.weworklocal.foundation.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app start initialised local encryption (WwApplication); a file makes the whole round trip. */
@RunWith(RobolectricTestRunner.class)
public class LocalEncryptUtilTest {

    @Test
    public void encryptThenDecryptToTempCopyThenEmptyTheDecryptRoot() throws Exception {
        byte[] plain = "政务办公 local encryption round trip".getBytes(StandardCharsets.UTF_8);
        File file = new File(LocalEncryptGlobalManager.ROOT_PATH, "docs/report.txt");
        // The short-circuit creates the docs folder only when it is missing; the assertion fails
        // if the folder can neither be found nor made.
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        Files.write(file.toPath(), plain);

        // No twin yet: the plain path is the valid one.
        assertEquals(file.getPath(), LocalEncryptUtil.getValidLocalEncryptPath(file.getPath()));

        String encrypted = LocalEncryptUtil.encryptLocalFile(file.getPath());
        assertTrue(encrypted.startsWith(new File(LocalEncryptGlobalManager.FILE_ENCRYPT_ROOT_PATH).getPath()));
        assertTrue(encrypted.endsWith("report.txt"));
        byte[] stored = Files.readAllBytes(new File(encrypted).toPath());
        // ISO-8859-1 maps each byte to one char, so any plain run of the ASCII text left in the
        // stored bytes would show up as this substring.
        assertFalse(new String(stored, StandardCharsets.ISO_8859_1).contains("round trip"));
        assertTrue(new File(LocalEncryptGlobalManager.KEY_PATH).isFile());
        // Once the encrypted twin exists, the plain path resolves to it.
        assertEquals(encrypted, LocalEncryptUtil.getValidLocalEncryptPath(file.getPath()));

        String decrypted = LocalEncryptUtil.decryptLocalFileToTempPath(encrypted);
        assertNotEquals(encrypted, decrypted);
        assertTrue(decrypted.startsWith(LocalEncryptGlobalManager.FILE_DECRYPT_ROOT_PATH));
        assertTrue(decrypted.endsWith("report.txt"));
        assertArrayEquals(plain, Files.readAllBytes(new File(decrypted).toPath()));
        // A temporary copy that still exists is not decrypted again.
        assertEquals(decrypted, LocalEncryptUtil.decryptLocalFileToTempPath(decrypted));

        com.tencent.wework.foundation.logic.Application.getInstance().GetLocalEncryptGlobalManager().deleteTempDecryptDir();
        assertFalse(new File(decrypted).exists());
        // listFiles gives null when the folder itself is gone, which counts as empty here; the
        // encrypted file must survive the clearing.
        File[] left = new File(LocalEncryptGlobalManager.FILE_DECRYPT_ROOT_PATH).listFiles();
        assertEquals(0, left == null ? 0 : left.length);
        assertTrue(new File(encrypted).isFile());
    }

    @Test
    public void damagedTwinDoesNotDecrypt() throws Exception {
        File file = new File(LocalEncryptGlobalManager.ROOT_PATH, "docs/damaged.txt");
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        Files.write(file.toPath(), "to be damaged".getBytes(StandardCharsets.UTF_8));
        String encrypted = LocalEncryptUtil.encryptLocalFile(file.getPath());
        byte[] stored = Files.readAllBytes(new File(encrypted).toPath());
        // Flipping bits of the last byte damages the stored data; decryption then returns null
        // instead of wrong bytes.
        stored[stored.length - 1] ^= 0x5a;
        Files.write(new File(encrypted).toPath(), stored);
        assertEquals(null, LocalEncryptUtil.decryptLocalFileToTempPath(encrypted));
        // A plain file is its own valid path.
        assertEquals(file.getPath(), LocalEncryptUtil.decryptLocalFileToTempPath(file.getPath()));
    }
}
