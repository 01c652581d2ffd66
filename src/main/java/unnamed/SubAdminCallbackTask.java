/*
 * Main-thread step that forwards the stored error code to the parent's callback. SubAdminCallback
 * creates it only when that callback is not null.
 */
package unnamed;

class SubAdminCallbackTask implements Runnable {
  final SubAdminCallback parent;
  final int errorCode;

  SubAdminCallbackTask(SubAdminCallback subadmincallback, int i) {
    parent = subadmincallback;
    errorCode = i;
  }

  @Override
  public void run() {
    parent.callback.onResult(errorCode);
  }
}
