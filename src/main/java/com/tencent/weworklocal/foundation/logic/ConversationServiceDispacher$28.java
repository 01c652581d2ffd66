/*
 * A non-null result is converted and then linked back to its saas source; a null result is passed
 * on as null with the same code.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * Converts a saas user search result to the local model for the callback.
 */
class ConversationServiceDispacher$28 implements ISearchUserCallback {

    /**
     * Held reference to the dispatcher; onResult does not read it.
     */
    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.ISearchUserCallback callback;

    ConversationServiceDispacher$28(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.ISearchUserCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, SearchUserResult searchResult) {
        if(searchResult != null) {
            com.tencent.weworklocal.foundation.logic.search.SearchUserResult r = ModelConverterUtil.convertToLocalSearchResult(searchResult);
            // Set after conversion, so holders of the local result can reach the saas result it
            // was built from.
            r.setSaasSearchUserResult(searchResult);
            callback.onResult(errCode, r);
        } else {
            // The error code is still forwarded, so a null result can come with code 0 or any
            // other.
            callback.onResult(errCode, null);
        }
    }
}
