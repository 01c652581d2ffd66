/*
 * Forwards the result of adding a conversation to or removing it from the collection to the local
 * callback, then on success updates the profile's SaaS collect flag. isSave selects the rule: true
 * writes the flag at once, while false writes it only after the SaaS collection list comes back
 * null or empty.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$43 implements ICommonConversationOperateCallback {
    final ConversationServiceDispacher dispatcher;
    /**
     * True for a save into the collection and false for a removal; it is also the value written to
     * ProfileSettings.
     */
    final boolean isSave;
    final com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback callback;

    ConversationServiceDispacher$43(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback callback, boolean isSave) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.isSave = isSave;
    }

    @Override
    public void onResult(int nErrCode, Conversation conv, String szErrMsg) {
        // The caller is notified before the flag is written, so during its callback the flag still
        // holds its previous value.
        this.callback.onResult(nErrCode, conv.toLocalConversation(), szErrMsg);
        // On any nonzero error code the flag is not written.
        if (nErrCode == 0) {
            if (!this.isSave) {
                // Keep the collect flag while other collected conversations remain
                Conversation[] conversations = ConversationServiceDispacher.getSaasService().GetCollectionConvList();
                // Example: removing one of three collected conversations leaves a list of two, so
                // the method returns without writing; removing the last one yields a null or empty
                // list and false is stored.
                if (conversations != null && conversations.length > 0) {
                    return;
                }
            }
            ProfileSettings.getService().setSaasCollectConversation(this.isSave);
        }
    }
}
