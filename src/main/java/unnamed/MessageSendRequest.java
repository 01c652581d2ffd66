package unnamed;

/**
 * A request to send a message (or an event) to an app; Options say where it comes from and which
 * open it belongs to.
 */
public class MessageSendRequest {

    private MessageSendRequest() {
    }

    /** Where a message to an app comes from and which request it answers. */
    public static class Options {
        public final int scene;
        public final int sourceType;
        public final long timestamp;
        public final long conversationId;
        public final long appId;
        public final long messageId;
        /** The id of the open request (FeatureSwitch.recordAppOpen) the message belongs to. */
        public final String requestId;
        public final boolean needReport;

        public Options(int scene, int sourceType, long timestamp, long conversationId, long appId, long messageId,
                String requestId, boolean needReport) {
            this.scene = scene;
            this.sourceType = sourceType;
            this.timestamp = timestamp;
            this.conversationId = conversationId;
            this.appId = appId;
            this.messageId = messageId;
            this.requestId = requestId;
            this.needReport = needReport;
        }
    }
}
