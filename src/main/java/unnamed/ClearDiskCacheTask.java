package unnamed;

import com.bumptech.glide.Glide;
import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$9$7;

/**
 * Clears the picture loader's disk cache (off the main thread), then says so.
 */
public class ClearDiskCacheTask implements Runnable {
    final DebugFlagSettingActivity2$9$7 item;

    public ClearDiskCacheTask(DebugFlagSettingActivity2$9$7 item) {
        this.item = item;
    }

    @Override
    public void run() {
        Glide.get(AppContext.context).clearDiskCache();
        ThreadUtil2.runOnMainThread(() -> ToastUtil.show("图片缓存已删除", 0));
    }
}
