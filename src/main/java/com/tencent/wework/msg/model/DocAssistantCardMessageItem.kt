/*
 * Message item for a document assistant at-card. parseMessage decodes the raw bytes into a
 * DocAssistantAtCard. doRefreshContent caches the entity in mDocAtMessage, which getSummary and
 * getTitle read. The view type is fixed at 238.
 */
package com.tencent.wework.msg.model

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.tencent.qmui.R
import com.tencent.weworklocal.foundation.model.pb.Tcntdoc.AtTitleMsg
import com.tencent.weworklocal.foundation.model.pb.Tcntdoc.DocAssistantAtCard
import unnamed.Logger
import unnamed.StringUtil
import com.tencent.wework.common.utils.WwUtil

class DocAssistantCardMessageItem : MessageItem<DocAssistantAtCard>() {
    private var mDocAtMessage: DocAssistantAtCard? = null

    val messageRaw: DocAssistantAtCard?
        get() {
            return mDocAtMessage
        }

    @Throws(InvalidProtocolBufferNanoException::class)
    override fun parseMessage(originalData: ByteArray): MessageNano? {
        return DocAssistantAtCard.parseFrom(originalData)
    }

    override fun doRefreshContent(): IMessageItemDefine.RefreshResult {
        // Must run before getSummary and getTitle, because both read the cached field rather than
        // the entity.
        mDocAtMessage = getMessageEntity()
        val result = IMessageItemDefine.RefreshResult()
        result.setSummary(getSummary())
        return result
    }

    override fun getSummary(): CharSequence {
        // Returns an empty summary if the entity, the cache, the title message, or its content is
        // missing or empty.
        if (getMessageEntity() == null || mDocAtMessage == null || mDocAtMessage?.titleMsg == null || mDocAtMessage?.titleMsg?.content == null || mDocAtMessage?.titleMsg?.content?.size == 0) {
            Logger.w(LOG_TAG, "getSummary null entity")
            return ""
        }
        // The summary is the first content entry, a space, then the title. For example, content[0]
        // "Alice" and title "Plan" give "Alice Plan".
        return (StringUtil.bytesToString(mDocAtMessage?.titleMsg!!.content[0]) + " "
                + StringUtil.bytesToString(mDocAtMessage?.title))
    }

    /**
     * Checks only the entity, so a title is returned only after doRefreshContent has filled
     * mDocAtMessage.
     */
    fun getTitle(): CharSequence {
        if (getMessageEntity() == null) {
            Logger.w(LOG_TAG, "getTitle null entity")
            return ""
        }
        return StringUtil.bytesToString(mDocAtMessage!!.title)
    }


    /**
     * Builds a sample card from test string resources, with one title-message content entry.
     */
    fun buildMockData(): DocAssistantAtCard {
        val doc = DocAssistantAtCard()
        doc.title = WwUtil.getString(R.string.test).toByteArray()
        doc.content = WwUtil.getString(R.string.test_long).toByteArray()
        doc.vid = 1688852792312821
        val titleMsg = AtTitleMsg()
        val content: Array<ByteArray?> = arrayOfNulls(1)
        content[0] = StringUtil.toBytes(WwUtil.getString(R.string.test_long))
        titleMsg.content = content
        doc.titleMsg = titleMsg
        return doc
    }

    override fun getViewType(isOutgoing: Boolean): Int {
        // Returns the same view type for incoming and outgoing messages.
        return 238
    }

    companion object {
        private var LOG_TAG: String = "DocAssistantCardMessageItem"
    }
}
