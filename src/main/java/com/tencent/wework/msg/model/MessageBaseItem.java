package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;

/**
 * Base of the items a conversation's list shows as messages of their own (the revokable ones and
 * what derives from them); the entity is whichever pb message the subclass parses.
 */
public abstract class MessageBaseItem extends MessageItem<MessageNano> {
}
