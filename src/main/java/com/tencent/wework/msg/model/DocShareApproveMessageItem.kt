/*
 * Message item for a document share-approve card, built the same way as the share-apply item.
 * parseMessage decodes the bytes and caches them in messageRaw. The summary is the card's first
 * row, and the view type is 233.
 */
package com.tencent.wework.msg.model

import com.google.protobuf.nano.MessageNano
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage.ShareApproveCard
import unnamed.ErrorLogger
import unnamed.StringUtil

class DocShareApproveMessageItem : MessageItem<ShareApproveCard?>() {

    private var messageItem: MessageItem<*>? = null
    private var messageRaw: ShareApproveCard? = null

    fun getMessageItem(): MessageItem<*>? {
        return messageItem
    }

    fun setMessageItem(messageItem: MessageItem<*>?) {
        this.messageItem = messageItem
    }

    fun getMessageRaw(): ShareApproveCard? {
        return messageRaw
    }

    fun setMessageRaw(messageRaw: ShareApproveCard?) {
        this.messageRaw = messageRaw
    }

    fun getCardMessage(): ShareApproveCard? {
        return messageRaw
    }

    /**
     * A failed parse is logged and returns null, and the previously cached card is kept.
     */
    override fun parseMessage(originalData: ByteArray): MessageNano? {
        var card: ShareApproveCard? = null
        try {
            card = ShareApproveCard.parseFrom(originalData)
            messageRaw = card
        } catch (e: Exception) {
            ErrorLogger.w(TAG, "parseMessage", e)
        }
        return card
    }

    override fun doRefreshContent(): IMessageItemDefine.RefreshResult {
        return IMessageItemDefine.RefreshResult()
    }

    override fun getSummary(): CharSequence {
        // Uses only row1 of the card for the summary.
        return StringUtil.bytesToString(messageRaw?.row1)
    }

    override fun getViewType(isOutgoing: Boolean): Int {
        return 233
    }

    companion object {
        private var TAG = "DocShareApproveMessageItem"
    }
}
