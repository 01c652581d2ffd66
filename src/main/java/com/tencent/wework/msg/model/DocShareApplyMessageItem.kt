/*
 * Message item for a document share-apply card. parseMessage decodes the bytes and caches the
 * result in messageRaw, which getSummary, getMessageRaw and getCardMessage return. The view type
 * is fixed at 232.
 */
package com.tencent.wework.msg.model

import com.google.protobuf.nano.MessageNano
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage.ShareApplyCard
import unnamed.ErrorLogger
import unnamed.StringUtil

class DocShareApplyMessageItem : MessageItem<ShareApplyCard?>() {

    private var messageItem: MessageItem<*>? = null
    private var messageRaw: ShareApplyCard? = null

    fun getMessageItem(): MessageItem<*>? {
        return messageItem
    }

    fun setMessageItem(messageItem: MessageItem<*>?) {
        this.messageItem = messageItem
    }

    fun getMessageRaw(): ShareApplyCard? {
        return messageRaw
    }

    fun setMessageRaw(messageRaw: ShareApplyCard?) {
        this.messageRaw = messageRaw
    }

    fun getCardMessage(): ShareApplyCard? {
        return messageRaw
    }

    /**
     * On a parse error, the exception is logged and null is returned, and messageRaw keeps its
     * previous value.
     */
    override fun parseMessage(originalData: ByteArray): MessageNano? {
        var card: ShareApplyCard? = null
        try {
            card = ShareApplyCard.parseFrom(originalData)
            messageRaw = card
        } catch (e: Exception) {
            ErrorLogger.w(TAG, "parseMessage", e)
        }
        return card
    }

    /**
     * Returns an empty result because parseMessage already caches the card.
     */
    override fun doRefreshContent(): IMessageItemDefine.RefreshResult {
        return IMessageItemDefine.RefreshResult()
    }

    override fun getSummary(): CharSequence {
        // Joins the title and description with no separator. For example, "Doc" and "Apply" give
        // "DocApply".
        return StringUtil.bytesToString(messageRaw?.title) + StringUtil.bytesToString(messageRaw?.description)
    }

    override fun getViewType(isOutgoing: Boolean): Int {
        return 232
    }

    companion object {
        private var TAG = "DocShareApplyMessageItem"
    }
}
