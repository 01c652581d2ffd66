/*
 * Runs after the main department path is set, and posts the user's current path to the drop view's
 * main handler as message 563.
 */
package unnamed;

import android.os.Message;

// Message callback for department fetch within CommonSelectedDropView.
class CommonSelectedDropMessageCallback implements com.tencent.weworklocal.foundation.callback.ICommonResultCallback {

    final CommonSelectedDropDeptListener deptListener;

    CommonSelectedDropMessageCallback(CommonSelectedDropDeptListener listener) {
        this.deptListener = listener;
    }

    @Override
    public void onResult(int errorCode) {
        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 563;
        // The path is read from the user when the callback runs, so it reflects what
        // setMainDeptPath stored; errorCode is ignored.
        msg.obj = deptListener.contactItem.mUser.getMainDeptPath();
        com.tencent.wework.msg.views.CommonSelectedDropView.getMainHandler(deptListener.dropView).sendMessage(msg);
    }
}
