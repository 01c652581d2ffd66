package com.tencent.weworklocal.foundation.utils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.logic.search.SearchMessageResult;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.IDCardInfo;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

/**
 * Converts models and protobuf infos between the local layer (com.tencent.weworklocal) and the
 * SaaS layer (com.tencent.wework). The two layers' messages share field numbers, so a protobuf
 * info converts by writing it out and parsing it as the other layer's message; fields one side
 * lacks travel along as unknown fields. A model that already wraps one from the other layer
 * converts back to that one. Null converts to null.
 */
public final class ModelConverterUtil {

    private ModelConverterUtil() {
    }

    private static <T extends MessageNano> T convert(MessageNano from, T to) {
        if (from == null) {
            return to;
        }
        try {
            return MessageNano.mergeFrom(to, MessageNano.toByteArray(from));
        } catch (InvalidProtocolBufferNanoException e) {
            // Both sides were written by nano code with the same field numbers; a failure here
            // means a field's wire type differs between the layers.
            throw new IllegalStateException("incompatible " + from.getClass().getName(), e);
        }
    }

    // ---- protobuf infos ----

    public static com.tencent.wework.foundation.model.pb.WwConversation.Conversation covertToSaasPbConversation(
            WwConversation.Conversation info) {
        return info == null ? null : convert(info, new com.tencent.wework.foundation.model.pb.WwConversation.Conversation());
    }

    /** An empty local info for null. */
    public static WwConversation.Conversation covertToLocalPbConversation(
            com.tencent.wework.foundation.model.pb.WwConversation.Conversation info) {
        return convert(info, new WwConversation.Conversation());
    }

    public static com.tencent.wework.foundation.model.pb.WwMessage.Message covertToSaasPbMessage(WwMessage.Message info) {
        return info == null ? null : convert(info, new com.tencent.wework.foundation.model.pb.WwMessage.Message());
    }

    /** An empty local info for null. */
    public static WwMessage.Message covertToLocalPbMessage(com.tencent.wework.foundation.model.pb.WwMessage.Message info) {
        return convert(info, new WwMessage.Message());
    }

    public static com.tencent.wework.foundation.model.pb.WwUser.User covertToSaasPbUser(WwUser.User info) {
        return info == null ? null : convert(info, new com.tencent.wework.foundation.model.pb.WwUser.User());
    }

    /** An empty local info for null. */
    public static WwUser.User covertToLocalPbUser(com.tencent.wework.foundation.model.pb.WwUser.User info) {
        return convert(info, new WwUser.User());
    }

    public static com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage convertToSaasRichMessage(
            WwRichmessage.RichMessage richMessage) {
        return richMessage == null ? null
                : convert(richMessage, new com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage());
    }

    /** The attachment info of a cloud-disk file, as the local file message. */
    public static WwRichmessage.FileMessage convertToLocalPbFileMessage(
            com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage fileMessage) {
        return fileMessage == null ? null : convert(fileMessage, new WwRichmessage.FileMessage());
    }

    // ---- users ----

    /** Each user's paired SaaS user, or a SaaS copy of a user that has none. */
    public static com.tencent.wework.foundation.model.User[] convertToSaasModelUserList(User[] users) {
        if (users == null) {
            return null;
        }
        com.tencent.wework.foundation.model.User[] result = new com.tencent.wework.foundation.model.User[users.length];
        for (int i = 0; i < users.length; i++) {
            User user = users[i];
            if (user == null) {
                continue;
            }
            result[i] = user.getSaasUser() != null ? user.getSaasUser()
                    : new com.tencent.wework.foundation.model.User(covertToSaasPbUser(user.getInfo()));
        }
        return result;
    }

    /** The local user cached for each SaaS user (see CloudServiceUtil), else a SaaS-only local user. */
    public static User[] convertToLocalModelUserList(com.tencent.wework.foundation.model.User[] users) {
        if (users == null) {
            return null;
        }
        User[] result = new User[users.length];
        for (int i = 0; i < users.length; i++) {
            com.tencent.wework.foundation.model.User saasUser = users[i];
            if (saasUser == null) {
                continue;
            }
            User cached = CloudServiceUtil.getCachedLocalUser(saasUser.getRemoteId());
            result[i] = cached != null ? cached : new User(saasUser);
        }
        return result;
    }

    // ---- conversations ----

    public static com.tencent.wework.foundation.model.Conversation convertToSaasModelConversation(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        if (conversation.getSaasConversation() != null) {
            return conversation.getSaasConversation();
        }
        return new com.tencent.wework.foundation.model.Conversation(covertToSaasPbConversation(conversation.getInfo()));
    }

    public static Conversation convertToLocalModelConversation(com.tencent.wework.foundation.model.Conversation conversation) {
        return conversation == null ? null : conversation.toLocalConversation();
    }

    public static Conversation[] convertToLocalModelConversationList(com.tencent.wework.foundation.model.Conversation[] conversations) {
        if (conversations == null) {
            return null;
        }
        Conversation[] result = new Conversation[conversations.length];
        for (int i = 0; i < conversations.length; i++) {
            result[i] = convertToLocalModelConversation(conversations[i]);
        }
        return result;
    }

    // ---- messages ----

    public static com.tencent.wework.foundation.model.Message convertToSaasModelMessage(Message message) {
        if (message == null) {
            return null;
        }
        if (message.getSaasMessage() != null) {
            return message.getSaasMessage();
        }
        return new com.tencent.wework.foundation.model.Message(covertToSaasPbMessage(message.getInfo()));
    }

    public static com.tencent.wework.foundation.model.Message[] convertToSaasModelMessageList(Message[] messages) {
        if (messages == null) {
            return null;
        }
        com.tencent.wework.foundation.model.Message[] result = new com.tencent.wework.foundation.model.Message[messages.length];
        for (int i = 0; i < messages.length; i++) {
            result[i] = convertToSaasModelMessage(messages[i]);
        }
        return result;
    }

    public static Message convertToLocalModelMessage(com.tencent.wework.foundation.model.Message message) {
        return message == null ? null : new Message(message);
    }

    public static Message[] convertToLocalModelMessageList(com.tencent.wework.foundation.model.Message[] messages) {
        if (messages == null) {
            return null;
        }
        Message[] result = new Message[messages.length];
        for (int i = 0; i < messages.length; i++) {
            result[i] = convertToLocalModelMessage(messages[i]);
        }
        return result;
    }

    // ---- search results ----

    /** The found SaaS users as local users; a null result gives an empty one. */
    public static SearchUserResult convertToLocalSearchResult(
            com.tencent.wework.foundation.logic.search.SearchUserResult saasResult) {
        java.util.List<com.tencent.wework.foundation.model.User> users = new java.util.ArrayList<>();
        if (saasResult != null) {
            com.tencent.wework.foundation.logic.search.PageIterator it = saasResult.iterator();
            while (it.hasNext()) {
                for (Object o : it.nextPage()) {
                    users.add(((com.tencent.wework.foundation.logic.search.SearchedUser) o).getUser());
                }
            }
        }
        SearchUserResult result = new SearchUserResult(convertToLocalModelUserList(
                users.toArray(new com.tencent.wework.foundation.model.User[0])));
        result.setSaasSearchUserResult(saasResult);
        return result;
    }

    /** The found SaaS messages as local messages; a null result gives an empty one. */
    public static SearchMessageResult convertToLocalModelSearchMessageResult(
            com.tencent.wework.foundation.logic.search.SearchMessageResult saasResult) {
        java.util.List<Message> messages = new java.util.ArrayList<>();
        if (saasResult != null) {
            com.tencent.wework.foundation.logic.search.PageIterator it = saasResult.iterator();
            while (it.hasNext()) {
                for (Object o : it.nextPage()) {
                    messages.add(convertToLocalModelMessage((com.tencent.wework.foundation.model.Message) o));
                }
            }
        }
        SearchMessageResult result = new SearchMessageResult(messages.toArray(new Message[0]));
        result.setSaasSearchMessageResult(saasResult);
        return result;
    }

    // ---- real name ----

    /** The SaaS core's serialized Common.IDCardInfo as the local model; null for none or bad data. */
    public static IDCardInfo convertToLocalIDCardInfo(byte[] info) {
        if (info == null || info.length == 0) {
            return null;
        }
        try {
            Common.IDCardInfo card = Common.IDCardInfo.parseFrom(info);
            return new IDCardInfo(card.name, card.idCardNum);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }
}
