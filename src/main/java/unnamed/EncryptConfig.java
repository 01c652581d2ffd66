package unnamed;

/**
 * Whether the build keeps the app's data encrypted on the device (the local encryption of this
 * build's configuration). Files of an encrypted build are not handed on to outside storage.
 */
public class EncryptConfig {

    private EncryptConfig() {
    }

    public static boolean IsEncryptEnable() {
        return AppContext.enableEncrypt;
    }
}
