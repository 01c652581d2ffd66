package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * Converts a saas user search result to the local model for val$callback.
 */
class ConversationServiceDispacher$28 implements ISearchUserCallback {

    final ConversationServiceDispacher this$0;
    final com.tencent.weworklocal.foundation.callback.ISearchUserCallback val$callback;

    ConversationServiceDispacher$28(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.ISearchUserCallback callback) {
        this.this$0 = dispacher;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errCode, SearchUserResult searchResult) {
        // A null saas result is forwarded as null with the error code. Otherwise the local result
        // also keeps the saas result through setSaasSearchUserResult.
        if(searchResult != null) {
            com.tencent.weworklocal.foundation.logic.search.SearchUserResult r = ModelConverterUtil.convertToLocalSearchResult(searchResult);
            r.setSaasSearchUserResult(searchResult);
            val$callback.onResult(errCode, r);
        } else {
            val$callback.onResult(errCode, null);
        }
    }
}
