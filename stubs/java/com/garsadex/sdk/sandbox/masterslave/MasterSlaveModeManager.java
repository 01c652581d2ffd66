// Stand-in for the embedded security SDK's master/slave mode (outside code,
// com.garsadex.sdk.sandbox.masterslave): this app is always the master (it signs in itself).
package com.garsadex.sdk.sandbox.masterslave;

import android.content.Context;

import com.garsadex.sdk.utils.SFLogN;

public final class MasterSlaveModeManager {
    private static final MasterSlaveModeManager sInstance = new MasterSlaveModeManager();

    private volatile String mMasterPackage;

    private MasterSlaveModeManager() {
    }

    public static MasterSlaveModeManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mMasterPackage = context.getPackageName();
        SFLogN.info("MasterSlaveModeManager", "master: " + mMasterPackage);
    }
}
