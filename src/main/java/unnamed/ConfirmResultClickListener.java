/*
 * Dialog click listener that reports through ContactSorter.postResult with the value 5. A which of
 * 0 gives result 1 and every other value gives 0.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

class ConfirmResultClickListener implements DialogInterface.OnClickListener {
  final ContactSorter settingEngine;
  final ICommonResultCallback callback;

  ConfirmResultClickListener(ContactSorter sorter, ICommonResultCallback icommonresultcallback) {
    settingEngine = sorter;
    callback = icommonresultcallback;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    // Android's button constants are negative, for example BUTTON_POSITIVE is -1, so a button
    // press gives 0. A which of 0 comes only from the first list item.
    ContactSorter.postResult(settingEngine, callback, i == 0 ? 1 : 0, 5);
  }
}
