/*
 * Runnable with the same behavior as NoNetworkConversationTask: when run, it calls the callback
 * with code 1, no conversation and the no-network string. A null callback would throw
 * NullPointerException.
 */
package unnamed;

import com.tencent.qmui.R;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;

class NoNetworkConversationTask2 implements Runnable {
  final ContactSorter settingEngine;
  final ICommonConversationOperateCallback callback;

  NoNetworkConversationTask2(ContactSorter sorter, ICommonConversationOperateCallback icommonconversationoperatecallback) {
    settingEngine = sorter;
    callback = icommonconversationoperatecallback;
  }

  @Override
  public void run() {
    callback.onResult(1, null, AppContext.getString(R.string.toast_no_network));
  }
}
