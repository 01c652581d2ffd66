/*
 * Implements HookManager's callback by forwarding each call to SDK singletons. Intent and
 * activity-launch events go to MasterSlaveModeManager, storage paths come from StoreInfoManager,
 * and init prepares the DeviceIdCacheManager cache. The class keeps no state of its own.
 */
package com.garsadex.sdk.Internal;

import android.content.Context;

import com.garsadex.sdk.device.DeviceIdCacheManager;
import com.garsadex.sdk.device.StoreInfoManager;
import com.garsadex.sdk.sandbox.common.CommonInfo;
import com.garsadex.sdk.sandbox.hook.HookManager;
import com.garsadex.sdk.sandbox.masterslave.MasterSlaveModeManager;

public class SandboxCallbackImpl implements HookManager.HookCallback {

    @Override
    public void handleNewIntent(Object intent)
    {
        MasterSlaveModeManager.getInstance().handleNewIntent(intent);
    }


    @Override
    public CommonInfo getCommonInfo()
    {
        return null;
    }

    @Override
    public void handleLaunchActivity (Object r)
    {
        MasterSlaveModeManager.getInstance().handleLaunchActivity(r);
    }

    @Override
    public String getLocalDataStorageDir ()
    {
        return StoreInfoManager.getInstance().getLocalDataStorageDir();
    }

    @Override
    public String[] getGarsadexConfigPaths ()
    {
        return StoreInfoManager.getInstance().getGarsadexConfigPaths();
    }

    @Override
    public void init (Context context)
    {
        // This is the callback's only setup step. The storage-path getters read StoreInfoManager,
        // which this class does not initialize.
        DeviceIdCacheManager.getInstance().init(context);
    }

    @Override
    public void onStart ()
    {

    }

    @Override
    public String getExternStorePath()
    {
        return StoreInfoManager.getInstance().getExternStorePath();
    }

}
