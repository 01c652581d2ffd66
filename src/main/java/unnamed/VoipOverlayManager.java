package unnamed;

import com.zwfw.YueZhengYi.R;

/**
 * The messages shown over the call page: the call's own notices and those the meeting topic
 * brings.
 */
public class VoipOverlayManager {
    private static final int DURATION = 2000;

    private final OverlayMessage.Queue queue = new OverlayMessage.Queue();

    public OverlayMessage.Queue getQueue() {
        return queue;
    }

    public void enqueue(OverlayMessage message) {
        queue.add(message);
    }

    /** The room was entered and its members are known: the call is connected. */
    public void onRoomReady() {
        enqueue(text(AppContext.getString(R.string.voip_room_ready)));
    }

    /** A meeting topic's event whose data is a text shows it. */
    public void handleTopicEvent(String topic, int code, int param1, int param2, Object data) {
        Logger2.d("VoipOverlayManager", "handleTopicEvent", topic, code, param1, param2);
        if (data instanceof CharSequence) {
            enqueue(text((CharSequence) data));
        }
    }

    private static OverlayMessage text(CharSequence text) {
        OverlayMessage message = new OverlayMessage();
        message.text = text;
        message.duration = DURATION;
        return message;
    }
}
