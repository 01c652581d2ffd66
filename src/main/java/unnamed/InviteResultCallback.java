/*
 * Result callback for an invite. On code 0 it shows the invite-sent toast, then forwards the code
 * to the wrapped callback if there is one, for success and failure alike.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.zwfw.YueZhengYi.R;

class InviteResultCallback implements ICommonResultCallback {
  final ContactSorter settingEngine;
  final ICommonResultCallback callback;

  InviteResultCallback(ContactSorter sorter, ICommonResultCallback icommonresultcallback) {
    settingEngine = sorter;
    callback = icommonresultcallback;
  }

  @Override
  public void onResult(int i) {
    if (i == 0) {
      ToastUtil.showToast(AppContext.getString(R.string.friend_add_invite_has_sent));
    }
    if (callback != null) {
      callback.onResult(i);
    }
  }
}
