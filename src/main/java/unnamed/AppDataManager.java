package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.weworklocal.foundation.logic.OpenApiService;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The corp's apps as the workbench shows them, with the user's display of each (its custom info):
 * refresh() reads them anew from the core's cache and tells the listeners the new list on the main
 * thread.
 */
public class AppDataManager {
    private static final String TAG = "AppDataManager";

    private static final AppDataManager sInstance = new AppDataManager();

    private final List<WwOpenapi.WSNewCorpAppDetail> mApps = new ArrayList<>();
    private final List<AppDataListener> mListeners = new ArrayList<>();
    /** The user's display of each app on the workbench, by app open id (apps without one are left out). */
    private final Map<Long, WwOpenapi.UserCorpAppCustomInfo> mCustomInfos = new HashMap<>();

    /** Hears the corp's apps each time they have been read. */
    public interface AppDataListener {
        void onAppDataChanged(List<WwOpenapi.WSNewCorpAppDetail> apps);
    }

    private AppDataManager() {
    }

    public static AppDataManager getInstance() {
        return sInstance;
    }

    /** The apps of the last read, in the corp's order. */
    public synchronized List<WwOpenapi.WSNewCorpAppDetail> getApps() {
        return new ArrayList<>(mApps);
    }

    /** The user's display of the app on the workbench; null when it has none. */
    public synchronized WwOpenapi.UserCorpAppCustomInfo getCustomInfo(long appOpenId) {
        return mCustomInfos.get(appOpenId);
    }

    public synchronized void addListener(AppDataListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(AppDataListener listener) {
        mListeners.remove(listener);
    }

    /** Reads the corp's apps from the core; a failed read keeps the last list. */
    public void refresh() {
        OpenApiService.getService().GetAllCorpAppDetailList((errorCode, appDetailList) -> {
            if (errorCode != 0 || appDetailList == null) {
                Logger2.w(TAG, "refresh failed", errorCode);
                return;
            }
            List<WwOpenapi.WSNewCorpAppDetail> apps = new ArrayList<>();
            Map<Long, WwOpenapi.UserCorpAppCustomInfo> customInfos = new HashMap<>();
            for (byte[] data : appDetailList) {
                try {
                    WwOpenapi.WSNewCorpAppDetail detail = WwOpenapi.WSNewCorpAppDetail.parseFrom(data);
                    apps.add(detail);
                    byte[] custom = OpenApiService.getService().GetUserCorpAppCustomInfo(detail.appOpenId);
                    if (custom != null) {
                        customInfos.put(detail.appOpenId, WwOpenapi.UserCorpAppCustomInfo.parseFrom(custom));
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger2.w(TAG, "refresh: a detail does not parse", e);
                }
            }
            List<AppDataListener> listeners;
            synchronized (this) {
                mApps.clear();
                mApps.addAll(apps);
                mCustomInfos.clear();
                mCustomInfos.putAll(customInfos);
                listeners = new ArrayList<>(mListeners);
            }
            Logger2.i(TAG, "refresh", apps.size());
            for (AppDataListener listener : listeners) {
                listener.onAppDataChanged(apps);
            }
        });
    }
}
