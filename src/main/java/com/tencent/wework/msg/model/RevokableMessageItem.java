/*
 * Decides from bits in a message's flag whether it has been revoked, and if so rewrites the item
 * as a revoke notice. The static checks accept a raw flag, a protobuf message or a Message
 * wrapper, and they treat a null input as not revoked. markRevoked switches the item to the revoke
 * view type and sets its content and summary to a localized notice naming who revoked it.
 * generateRoomOwenerChangeContent builds a room tip that names the owner and then adds the tip
 * text.
 */
package com.tencent.wework.msg.model;

import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ContactCache;
import unnamed.ConversationManager;
import unnamed.CorpAccountHelper;
import unnamed.StringUtil;

public abstract class RevokableMessageItem extends MessageBaseItem {
    public static boolean isRevoked(WwMessage.Message extraContent) {
        if (null == extraContent)
            return false;

        return isRevoked(extraContent.flag);
    }

    public static boolean isRevoked(Message message) {
        if (null == message) {
            return false;
        }
        return isRevoked(message.getInfo());
    }

    /**
     * Revoked when hasFlag reports the 32 mask.
     */
    public static boolean isRevoked(int flag) {
        return AppContext.hasFlag(flag, 32L);
    }

    public static boolean isRevokedByAck(WwMessage.Message extraContent) {
        if (null == extraContent)
            return false;

        return isRevokedByAck(extraContent.flag);
    }

    public static boolean isRevokedByAck(Message message) {
        if (null == message) {
            return false;
        }

        return isRevokedByAck(message.getInfo());
    }

    /**
     * Uses the mask 4128, which is 4096 + 32; whether one bit or both must be set depends on
     * hasFlag.
     */
    public static boolean isRevokedByAck(int flag) {
        return AppContext.hasFlag(flag, 4128L);
    }

    /**
     * Does nothing for an item that is not revoked. Outgoing revokes name "you" and ack revokes
     * name the sender. For incoming plain revokes, conversation type 6 names the conversation and
     * other types name the sender.
     */
    public void markRevoked() {
        if (!isRevoked())
            return;

        setViewType(111);

        String title = "";
        String content = "";
        if (isRevokedByAck()) {
            String name = isOutgoing() ?
                    AppContext.getString(R.string.you) :
                    ConversationManager.getInstance().getSenderName(getSenderId(), getConversationId());
            content = AppContext.getString(R.string.message_list_revoke_message_by_ack, new Object[]{name});
        } else {
            String name = "";
            if (isOutgoing()) {
                name = AppContext.getString(R.string.you);
                content = AppContext.getString(R.string.message_list_revoke_message, new Object[]{name});
            } else {
                if (6 == getConversationType()) {
                    name = ConversationManager.getInstance().getConversationNameByRemoteId(getRemoteConversationId());
                    content = AppContext.getString(R.string.message_list_revoke_message, new Object[]{name});
                } else {
                    String senderName = ConversationManager.getInstance().getSenderName(getSenderId(), getConversationId());
                    content = AppContext.getString(R.string.message_list_revoke_message, new Object[]{senderName});
                }

                // The title puts the conversation name in curly quotes and passes it through the
                // same revoke template.
                title = "“" + ConversationManager.getInstance().getConversationNameByRemoteId(getRemoteConversationId()) + "”";
                title = AppContext.getString(R.string.message_list_revoke_message, new Object[]{title});
            }
        }

        // Type 6 shows the title instead when one is set. The title is only set for incoming,
        // non-ack revocations and stays "" otherwise.
        if (6 == getConversationType() && !StringUtil.isEmpty(title))
            setContent(title);
        else
            setContent(content);

        // The summary copies the final content, so previews show the notice too.
        setSummary(getContent());
    }

    public final boolean isRevoked() {
        return isRevoked(getFlag());
    }

    public final boolean isRevokedByAck() {
        return isRevokedByAck(getFlag());
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        // View type 4 for both directions.
        return 4;
    }

    /**
     * Only the first tips entry is used, and its first vid is taken as the owner. The name is
     * built only when the contact is found and brief info exists for its corp. Self becomes "you";
     * contacts flagged isWechat or isExternal get a "from" prefix and a possessive before their
     * display name; others get the display name alone. Any throwable gives an empty string.
     */
    protected final String generateRoomOwenerChangeContent(long senderId, WwRichmessage.RoomTipsList converOwnerMsg) {
        try {
            StringBuffer tmpSenderName = new StringBuffer("");
            String tip = "";
            // -1 means no owner id was found, and the contact lookup is then skipped.
            long roomownerId = -1;
            if (converOwnerMsg != null && converOwnerMsg.tipslist != null && converOwnerMsg.tipslist.length > 0) {
                WwRichmessage.RoomTips orgRoomTips = converOwnerMsg.tipslist[0];
                if (orgRoomTips.vid != null && orgRoomTips.vid.length > 0) {
                    if (orgRoomTips.vid.length > 0) {
                        roomownerId = orgRoomTips.vid[0];
                    }
                }
                if (!StringUtil.isEmpty(orgRoomTips.tips)) {
                    tip = orgRoomTips.tips;
                }
            }
            if (roomownerId != -1) {
                ContactCache.ContactInfo contactInfo = ConversationManager.getInstance().getContactById(roomownerId);
                if (null != contactInfo) {
                    CorpAccountHelper helper = CorpAccountHelper.getInstance();
                    if (null != helper.getBriefCorpInfo(contactInfo.getCorpId())) {
                        if (contactInfo.isSelf()) {
                            tmpSenderName.append(AppContext.getString(R.string.you));
                        } else if (contactInfo.isWechat()) {
                            tmpSenderName.append(AppContext.getString(R.string.common_come_from, new Object[]{AppContext.getString(com.tencent.qmui.R.string.common_wechat)}));
                            tmpSenderName.append(AppContext.getString(R.string.common_of, new Object[]{"", ""}));
                            tmpSenderName.append(contactInfo.getDisplayName(getConversationID(), false));
                        } else if (contactInfo.isExternal()) {
                            tmpSenderName.append(AppContext.getString(R.string.common_come_from, new Object[]{CorpAccountHelper.getDisplayCorpName(contactInfo.getUser(), contactInfo.getCorpId())}));
                            tmpSenderName.append(AppContext.getString(R.string.common_of, new Object[]{"", ""}));
                            tmpSenderName.append(contactInfo.getDisplayName(getConversationID(), false));
                        } else
                            tmpSenderName.append(contactInfo.getDisplayName(getConversationID(), false));
                    }

                }
            }
            // The tip text always follows the name, so with no owner the result is the tip alone,
            // or empty when there is no tip.
            tmpSenderName.append(tip);
            return tmpSenderName.toString();
        } catch (Throwable e) {
            return "";
        }
    }


}
