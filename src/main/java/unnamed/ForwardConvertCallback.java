/*
 * Handles the end of forward conversion on the progressive send path. It stops the simulated
 * progress, records the converted message, and starts the file check, whose result
 * ForwardSendNetCallback returns to the native callback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class ForwardConvertCallback implements MessageConvertUtil.ResultCallback {
    final SensitiveCheckCallback parent;

    ForwardConvertCallback(SensitiveCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int retcode, WwMessage.Message m) {
        com.tencent.wework.foundation.model.pb.WwMessage.Message legacyMessage = null;
        if (MessageConvertUtil.isSaasConversationOnly(parent.parent.options, parent.parent.conversation)) {
            legacyMessage = ModelConverterUtil.covertToSaasPbMessage(m);
        }

        // Once this is set, the next ProgressTicker run returns without reposting, so the fake
        // first-half progress stops.
        parent.parent.forwardConverted = true;
        if (m != null) {
            // Keyed by message id so that ProgressiveSendCallback.onResult can look it up by
            // m.getInfo().id and apply its content after sending. A null m stores nothing.
            parent.parent.convertedByMsgId.put(m.id, m);
        }

        Logger2.i(MessageManager.TAG, "finish convertForwardMessage");
        com.tencent.weworklocal.foundation.model.pb.WwMessage.Message msg;
        // The converted message is used only when options request it and one exists. Otherwise the
        // original message info is checked.
        if (parent.parent.options != null &&
                parent.parent.options.useConvertedMessage && m != null) {
            msg = m;
        } else {
            msg = parent.parent.message.getInfo();
        }
        FileCheckManager.getInstance().checkMessage(
                parent.parent.conversation,
                msg,
                true,
                parent.parent.options != null && parent.parent.options.useConvertedMessage,
                new ForwardSendNetCallback(this, legacyMessage, m));
    }
}
