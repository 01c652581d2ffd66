// Stand-in for the native core's model conversion (outside code): builds the app's Conversation,
// Message and search result models, with their protobuf info, from the message store, and reads
// the ids back out of the models the app hands in.
package wwcore;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.logic.search.SearchConversationResult;
import com.tencent.weworklocal.foundation.logic.search.SearchDepartmentResult;
import com.tencent.weworklocal.foundation.logic.search.SearchMessageResult;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.IDCardInfo;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

import java.util.ArrayList;
import java.util.List;

public final class ChatModels {

    private ChatModels() {
    }

    /** The conversation as the user sees it (name, pinned, unread, last message, members). */
    public static Conversation conversation(Chats.Conv c, long vid) {
        Chats.Seat seat = c.seat(vid);
        WwConversation.Conversation info = new WwConversation.Conversation();
        info.id = c.id;
        info.remoteId = c.remoteId;
        info.type = c.type;
        info.name = displayName(c, vid);
        info.isStickied = seat.top;
        info.unreadCount = seat.unread;
        info.isShield = seat.shield;
        info.creatorId = c.creator;
        info.ownerId = c.owner;
        info.createTime = c.createTime;
        info.members = members(c.members);
        info.admins = Chats.ids(c.admins);
        info.confirmAddMember = c.confirmAddMember;
        info.isManualSort = c.manualSort;
        info.isHidden = seat.hidden;
        Chats.Msg last = c.last();
        if (last != null) {
            info.lastMessage = messageInfo(last);
        }
        if (seat.draft != null) {
            info.draft = messageInfo(seat.draft);
        }
        if (c.msgAudit != null) {
            info.extras = new WwConversation.Extras();
            info.extras.msgAuditPopupInfo = msgAuditPopupInfo(c, seat);
        }
        return new Conversation(info);
    }

    /** An archived conversation's prompt state for the user: to pop while the user has not answered or closed it. */
    static WwConversation.MsgAuditPopupInfo msgAuditPopupInfo(Chats.Conv c, Chats.Seat seat) {
        WwConversation.MsgAuditPopupInfo popup = new WwConversation.MsgAuditPopupInfo();
        popup.isMsgAudit = true;
        popup.ispop = !seat.msgAuditPopupDone && seat.msgAuditStatus == 0;
        popup.scode = c.msgAudit.scode;
        return popup;
    }

    public static Conversation[] conversations(List<Chats.Conv> list, long vid) {
        Conversation[] result = new Conversation[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = conversation(list.get(i), vid);
        }
        return result;
    }

    /** A group's own name; a nameless one shows its members' names, a single chat the other user's. */
    public static String displayName(Chats.Conv c, long vid) {
        if (c.name != null && !c.name.isEmpty()) {
            return c.name;
        }
        StringBuilder sb = new StringBuilder();
        for (Long m : c.members) {
            if (m == vid && c.members.size() > 1) {
                continue;
            }
            CoreData.OrgUser u = Core.get().org().user(m);
            if (u != null) {
                if (sb.length() > 0) {
                    sb.append('、');
                }
                sb.append(u.name);
            }
        }
        return sb.toString();
    }

    public static WwMessage.Message messageInfo(Chats.Msg m) {
        WwMessage.Message info = new WwMessage.Message();
        info.id = m.id;
        info.remoteId = m.remoteId;
        info.conversationId = m.convId;
        Chats.Conv c = Chats.get().byId(m.convId);
        info.convType = c == null ? 0 : c.type;
        info.sender = m.sender;
        info.contentType = m.contentType;
        info.content = m.content;
        info.sendTime = (int) m.sendTime;
        info.state = m.state;
        info.extras = extrasInfo(m.extras);
        info.flag = m.flag | (m.isRevoked() ? FLAG_REVOKED : 0);
        if (m.extraContent.length > 0 && !m.isRevoked()) {
            try {
                info.extraContent = WwMessage.ExtraContent.parseFrom(m.extraContent);
            } catch (InvalidProtocolBufferNanoException e) {
                info.extraContent = null;
            }
        }
        return info;
    }

    /** Message flag of a revoked message. */
    public static final int FLAG_REVOKED = 32;

    /** Keeps the sent message's flags and extra content (a quote) on the stored message. */
    public static void keepSent(Chats.Msg m, WwMessage.Message info) {
        if (info == null) {
            return;
        }
        m.flag = info.flag & ~FLAG_REVOKED;
        m.extraContent = info.extraContent == null ? new byte[0] : MessageNano.toByteArray(info.extraContent);
    }

    public static Message message(Chats.Msg m) {
        if (m == null) {
            return null;
        }
        Message message = Message.NewMessage();
        message.setInfo(messageInfo(m));
        return message;
    }

    public static Message[] messages(List<Chats.Msg> list) {
        Message[] result = new Message[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = message(list.get(i));
        }
        return result;
    }

    // ---- reading the app's models ----

    /** The store id of a conversation model (its local id, else its remote id); 0 for null. */
    public static long convId(Conversation c) {
        if (c == null || c.getInfo() == null) {
            return 0L;
        }
        return c.getInfo().id != 0L ? c.getInfo().id : c.getInfo().remoteId;
    }

    /** The store id of a message model (its local id, else its remote id); 0 for null. */
    public static long msgId(Message m) {
        if (m == null || m.getInfo() == null) {
            return 0L;
        }
        return m.getInfo().id != 0L ? m.getInfo().id : m.getInfo().remoteId;
    }

    public static int contentType(Message m) {
        return m == null || m.getInfo() == null ? Chats.CONTENT_TEXT : m.getInfo().contentType;
    }

    public static byte[] content(Message m) {
        return m == null || m.getInfo() == null || m.getInfo().content == null ? new byte[0] : m.getInfo().content;
    }

    /** The message's extras as the store keeps them (serialized); null when it has none. */
    public static byte[] extras(Message m) {
        return m == null || m.getInfo() == null ? null : extrasBytes(m.getInfo().extras);
    }

    public static byte[] extrasBytes(WwMessage.MessageExtras extras) {
        return extras == null ? null : MessageNano.toByteArray(extras);
    }

    /** The stored extras bytes as the message's extras; empty or unreadable bytes give empty extras. */
    static WwMessage.MessageExtras extrasInfo(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return new WwMessage.MessageExtras();
        }
        try {
            return WwMessage.MessageExtras.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            return new WwMessage.MessageExtras();
        }
    }

    /** The conversation's members, one entry per vid. */
    static WwConversation.ConvMember[] members(java.util.Collection<Long> vids) {
        WwConversation.ConvMember[] members = new WwConversation.ConvMember[vids.size()];
        int i = 0;
        for (Long vid : vids) {
            WwConversation.ConvMember member = new WwConversation.ConvMember();
            member.userRemoteId = vid;
            members[i++] = member;
        }
        return members;
    }

    /** The vids of the users, nulls skipped. */
    public static List<Long> userIds(User[] users) {
        List<Long> ids = new ArrayList<>();
        if (users != null) {
            for (User u : users) {
                if (u != null) {
                    ids.add(u.getRemoteId());
                }
            }
        }
        return ids;
    }

    public static List<Long> userIds(List<User> users) {
        return userIds(users == null ? null : users.toArray(new User[0]));
    }

    /** The ID card on record after a real-name check. */
    public static IDCardInfo idCardInfo(String name, String number) {
        return new IDCardInfo(name, number);
    }

    // ---- search results ----

    public static SearchUserResult userResult(List<CoreData.OrgUser> users) {
        return new SearchUserResult(OrgModels.users(users));
    }

    public static SearchDepartmentResult departmentResult(List<CoreData.Dept> departments) {
        return new SearchDepartmentResult(OrgModels.departments(departments));
    }

    public static SearchConversationResult conversationResult(List<Chats.Conv> list, long vid) {
        return new SearchConversationResult(conversations(list, vid));
    }

    public static SearchMessageResult messageResult(List<Chats.Msg> list) {
        return new SearchMessageResult(messages(list));
    }
}
