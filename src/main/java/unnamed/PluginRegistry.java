/*
 * Lists the folders directly under OfflineAppStorage's root as debug menu items named after each
 * folder; nothing is cached, so each getItems call reads the disk again.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.setting.controller.SettingStorageHelper2;
import com.tencent.wework.setting.model.ClickDebugItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline apps installed (one folder each under OfflineAppStorage's root), as debug menu
 * items: a tap tells the app's folder and size.
 */
public class PluginRegistry {
    public static final PluginRegistry INSTANCE = new PluginRegistry();

    private PluginRegistry() {
    }

    public List<ClickDebugItem> getItems() {
        List<ClickDebugItem> items = new ArrayList<>();
        // listFiles returns null when the root is missing or not a folder, which yields an empty
        // list.
        File[] apps = new File(OfflineAppStorage.INSTANCE.getRootPath()).listFiles(File::isDirectory);
        if (apps != null) {
            for (File app : apps) {
                items.add(new ClickDebugItem(app.getName()) {
                    @Override
                    public void onClick(Activity activity) {
                        // The size is worked out on each tap by walking the folder, so it reflects
                        // what is on disk then.
                        ToastUtil.show(app.getPath() + " " + FileUtil.formatFileSize(SettingStorageHelper2.folderSize(app)), 0);
                    }
                });
            }
        }
        return items;
    }
}
