// Stand-in for the native SaaS core's Profile (outside code): the SaaS profile, never signed in.
package com.tencent.wework.foundation.logic;

public class Profile {

    private final ServiceManager mServiceManager = new ServiceManager();

    Profile() {
    }

    public ServiceManager getServiceManager() {
        return mServiceManager;
    }

    /** The SaaS core reports no login. */
    public boolean isLogined() {
        return false;
    }
}
