/*
 * Runnable that reports failure code 1 to a result callback. Unlike ResultCallbackTask, it does
 * not check the callback for null.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

class NoNetworkResultTask implements Runnable {
  final ContactSorter settingEngine;
  final ICommonResultCallback callback;

  NoNetworkResultTask(ContactSorter sorter, ICommonResultCallback icommonresultcallback) {
    settingEngine = sorter;
    callback = icommonresultcallback;
  }

  @Override
  public void run() {
    callback.onResult(1);
  }
}
