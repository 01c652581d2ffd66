/*
 * Turns the native chat-rule reply into the shared result code: any apply id gives 1, otherwise
 * any deny id gives 2, otherwise 0. Apply wins when both lists are non-empty, and the error code
 * is ignored.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICharRuleResultCallback;

final class CharRuleCallbackAdapter implements ICharRuleResultCallback {
    final PermissionResultListener responseCallback;

    CharRuleCallbackAdapter(PermissionResultListener responseCallback){
        this.responseCallback = responseCallback;
    }

    @Override
    public void onResult(int errorCode, long[] denyList, long[] applyList) {
        if (!MessageRuleHelper.isEmptyIdArray(applyList)) {
            responseCallback.onResult(1);
        } else if (!MessageRuleHelper.isEmptyIdArray(denyList)) {
            responseCallback.onResult(2);
        } else {
            responseCallback.onResult(0);
        }
    }
}
