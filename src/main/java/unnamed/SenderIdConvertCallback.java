/*
 * Completes a sender id conversion for a forwarded message. On success the forward message's uin
 * becomes the first converted id; otherwise the old uin stays. In every case the continuation
 * Runnable runs afterwards.
 */
package unnamed;

import android.util.Log;

import com.tencent.weworklocal.foundation.callback.IConvertCloudServiceIdsCallback;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class SenderIdConvertCallback implements IConvertCloudServiceIdsCallback {

    final WwRichmessage.ForwardMessage forwardMessage;

    final Runnable runnable;

    SenderIdConvertCallback(WwRichmessage.ForwardMessage forwardMessage, Runnable runnable) {
        this.forwardMessage = forwardMessage;
        this.runnable = runnable;
    }

    @Override
    public void onResult(int errCode, long[] ids, long[] dsts) {
        Logger2.log(Log.INFO, "MessageConvertUtil",
                "changeMessageSender, errorCode: " + errCode + ", dsts.length: " + dsts.length);
        if (errCode == 0 && dsts.length > 0) {
            forwardMessage.uin = dsts[0];
        }
        runnable.run();
    }
}
