/*
 * Finishes a request3rdApp call that needs a token. A zero error code with non-empty data uses the
 * data as the URI token and opens the app; otherwise the data becomes the failure message. The raw
 * error code is reported either way.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.weworklocal.foundation.callback.ICommonResultWithMessageCallback;

class TokenResultCallback implements ICommonResultWithMessageCallback {

    final TokenFetchTask task;

    TokenResultCallback(TokenFetchTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int errCode, String data) {
        if (errCode == 0 && !TextUtils.isEmpty(data)) {
            this.task.owner.openUri(AppContext.context, task.owner.buildUri(this.task.scheme, data, this.task.param));
        } else {
            task.owner.notifyFail(this.task.callbackId, data);
        }
        task.owner.report(task.owner.reportKey, task.startTime, errCode);
    }
}
