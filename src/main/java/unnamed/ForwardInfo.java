package unnamed;

/**
 * What a forward carries besides the message (IMsg.forwardMessage); the forward through IMsg is
 * not done by this app, so nothing reads it yet.
 */
public class ForwardInfo {
}
