// Stand-in for the native core's ServiceManager (outside code): the services of one profile.
package com.tencent.weworklocal.foundation.logic;

import wwcore.Core;

public class ServiceManager {

    private final Core.ProfileState mProfile;
    private ConversationService mConversationService;

    ServiceManager(Core.ProfileState profile) {
        mProfile = profile;
    }

    public synchronized ConversationService GetConversationService() {
        if (mConversationService == null) {
            mConversationService = new ConversationService(Core.get().register(mProfile));
        }
        return mConversationService;
    }
}
