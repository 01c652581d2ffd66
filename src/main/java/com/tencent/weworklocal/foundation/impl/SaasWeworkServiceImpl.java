package com.tencent.weworklocal.foundation.impl;

import com.tencent.weworklocal.foundation.model.pb.WwConversation;

/**
 * The app's answers to the SaaS core: the same device, network and media answers as the local
 * layer, with the SaaS layer's own files (files/wework_saas/). The SaaS layer never signs in, so
 * it knows no conversation.
 */
public class SaasWeworkServiceImpl extends WeworkServiceImpl {

    private static SaasWeworkServiceImpl sInstance;

    protected SaasWeworkServiceImpl() {
    }

    public static synchronized SaasWeworkServiceImpl getInstance() {
        if (sInstance == null) {
            sInstance = new SaasWeworkServiceImpl();
        }
        return sInstance;
    }

    @Override
    protected String storeName() {
        return "wework_saas";
    }

    @Override
    protected WwConversation.Conversation findConversation(String sessionId, long remoteId) {
        return null;
    }
}
