/*
 * Runnable that delivers an error code, fixed at construction, to a result callback when run. It
 * does nothing if the callback is null.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

class ResultCallbackTask implements Runnable {
  final ContactSorter settingEngine;
  final ICommonResultCallback callback;
  final int errorCode;

  ResultCallbackTask(ContactSorter sorter, ICommonResultCallback icommonresultcallback, int i) {
    settingEngine = sorter;
    callback = icommonresultcallback;
    errorCode = i;
  }

  @Override
  public void run() {
    if (callback != null) {
      callback.onResult(errorCode);
    }
  }
}
