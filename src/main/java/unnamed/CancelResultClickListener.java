/*
 * Dialog click listener that hands result 0 and the value 5 to ContactSorter.postResult, along
 * with the stored sorter and callback. The sorter is passed back into the static helper rather
 * than used directly.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

class CancelResultClickListener implements DialogInterface.OnClickListener {
  final ContactSorter settingEngine;
  final ICommonResultCallback callback;

  CancelResultClickListener(ContactSorter sorter, ICommonResultCallback icommonresultcallback) {
    settingEngine = sorter;
    callback = icommonresultcallback;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int which) {
    // Only the positive button posts result 0. Other buttons produce no callback at all.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      ContactSorter.postResult(settingEngine, callback, 0, 5);
    }
  }
}
