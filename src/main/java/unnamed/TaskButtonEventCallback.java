/*
 * Forwards a task button's report result to the view's handler as message 1000, with the error
 * code in arg1. Pending 1000 messages are removed first, so only the newest result stays queued.
 * An error is sent at once, while errorCode 0 is delivered after 3000 ms.
 */
package unnamed;

import android.os.Message;

import com.tencent.wework.msg.views.MessageListTaskBaseItemView;
import com.tencent.weworklocal.foundation.callback.ReportAppEventCallback;

public class TaskButtonEventCallback implements ReportAppEventCallback {

    final MessageListTaskBaseItemView view;

    public TaskButtonEventCallback(MessageListTaskBaseItemView messageListTaskBaseItemView) {
        this.view = messageListTaskBaseItemView;
    }

    @Override
    public void onResult(int errorCode) {
        DebugLog.d("MessageListTaskBaseItemView", "onButtonClick", "onResult", "errorCode", Integer.valueOf(errorCode));
        view.mHandler.removeMessages(1000);
        Message obtainMessage = view.mHandler.obtainMessage();
        obtainMessage.what = 1000;
        obtainMessage.arg1 = errorCode;
        if (errorCode != 0) {
            view.mHandler.sendMessage(obtainMessage);
        } else {
            view.mHandler.sendMessageDelayed(obtainMessage, 3000);
        }
    }
}
