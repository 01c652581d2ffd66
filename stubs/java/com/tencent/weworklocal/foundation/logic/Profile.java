// Stand-in for the native core's Profile (outside code): one account's profile in a corp (or the
// temporary profile before sign-in) with its services, over the in-memory core.
package com.tencent.weworklocal.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.callback.IFetchDomainsCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.pb.Corpinfo;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

import java.nio.charset.StandardCharsets;

import wwcore.Core;
import wwcore.CoreData;

public class Profile extends NativeHandleHolder {

    /** FetchDomains step: answered from the core's own copy of the corp settings. */
    public static final int FETCH_STEP_LOCAL = 1;

    private final Core.ProfileState mState;
    private ServiceManager mServiceManager;
    private ProfileSettings mSettings;

    Profile(Core.ProfileState state) {
        mState = state;
        mNativeHandle = Core.get().register(state);
    }

    Core.ProfileState state() {
        return mState;
    }

    public synchronized ServiceManager getServiceManager() {
        if (mServiceManager == null) {
            mServiceManager = new ServiceManager(mState);
        }
        return mServiceManager;
    }

    /** The account's settings kept on the server: stars, favourites, approvals. */
    public synchronized ProfileSettings getSettings() {
        if (mSettings == null) {
            mSettings = new ProfileSettings(Core.get().register(mState));
        }
        return mSettings;
    }

    /** Debug: deletes the account's database files (the app's databases folder). */
    public void deleteDBFiles() {
        java.io.File dir = unnamed.AppContext.context.getDatabasePath("wework").getParentFile();
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (java.io.File file : files) {
                android.util.Log.i("Profile", "deleteDBFiles " + file + " " + file.delete());
            }
        }
    }

    public boolean isLogined() {
        return mState.isLogined();
    }

    /** The signed-in user's vid; 0 for the temporary profile. */
    public long getVid() {
        return mState.account == null ? 0L : mState.account.vid;
    }

    /** The corp the profile belongs to; 0 for the temporary profile. */
    public long getCorpId() {
        return mState.corpId;
    }

    /**
     * The corp's settings the app reads: its file security check (virus scan, data-leak
     * prevention); null for the temporary profile.
     */
    public Corpinfo.CorpConfig getCorpInfo() {
        if (mState.corpId == 0L) {
            return null;
        }
        CoreData.FileCheck fileCheck = Core.get().data().fileCheck;
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.checkFileSecurityInfo = new Corpinfo.CheckFileSecurityInfo();
        config.checkFileSecurityInfo.isOpenCheckVirus = fileCheck != null && fileCheck.virus;
        config.checkFileSecurityInfo.isOpenDlp = fileCheck != null && fileCheck.dlp;
        return config;
    }

    /** The account name used to sign in; "" for the temporary profile. */
    public String getAccountName() {
        return mState.account == null ? "" : mState.account.account;
    }

    /**
     * The corp's domain settings, as a serialized WwLoginKeys.DomainsInfo, on the main looper. The
     * temporary profile has no corp: localCode -1 and no data.
     */
    public void FetchDomains(final IFetchDomainsCallback callback) {
        final byte[] data;
        final int localCode;
        if (mState.isLogined()) {
            CoreData.Domains domains = Core.get().data().corp.domains;
            WwLoginKeys.DomainsInfo info = new WwLoginKeys.DomainsInfo();
            info.ww243ForceOpenMsgAppid = domains.ww243ForceOpenMsgAppid == null ? new byte[0]
                    : domains.ww243ForceOpenMsgAppid.getBytes(StandardCharsets.UTF_8);
            data = MessageNano.toByteArray(info);
            localCode = 0;
        } else {
            data = new byte[0];
            localCode = -1;
        }
        if (callback != null) {
            Core.get().postToMain(() -> callback.onResult(0, localCode, FETCH_STEP_LOCAL, data));
        }
    }
}
