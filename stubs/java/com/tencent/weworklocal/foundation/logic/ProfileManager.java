// Stand-in for the native core's ProfileManager (outside code): the current profile and the
// grand (account-wide) profile service, over the in-memory core.
package com.tencent.weworklocal.foundation.logic;

import wwcore.Core;

public class ProfileManager {

    private Profile mCurrentProfile;
    private final GrandProfileService mGrandProfileService = new GrandProfileService();

    ProfileManager() {
    }

    /**
     * The current profile: the signed-in account's, or the temporary profile (not logged in)
     * before sign-in. Never null.
     */
    public synchronized Profile GetCurrentProfile() {
        Core.ProfileState state = Core.get().currentProfile();
        if (mCurrentProfile == null || mCurrentProfile.state() != state) {
            mCurrentProfile = new Profile(state);
        }
        return mCurrentProfile;
    }

    public GrandProfileService GetGrandProfileService() {
        return mGrandProfileService;
    }

    /** Drops the cached profile, so the next GetCurrentProfile reads the core's state again. */
    public synchronized void clearTemporaryProfile() {
        mCurrentProfile = null;
    }
}
