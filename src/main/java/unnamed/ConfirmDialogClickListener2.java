/*
 * Dialog click listener that maps the clicked button to a result for an optional callback. A which
 * of -1, which is DialogInterface.BUTTON_POSITIVE, gives 0 and any other value gives 1.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

final class ConfirmDialogClickListener2 implements DialogInterface.OnClickListener {
  final ICommonResultCallback callback;

  ConfirmDialogClickListener2(ICommonResultCallback icommonresultcallback) {
    callback = icommonresultcallback;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    ICommonResultCallback icommonresultcallback;
    // The parameter is reused to hold the mapped result before it is passed on.
    if (i != -1) {
      i = 1;
    } else {
      i = 0;
    }
    icommonresultcallback = callback;
    if (icommonresultcallback != null) {
      icommonresultcallback.onResult(i);
    }
  }
}
