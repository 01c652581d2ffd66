/*
 * Takes the converted forward message on the serial send path and passes it to the file check,
 * along with a SaaS-format copy when the conversation is SaaS-only. The check's outcome goes back
 * to the native callback through ForwardNetCallback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class ConvertForwardCallback implements MessageConvertUtil.ResultCallback {
    final SensitiveWordCheckCallback parent;

    ConvertForwardCallback(SensitiveWordCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int retcode, WwMessage.Message m) {
        Logger2.i(MessageManager.TAG, "finish convertForwardMessage");
        com.tencent.wework.foundation.model.pb.WwMessage.Message saasMsg = null;
        // The SaaS copy is built only for SaaS-only conversations. When ForwardNetCallback gets a
        // non-null copy, it answers the native callback with that copy instead of m.
        if (MessageConvertUtil.isSaasConversationOnly(parent.parent.options, parent.parent.conversation)) {
            saasMsg = ModelConverterUtil.covertToSaasPbMessage(m);
        }

        WwMessage.Message msg;
        // The converted message is checked only when options ask for it and conversion returned
        // one. Otherwise the original message's info is checked.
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
                new ForwardNetCallback(this, saasMsg, m));
    }
}
