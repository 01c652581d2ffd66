/*
 * When an outgoing text operation reports back, clears the MessageManager cache and dismisses the
 * item's progress indicator, for every error code alike.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListOutgoingTextItemView;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

public class OutgoingTextProgressCallback implements ICommonResultCallback {

    final MessageListOutgoingTextItemView itemView;

    public OutgoingTextProgressCallback(MessageListOutgoingTextItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onResult(int errorCode) {
        MessageManager.clearCache();
        itemView.dismissProgress();
    }
}
