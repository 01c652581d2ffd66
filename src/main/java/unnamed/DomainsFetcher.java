package unnamed;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

/**
 * Fetches the signed-in corp's domain settings from the core and hands them, parsed, to a
 * DomainsCallback on the main thread.
 */
public final class DomainsFetcher {

    private static final String TAG = "DomainsFetcher";

    /** localCode when the core's data cannot be parsed. */
    public static final int LOCAL_CODE_BAD_DATA = -2;

    public interface DomainsCallback {
        void onResult(int serverCode, int localCode, int step, WwLoginKeys.DomainsInfo domainsInfo);
    }

    private DomainsFetcher() {
    }

    public static void fetch(final DomainsCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().FetchDomains(
                (serverCode, localCode, step, data) -> {
                    WwLoginKeys.DomainsInfo info;
                    int code = localCode;
                    try {
                        info = WwLoginKeys.DomainsInfo.parseFrom(data == null ? new byte[0] : data);
                    } catch (Exception e) {
                        Logger2.w(TAG, "fetch: bad domains data", e);
                        info = new WwLoginKeys.DomainsInfo();
                        code = LOCAL_CODE_BAD_DATA;
                    }
                    if (callback != null) {
                        callback.onResult(serverCode, code, step, info);
                    }
                });
    }
}
