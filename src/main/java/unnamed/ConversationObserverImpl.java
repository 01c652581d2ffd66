/*
 * Mirrors conversation observer callbacks into the app's own model. Most handlers rewrap the raw
 * Conversation through ConversationManager.wrapConversation and update MessageListStore or the
 * manager's list. Where needed they persist, then post integer-coded events on the engine's
 * mEventCenter, the global event center or the app event bus. Most handlers wrap before posting,
 * so the manager's entry is already updated when the event goes out. Adding members takes two
 * steps: same-corp users are gathered from the cache and refreshed into the local cache, and
 * MemberRefreshCallback then finishes the work.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.setting.model.SettingEngine;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMail;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.observer.IConversationObserver;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.tencent.weworklocal.msg.api.IConversation;

import java.util.ArrayList;
import java.util.HashSet;

class ConversationObserverImpl
implements IConversationObserver {
    final ConversationManager engine;

    ConversationObserverImpl(ConversationManager conversationManager) {
        this.engine = conversationManager;
    }

    @Override
    public void onModifyName(Conversation conversation) {
        // Posts code 101 on the engine's conversation topic and code 100 on the global list topic,
        // so subscribers to both topics learn of the rename.
        this.engine.wrapConversation(conversation);
        AppLog.d("ConversationEngine", "OnModifyName");
        this.engine.mEventCenter.post("event_topic_conversation_updata", 101, 0, 0, conversation);
        GlobalEventCenter.getInstance().post("event_topic_conversation_list_updata", 100, 0, 0, null);
    }

    @Override
    public void onPropertyChanged(Conversation conversation) {
        long l = System.currentTimeMillis();
        // The whole update runs inside one SettingEngine batch, and the start time feeds the
        // elapsed value in the log.
        SettingEngine.beginBatch();
        ConversationItem conversation2 = this.engine.wrapConversation(conversation);
        this.engine.refreshEntry(conversation2);
        // A null or hidden wrapped entry skips the access$31100 step. It still goes through
        // refreshEntry, the change notification and event 102.
        if (conversation2 != null && !conversation2.isHidden()) {
            ConversationManager.access$31100(this.engine, conversation2, true);
        }
        AppLog.d("ConversationEngine", "onPropertyChanged:", System.currentTimeMillis() - l, " IConversationObserver",
                "conversationId", ConversationItem.conversationIdOf(conversation), "lastMessageId",
                MessageItem.getConversationType(conversation.getInfo().lastMessage),
                MessageItem.getMessageRemoteId(conversation.getInfo().lastMessage), "member count",
                ConversationItem.memberCountOf(conversation), "orderType ", ConversationItem.orderTypeOf(conversation),
                "systemTagId ", ConversationItem.systemTagIdOf(conversation), "extendSystemTagIds ",
                ConversationItem.extendSystemTagIdsOf(conversation));
        this.engine.notifyConversationsChanged();
        this.engine.mEventCenter.post("event_topic_conversation_updata", 102, 0, 0, conversation);
        SettingEngine.endBatch();
    }

    @Override
    public void onSetTop(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        this.engine.wrapConversation(conversation);
        this.engine.notifyConversationsChanged();
        // The stickied flag travels as the first int argument of event 103: 1 when stickied, 0
        // otherwise.
        boolean bl2 = conversation.getInfo().isStickied;
        AppLog.d("ConversationEngine", "OnSetTop", bl2);
        this.engine.mEventCenter.post("event_topic_conversation_updata", 103, bl2 ? 1 : 0, 0, conversation);
    }

    @Override
    public void onAddMessages(Conversation conversation, Message[] messageArray, boolean bl) {
        Message[] messageArray2 = messageArray;
        ConversationItem conversation2 = this.engine.wrapConversation(conversation);
        // Messages go to the store under the wrapped item's id and then to ActionDispatcher, and
        // only after that is the list update event posted.
        MessageListStore.getInstance().addMessages(conversation2.getId(), ConversationItem.conversationTypeOf(conversation), messageArray2);
        String string = "ConversationEngine";
        StringBuilder stringBuilder = new StringBuilder().append("onAddMessages, size: ");
        // A null array is logged as size 0.
        int n = messageArray2 == null ? 0 : messageArray2.length;
        AppLog.log(4, string, stringBuilder.append(n).append(", conv: ").append(conversation).toString());
        ActionDispatcher.getInstance().dispatchMessages(conversation2.getId(), messageArray);
        boolean bl2 = false;
        // Only a one-message batch can mark the event as outgoing. For example, one outgoing
        // message posts 113 with 1, while any other count posts 113 with 0.
        if (1 == AppContext.countOf(messageArray)) {
            Message message = AppContext.firstOf(messageArray);
            bl2 = MessageItem.isOutgoing(message);
        }
        int n3 = bl2 ? 1 : 0;
        AppContext.getEventBus().post("topic_message_list_update", 113, n3, 0, conversation2.getMessageListKey());
    }

    @Override
    public void onRemoveMessages(Conversation conversation, Message[] messageArray) {
        AppLog.d("ConversationEngine", "onRemoveMessages size ", messageArray == null ? 0 : messageArray.length);
        // When AppContext.isEmpty reports the array empty, nothing is removed and no mail work
        // happens.
        if (AppContext.isEmpty(messageArray)) {
            return;
        }
        // Message ids are collected into a set sized to the batch, so duplicate ids collapse
        // before the store removal.
        HashSet<Long> hashSet = new HashSet<Long>(AppContext.countOf(messageArray));
        for (Message message : messageArray) {
            hashSet.add(MessageItem.getMessageId(message));
        }
        MessageListStore.getInstance().removeMessages(ConversationItem.localIdOf(conversation), hashSet);
        // The first message alone decides whether the batch is treated as mail, and mail deletion
        // also needs a logged-in mail account.
        if (MessageItem.isMail(messageArray[0]) && AccountUtil.isMailLoggedIn()) {
            ArrayList<String> arrayList = new ArrayList<String>();
            for (Message message2 : messageArray) {
                // Each message is parsed on its own. One that fails to parse is logged and
                // skipped, so the remaining mail ids still reach DeleteMails.
                try {
                    WwMail.NewMailTips newMailTips = WwMail.NewMailTips.parseFrom(message2.getInfo().content);
                    arrayList.add(StringUtil.safeString(newMailTips.mailid));
                }
                catch (Throwable throwable) {
                    AppLog.d("ConversationEngine", "onRemoveMessages mails ", throwable);
                }
            }
            AppLog.d("ConversationEngine", "onRemoveMessages mails ", arrayList);
            String[] stringArray = arrayList.toArray(new String[0]);
            // The collected ids are deleted through the current profile's mail service with a null
            // callback, so no result is awaited.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().DeleteMails(stringArray, null);
        }
    }

    @Override
    public void onRemoveAllMessages(Conversation conversation) {
        AppLog.d("ConversationEngine", "onRemoveAllMessages ", ConversationItem.localIdOf(conversation));
        // Clears the store for the conversation's local id, then posts code 100 on the bus with
        // that id boxed as a Long.
        MessageListStore.getInstance().clearConversation(ConversationItem.localIdOf(conversation));
        AppContext.getEventBus().post("topic_message_list_update", 100, 0, 0, Long.valueOf(ConversationItem.localIdOf(conversation)));
    }

    @Override
    public void onMessageStateChange(Conversation conversation, Message message, int n) {
        // The local id is read once and used for both the store update and event 116. The
        // conversation list is persisted last.
        long l = ConversationItem.localIdOf(conversation);
        this.engine.wrapConversation(conversation);
        MessageListStore.getInstance().updateMessage(l, ConversationItem.conversationTypeOf(conversation), message, true);
        AppContext.getEventBus().post("topic_message_list_update", 116, 0, 0, Long.valueOf(l));
        this.engine.persistConversations();
    }

    @Override
    public void onMessageUpdate(Conversation conversation, Message message) {
        if (message == null || message.getInfo() == null) {
            return;
        }
        Log.d("ConversationEngine", "onMessageUpdate conv: " + ConversationItem.conversationIdOf(conversation) + ", message: " + MessageItem.getMessageID(message));
        int n = message.getInfo().contentType;
        // Content types 525 and 530 take the same store-update path as onMessageStateChange, and
        // 2098 is parsed as a calendar notification. Any other type gets only the log line.
        if (n != 525 && n != 530) {
            if (n == 2098) {
                try {
                    // Parse or conversion failures are logged and swallowed, so a bad payload
                    // leaves the calendar unchanged and the observer keeps running.
                    WwRichmessage.CalendarNotifyMsg calendarNotifyMsg = WwRichmessage.CalendarNotifyMsg.parseFrom(message.getInfo().content);
                    WWCalendarInfo wWCalendarInfo = CalendarUtils.fromProtoCalendarInfo(calendarNotifyMsg.calendar);
                    CalendarManager.getInstance().update(wWCalendarInfo);
                }
                catch (Throwable throwable) {
                    AppLog.d("ConversationEngine", "onMessageUpdate calendar ", throwable);
                }
            }
        } else {
            long l = ConversationItem.localIdOf(conversation);
            this.engine.wrapConversation(conversation);
            MessageListStore.getInstance().updateMessage(l, ConversationItem.conversationTypeOf(conversation), message, true);
            AppContext.getEventBus().post("topic_message_list_update", 116, 0, 0, Long.valueOf(l));
            this.engine.persistConversations();
        }
    }

    @Override
    public void onAddMembers(Conversation conversation) {
        boolean bl = conversation == null;
        // Logs only whether the conversation is null before member syncing starts.
        AppLog.d("ConversationEngine", "onAddMembers conv", bl);
        this.syncMemberUsers(conversation);
    }

    /**
     * Gathers the users handed to refreshCloudToLocalCache. A member passes only if its cached
     * abstract exists, has a user, and that user reports isSaasLoginUserSameCorp.
     */
    private void syncMemberUsers(Conversation conversation) {
        Conversation conversation2 = conversation;
        WwConversation.ConvMember[] convMemberArray = conversation.getMembers();
        ArrayList arrayList = new ArrayList<>();
        // An exception partway through ends the loop but keeps the users already gathered, and the
        // refresh still runs with them.
        try {
            for (WwConversation.ConvMember convMember : convMemberArray) {
                ConversationDisplayInfo conversationDisplayInfo = IConversation.get().getUserAbstractFromCache(convMember.userRemoteId, conversation.isSaasConversation());
                if (conversationDisplayInfo == null || conversationDisplayInfo.getUser() == null || !conversationDisplayInfo.getUser().isSaasLoginUserSameCorp()) continue;
                arrayList.add(conversationDisplayInfo.getUser());
            }
        }
        catch (Exception exception) {
            AppLog.log(4, "ConversationEngine", "onAddMembers", exception);
        }
        // MemberRefreshCallback receives the conversation and the member array read above, so the
        // follow-up step works on those same members.
        this.engine.refreshCloudToLocalCache(arrayList, new MemberRefreshCallback(this, conversation2, convMemberArray));
    }

    @Override
    public void onRemoveMembers(Conversation conversation) {
        AppLog.d("ConversationEngine", "onRemoveMembers conv");
        this.handleRemoveMembers(conversation);
    }

    private void handleRemoveMembers(Conversation conversation) {
        long l = System.currentTimeMillis();
        int n = conversation.getMemberCount();
        // A conversation with more than 100 members skips the wrap, the cache clear and event 105,
        // and only logs the count and elapsed time. Exactly 100 members still take the full path.
        if (n > 100) {
            Logger.w("ConversationEngine", "onRemoveMembers: count", n, System.currentTimeMillis() - l);
            return;
        }
        this.engine.wrapConversation(conversation);
        // The store's member cache is cleared before event 105 is posted.
        MessageListStore.getInstance().clearMembersCache(ConversationItem.localIdOf(conversation));
        this.engine.mEventCenter.post("event_topic_conversation_updata", 105, 0, 0, conversation);
        AppLog.w("ConversationEngine", "onRemoveMembers: ", ConversationItem.conversationIdOf(conversation), "count", n, System.currentTimeMillis() - l);
    }

    @Override
    public void onSetShield(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        // The inactive flag is read before wrapping and sent as the first int of event 107. The
        // list is persisted between the wrap and the post.
        boolean bl2 = conversation.getIsInactive();
        AppLog.d("ConversationEngine", "onSetShield", "getConversationId", ConversationItem.conversationIdOf(conversation), "getIsInactive: ", bl2);
        this.engine.wrapConversation(conversation);
        this.engine.persistConversations();
        this.engine.mEventCenter.post("event_topic_conversation_updata", 107, bl2 ? 1 : 0, 0, conversation);
    }

    @Override
    public void onUnReadCountChanged(Conversation conversation, int n, int n2, boolean bl) {
        // When the new count n2 drops below 1, access$31700 runs before the wrap. For example, a
        // change from 3 to 0 triggers it, but 3 to 1 does not.
        if (n2 < 1) {
            ConversationManager.access$31700(this.engine, conversation);
        }
        ConversationItem conversation2 = this.engine.wrapConversation(conversation);
        GlobalEventCenter.getInstance().post("event_topic_conversation_list_updata", 100, 0, 0, null);
        // refreshUnread runs only when bl is false, while the global list event is posted in both
        // cases.
        if (!bl) {
            this.engine.refreshUnread(conversation2);
        }
        AppLog.log(4, "ConversationEngine", "OnUnReadCountChanged oldCount: " + n + " newCount: " + n2 + ", convsationId: " + ConversationItem.localIdOf(conversation) + "  quietly = " + bl);
    }

    @Override
    public void onSetAllBan(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        // onSetAllBan, onSetOwnerManager, onSetMembersBan and onChangeOwner follow one pattern:
        // wrap, notify, then post codes 113 to 116 on the engine's topic and code 100 on the
        // global list topic.
        this.engine.wrapConversation(conversation);
        this.engine.notifyConversationsChanged();
        AppLog.d("ConversationEngine", "onSetAllBan");
        this.engine.mEventCenter.post("event_topic_conversation_updata", 113, 0, 0, conversation);
        GlobalEventCenter.getInstance().post("event_topic_conversation_list_updata", 100, 0, 0, null);
    }

    @Override
    public void onSetOwnerManager(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        this.engine.wrapConversation(conversation);
        this.engine.notifyConversationsChanged();
        boolean bl = conversation.getInfo().isStickied;
        AppLog.d("ConversationEngine", "onSetOwnerManager", conversation.getIsOwnerManagerOnly());
        this.engine.mEventCenter.post("event_topic_conversation_updata", 114, 0, 0, conversation);
        GlobalEventCenter.getInstance().post("event_topic_conversation_list_updata", 100, 0, 0, null);
    }

    @Override
    public void onSetMembersBan(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        this.engine.wrapConversation(conversation);
        this.engine.notifyConversationsChanged();
        boolean bl = conversation.getInfo().isStickied;
        AppLog.d("ConversationEngine", "onSetMembersBan");
        this.engine.mEventCenter.post("event_topic_conversation_updata", 115, 0, 0, conversation);
        GlobalEventCenter.getInstance().post("event_topic_conversation_list_updata", 100, 0, 0, null);
    }

    @Override
    public void onChangeOwner(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        this.engine.wrapConversation(conversation);
        this.engine.notifyConversationsChanged();
        boolean bl = conversation.getInfo().isStickied;
        AppLog.d("ConversationEngine", "onChangeOwner");
        this.engine.mEventCenter.post("event_topic_conversation_updata", 116, 0, 0, conversation);
        GlobalEventCenter.getInstance().post("event_topic_conversation_list_updata", 100, 0, 0, null);
    }

    @Override
    public void onTypingStateUpdate(Conversation conversation) {
        // Only the ConversationID goes with event 117, posted on the app event bus rather than the
        // engine's center, and the conversation is not rewrapped.
        ConversationID conversationID = ConversationItem.conversationIdOf(conversation);
        AppLog.d("ConversationEngine", "onTypingStateUpdate", conversationID);
        AppContext.getEventBus().post("event_topic_conversation_updata", 117, 0, 0, conversationID);
    }

    @Override
    public void onSetCollect(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        this.engine.wrapConversation(conversation);
        this.engine.notifyConversationsChanged();
        // Each link of the chain is null-checked, so missing info or extras reads as not collected
        // and sends 0 with event 118.
        boolean bl = conversation.getInfo() != null && conversation.getInfo().extras != null && conversation.getInfo().extras.isCollected;
        Log.d("ConversationEngine", "onSetCollect: " + bl);
        this.engine.mEventCenter.post("event_topic_conversation_updata", 118, bl ? 1 : 0, 0, conversation);
    }

    @Override
    public void onSetConfirmAddMember(Conversation conversation) {
        // This event only logs and changes no state.
        AppLog.d("ConversationEngine", "onSetConfirmAddMember conv: " + ConversationItem.conversationIdOf(conversation));
    }

    @Override
    public void onMeetingBarUpdated(Conversation conversation) {
        AppLog.i("ConversationEngine", "on meeting_bar updated conv conversation_engine");
        // A meeting-bar conversation updates an existing entry through updateConversations, and
        // any other is added as new. Both paths then persist and call
        // MeetingBarManager.notifyUpdated.
        if (ConversationManager.isMeetingBar(conversation)) {
            this.engine.updateConversations(new Conversation[]{conversation}, false);
        } else {
            this.engine.addConversations(new Conversation[]{conversation});
        }
        this.engine.persistConversations();
        MeetingBarManager.notifyUpdated();
        AppLog.i("ConversationEngine", "onMeetingBarUpdated finish");
    }

    @Override
    public void onSetOpenNickName(Conversation conversation) {
        AppLog.d("ConversationEngine", "onSetOpenNickName conv: " + ConversationItem.conversationIdOf(conversation));
    }

    @Override
    public void onDraftDidChange(Conversation conversation) {
        // Draft changes go straight to access$32200, with no wrap or event posted here.
        ConversationManager.access$32200(this.engine, conversation);
    }
}
