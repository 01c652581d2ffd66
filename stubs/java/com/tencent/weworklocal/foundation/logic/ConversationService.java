// Stand-in for the native core's ConversationService (outside code): so far the conversation sync
// of a profile, over the in-memory core.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.common.NativeHandleHolder;

import wwcore.Core;

public class ConversationService extends NativeHandleHolder {

    public static final int SYNC_STATE_NONE = Core.ProfileState.SYNC_NONE;
    public static final int SYNC_STATE_DONE = Core.ProfileState.SYNC_DONE;
    public static final int SYNC_STATE_RUNNING = Core.ProfileState.SYNC_RUNNING;

    protected ConversationService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service, looked up on every call. */
    public static ConversationService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
    }

    private Core.ProfileState profile() {
        return Core.get().lookup(mNativeHandle, Core.ProfileState.class);
    }

    /** 0 = not synced, 2 = syncing, 1 = synced. */
    public int GetSyncState() {
        return profile().conversationSyncState();
    }

    /**
     * Syncs the signed-in profile's conversations: the state goes to syncing now and to synced on
     * the main looper (the data is all in memory). The temporary profile has nothing to sync.
     */
    public void Sync() {
        final Core.ProfileState profile = profile();
        if (!profile.isLogined()) {
            return;
        }
        profile.setConversationSyncState(SYNC_STATE_RUNNING);
        Core.get().postToMain(() -> profile.setConversationSyncState(SYNC_STATE_DONE));
    }
}
