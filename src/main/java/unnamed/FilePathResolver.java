package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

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
}
