/*
 * Runnable that startTransform schedules 200 ms after a transform begins. It posts event 100 on
 * voice_message_transform with the message id.
 */
package unnamed;

import com.tencent.wework.msg.model.IMessageItemDefine;

class VoiceTransformStartTask implements Runnable {

    final VoiceTransformHelper helper;
    final IMessageItemDefine.MessageID messageId;

    VoiceTransformStartTask(VoiceTransformHelper helper, IMessageItemDefine.MessageID id) {
        this.helper = helper;
        this.messageId = id;
    }

    @Override
    public void run() {
        AppContext.getEventCenter().post("voice_message_transform", 100, 0, 0, messageId);
    }

}
