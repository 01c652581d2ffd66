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
  public void onClick(DialogInterface dialoginterface, int i) {
    // Only the positive button (-1) posts result 0. Other buttons produce no callback at all.
    if (i == -1) {
      ContactSorter.postResult(settingEngine, callback, 0, 5);
    }
  }
}
