package com.tencent.weworklocal.foundation.model;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.Profile;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

/**
 * The corp's domain settings, as the core last gave them. The first get starts a fetch through
 * the current profile; until it answers there is nothing (null).
 */
public final class DomainInfo {

    private static WwLoginKeys.DomainsInfo sInfo;
    private static boolean sFetching;

    private DomainInfo() {
    }

    public static synchronized WwLoginKeys.DomainsInfo get() {
        if (sInfo == null && !sFetching) {
            fetch();
        }
        return sInfo;
    }

    private static void fetch() {
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        if (profile == null) {
            return;
        }
        sFetching = true;
        profile.FetchDomains((serverCode, localCode, step, data) -> {
            synchronized (DomainInfo.class) {
                sFetching = false;
                if ((serverCode == 0 || localCode == 0) && data != null && data.length > 0) {
                    try {
                        sInfo = WwLoginKeys.DomainsInfo.parseFrom(data);
                    } catch (Exception e) {
                        sInfo = null;
                    }
                }
            }
        });
    }
}
