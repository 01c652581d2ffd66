package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/**
 * Where the offline (downloaded) web apps are kept: one folder per app under offline_app.
 */
public class OfflineAppStorage {
    public static final OfflineAppStorage INSTANCE = new OfflineAppStorage();

    private OfflineAppStorage() {
    }

    public String getRootPath() {
        return FileUtil.getDir("offline_app");
    }
}
