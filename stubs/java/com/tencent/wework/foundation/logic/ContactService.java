// Stand-in for the native SaaS core's ContactService (outside code): with no SaaS login there are no
// SaaS contacts and no SaaS corp ids.
package com.tencent.wework.foundation.logic;

public class ContactService {

    ContactService() {
    }

    /** The SaaS profile's service. */
    public static ContactService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetContactService();
    }

    /** Whether the remote id names a corp of the SaaS contacts: none without a SaaS login. */
    public boolean IsCorpId(long remoteId) {
        return false;
    }

    /** Whether the SaaS user is among the SaaS contacts: none without a SaaS login. */
    public boolean IsContactAdded(long vid) {
        return false;
    }
}
