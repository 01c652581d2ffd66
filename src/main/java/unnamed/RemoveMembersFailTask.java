/*
 * Runnable that reports a failed member removal by calling the callback with code -1, a null
 * second argument and an empty message. The callback must not be null.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback;

class RemoveMembersFailTask implements Runnable {
  final ContactSorter settingEngine;
  final IRemoveMembersCallback callback;

  RemoveMembersFailTask(ContactSorter sorter, IRemoveMembersCallback iremovememberscallback) {
    settingEngine = sorter;
    callback = iremovememberscallback;
  }

  @Override
  public void run() {
    callback.onResult(-1, null, "");
  }
}
