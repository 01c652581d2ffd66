// Stand-in for the native SaaS core's ProfileManager (outside code): only the SaaS profile that
// is never signed in.
package com.tencent.wework.foundation.logic;

public class ProfileManager {

    private final Profile mCurrentProfile = new Profile();

    ProfileManager() {
    }

    public Profile GetCurrentProfile() {
        return mCurrentProfile;
    }
}
