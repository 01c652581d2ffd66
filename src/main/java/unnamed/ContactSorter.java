package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the members of the conversation being worked on (set by reloadConversation) for the
 * member lists and the chat.
 */
public class ContactSorter {
    private static final ContactSorter sInstance = new ContactSorter();

    private long conversationId;

    private ContactSorter() {
    }

    public static ContactSorter getInstance() {
        return sInstance;
    }

    /** Makes the conversation the one worked on. */
    public void reloadConversation(long conversationId) {
        this.conversationId = conversationId;
    }

    /** How many admins a group may have besides its owner. */
    private static final int MAX_SUB_ADMIN_COUNT = 3;

    public static int getMaxSubAdminCount() {
        return MAX_SUB_ADMIN_COUNT;
    }

    public long getCurrentUserId() {
        return AccountUtil.getCurrentVid();
    }

    private Conversation2 conversation() {
        return conversationId == 0L ? null : ConversationManager.getInstance().getConversation(conversationId);
    }

    /** Whether the conversation worked on has more than one admin (the mute notices name them all). */
    public boolean hasMultiAdmin() {
        Conversation2 conversation = conversation();
        return conversation != null && conversation.getInfo().admins != null && conversation.getInfo().admins.length > 1;
    }

    /** Whether the user is an admin of the conversation worked on. */
    public boolean isGroupAdmin(long vid) {
        Conversation2 conversation = conversation();
        if (conversation != null && conversation.getInfo().admins != null) {
            for (long admin : conversation.getInfo().admins) {
                if (admin == vid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The admins of the conversation worked on, as rows (they count against the admin limit). */
    public List<ContactItem> getExtraSelectedItems() {
        List<ContactItem> items = new ArrayList<>();
        Conversation2 conversation = conversation();
        if (conversation != null && conversation.getInfo().admins != null) {
            for (long admin : conversation.getInfo().admins) {
                items.add(new ContactItem(1, ConversationManager.findUser(admin), false));
            }
        }
        return items;
    }

    /** The members in the order the owner set (manual sort); null when the conversation has none. */
    public List<ContactItem> getManualSortedItems() {
        Conversation2 conversation = conversation();
        if (conversation == null || !conversation.getInfo().isManualSort) {
            return null;
        }
        List<ContactItem> items = new ArrayList<>();
        for (long vid : conversation.getMemberIds()) {
            items.add(new ContactItem(1, ConversationManager.findUser(vid), false));
        }
        return items;
    }

    /**
     * A new list: the rows that are not users first, in their order, then the users A-Z by the
     * pinyin of their names (names of no letter last); the first user of each letter carries it
     * as its section (mSectionIndex), the others none.
     */
    public static List<ContactItem> sortByAZComparator(List<ContactItem> list) {
        List<ContactItem> others = new ArrayList<>();
        List<ContactItem> users = new ArrayList<>();
        if (list != null) {
            for (ContactItem item : list) {
                (item != null && item.mType == 1 && item.mUser != null ? users : others).add(item);
            }
        }
        final Map<ContactItem, String> keys = new HashMap<>();
        for (ContactItem item : users) {
            String pinyin = DepartmentContactHelper.getAZCompareValue(item);
            char section = DepartmentContactHelper.getSectionChar(item);
            keys.put(item, (section == '\uff0a' ? "~" : "") + (pinyin == null ? "" : pinyin.toUpperCase(Locale.ROOT)));
        }
        Collections.sort(users, (a, b) -> keys.get(a).compareTo(keys.get(b)));
        String previous = null;
        for (ContactItem item : users) {
            String section = String.valueOf(DepartmentContactHelper.getSectionChar(item));
            item.mSectionIndex = section.equals(previous) ? null : section;
            previous = section;
        }
        others.addAll(users);
        return others;
    }

    /**
     * The conversation's members for picking among them: the signed-in user left out, the owner
     * and admins first under their own section, then the others A-Z (sortByAZComparator).
     */
    public static List<ContactItem> filterConversationMembers(List<ContactItem> list, long selfVid, long conversationId) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
        long[] admins = conversation == null || conversation.getInfo().admins == null ? new long[0] : conversation.getInfo().admins;
        List<ContactItem> managers = new ArrayList<>();
        List<ContactItem> rest = new ArrayList<>();
        if (list != null) {
            for (ContactItem item : list) {
                long vid = item != null && item.mType == 1 && item.mUser != null ? item.mUser.getRemoteId() : 0L;
                if (vid != 0L && vid == selfVid) {
                    continue;
                }
                boolean manager = vid != 0L && conversation != null
                        && (vid == conversation.getOwnerId() || Arrays.stream(admins).anyMatch(admin -> admin == vid));
                (manager ? managers : rest).add(item);
            }
        }
        for (int i = 0; i < managers.size(); i++) {
            managers.get(i).mSectionIndex = i == 0 ? AppContext.getString(com.zwfw.YueZhengYi.R.string.contact_loader_admin_section) : null;
        }
        managers.addAll(sortByAZComparator(rest));
        return managers;
    }

    // ---- the group settings: the operations on the conversation worked on ----

    /** The screens told of every change the operations below make, each while its activity lives. */
    private final java.util.Map<android.app.Activity, com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback> listeners =
            new java.util.WeakHashMap<>();

    /** The activity hears (onResult(0, conversation)) each change made here until it finishes. */
    public void addConversationListener(androidx.fragment.app.FragmentActivity activity,
            com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback listener) {
        if (listeners.put(activity, listener) == null) {
            activity.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    listeners.remove(activity);
                }
            });
        }
    }

    private void notifyChanged(com.tencent.weworklocal.foundation.model.Conversation changed) {
        for (java.util.Map.Entry<android.app.Activity, com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback> entry
                : new ArrayList<>(listeners.entrySet())) {
            if (entry.getKey().isFinishing()) {
                listeners.remove(entry.getKey());
            } else {
                entry.getValue().onResult(0, changed);
            }
        }
    }

    private com.tencent.weworklocal.foundation.model.Conversation nativeConversation() {
        Conversation2 conversation = conversation();
        return conversation == null ? null : conversation.getConversation();
    }

    /** The group's settings cannot be changed: the core has frozen it (inactive). */
    public boolean isLocked() {
        Conversation2 conversation = conversation();
        return conversation != null && conversation.getInfo().isInactive;
    }

    /** The user leaves the conversation worked on; the callback hears the core's answer. */
    public void exitConversation(final com.tencent.weworklocal.foundation.callback.IExitConversationCallback callback) {
        Logger2.i("GroupSettingEngine", "exitConversation", conversationId);
        com.tencent.weworklocal.foundation.logic.ConversationService.getService().ExitConversation(nativeConversation(),
                (errorCode, conversation, errMsg) -> {
                    callback.onResult(errorCode, conversation, errMsg);
                    if (errorCode == 0) {
                        notifyChanged(null);
                    }
                });
    }

    /** Renames the conversation worked on. */
    public void modifyName(String name, final com.tencent.weworklocal.foundation.callback.IModifyConversationNameCallback callback) {
        ConversationManager.modifyConversationName(nativeConversation(), name, (errorCode, conversation, errMsg) -> {
            callback.onResult(errorCode, conversation, errMsg);
            if (errorCode == 0) {
                notifyChanged(conversation);
            }
        });
    }

    /** Pins the conversation worked on to the top of the list, or unpins it. */
    public void setTop(boolean top, final com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback) {
        com.tencent.weworklocal.foundation.logic.ConversationService.getService().SetTop(nativeConversation(), top,
                (errorCode, conversation) -> operated(errorCode, conversation, callback));
    }

    /** Mutes the conversation worked on (do not disturb), or unmutes it. */
    public void setShield(boolean shield, final com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback) {
        com.tencent.weworklocal.foundation.logic.ConversationService.getService().SetShield(nativeConversation(), shield,
                (errorCode, conversation) -> operated(errorCode, conversation, callback));
    }

    /** Hands the conversation worked on to another member (only its owner may). */
    public void setRoomOwner(com.tencent.weworklocal.foundation.model.User user,
            final com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback) {
        com.tencent.weworklocal.foundation.logic.ConversationService.getService().SetRoomOwner(nativeConversation(), user,
                (errorCode, conversation) -> operated(errorCode, conversation, callback));
    }

    /** Adds the users to the conversation worked on. */
    public void addMembers(com.tencent.weworklocal.foundation.model.User[] users,
            final com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback) {
        com.tencent.weworklocal.foundation.logic.ConversationService.getService().AddMembers(nativeConversation(), users,
                new AddMembersCallback(this, (errorCode, conversation, errMsg) -> operated(errorCode, conversation, callback)));
    }

    /** Removes the users from the conversation worked on (its owner or an admin may). */
    public void removeMembers(com.tencent.weworklocal.foundation.model.User[] users,
            final com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback) {
        com.tencent.weworklocal.foundation.logic.ConversationService.getService().RemoveMembers(nativeConversation(), users,
                (errorCode, conversation, errMsg) -> operated(errorCode, conversation, callback));
    }

    private void operated(int errorCode, com.tencent.weworklocal.foundation.model.Conversation conversation,
            com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback) {
        Logger2.i("GroupSettingEngine", "operated", conversationId, errorCode);
        callback.onResult(errorCode, conversation);
        if (errorCode == 0) {
            notifyChanged(conversation);
        }
    }

    /** Whether the conversation worked on is an external one (with users of other corps). */
    public boolean isExternal() {
        return conversationId != 0L && ConversationManager.getInstance().isExternal(conversationId);
    }

    // ---- the group's admins (the sub-admin screens) ----

    /** Whether the user may set the admins of the conversation worked on: its owner may. */
    public boolean canShowSubAdmin() {
        Conversation2 conversation = conversation();
        return conversation != null && conversation.isOwner();
    }

    /** The admins' description (what admins may do, how many) is left out for a user who cannot set them. */
    public boolean isDescHidden() {
        return !canShowSubAdmin();
    }

    /**
     * Changes the admins of the conversation worked on: chooser 0 adds the users, 1 removes them.
     * The core gets the whole new admin list (SubAdminCallback); the callback hears its error code.
     */
    public void applyChange(int chooser, List<com.tencent.weworklocal.foundation.model.User> users,
            com.tencent.weworklocal.foundation.callback.ICommonResultCallback callback) {
        Conversation2 conversation = conversation();
        java.util.Set<Long> admins = new java.util.LinkedHashSet<>();
        if (conversation != null && conversation.getInfo().admins != null) {
            for (long admin : conversation.getInfo().admins) {
                admins.add(admin);
            }
        }
        if (users != null) {
            for (com.tencent.weworklocal.foundation.model.User user : users) {
                if (chooser == 0) {
                    admins.add(user.getRemoteId());
                } else {
                    admins.remove(user.getRemoteId());
                }
            }
        }
        List<com.tencent.weworklocal.foundation.model.User> list = new ArrayList<>();
        for (long vid : admins) {
            list.add(ConversationManager.findUser(vid));
        }
        Logger2.i("GroupSettingEngine", "setSubAdmin", conversationId, chooser, admins);
        com.tencent.weworklocal.foundation.logic.ConversationService.getService().SetGroupSubAdmin(getMaxSubAdminCount(),
                conversation == null ? null : conversation.getConversation(),
                list.toArray(new com.tencent.weworklocal.foundation.model.User[0]), new SubAdminCallback(this, callback));
    }

    // ---- the financial agreement list ----

    /** The order of the rows the list last showed, by vid (0 for a row that is not a user). */
    private final List<Long> savedOrder = new ArrayList<>();

    /** Whether the owner ordered the members of the conversation worked on by hand. */
    public boolean isManualSort() {
        Conversation2 conversation = conversation();
        return conversation != null && conversation.isManualSort();
    }

    /** The members of the conversation worked on, in its order; null without a conversation. */
    public List<com.tencent.weworklocal.foundation.model.pb.WwConversation.ConvMember> getConvMembers() {
        Conversation2 conversation = conversation();
        if (conversation == null || conversation.getConversation() == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(conversation.getConversation().getMembers()));
    }

    /** The signed-in user's vid. */
    public long getSelfVid() {
        return getCurrentUserId();
    }

    /** Keeps the order the list shows now. */
    public void saveContactOrder(List<ContactItem> items) {
        savedOrder.clear();
        for (ContactItem item : items) {
            savedOrder.add(item != null && item.mUser != null ? item.mUser.getRemoteId() : 0L);
        }
    }

    /**
     * A new list of the conversation's members: the signed-in user first, then the owner and the
     * admins, then the others A-Z (sortByAZComparator).
     */
    public static List<ContactItem> sortContacts(List<ContactItem> list, long selfVid, long conversationId) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
        long[] admins = conversation == null || conversation.getInfo().admins == null ? new long[0] : conversation.getInfo().admins;
        List<ContactItem> self = new ArrayList<>();
        List<ContactItem> managers = new ArrayList<>();
        List<ContactItem> rest = new ArrayList<>();
        for (ContactItem item : list) {
            long vid = item != null && item.mType == 1 && item.mUser != null ? item.mUser.getRemoteId() : 0L;
            if (vid != 0L && vid == selfVid) {
                self.add(item);
            } else if (vid != 0L && conversation != null
                    && (vid == conversation.getOwnerId() || Arrays.stream(admins).anyMatch(admin -> admin == vid))) {
                managers.add(item);
            } else {
                rest.add(item);
            }
        }
        self.addAll(managers);
        self.addAll(sortByAZComparator(rest));
        return self;
    }

    /** Whether the user's row shows the identity icon: the owner or an admin of the conversation worked on. */
    public boolean hasIdentityIcon(com.tencent.weworklocal.foundation.model.User user) {
        Conversation2 conversation = conversation();
        return user != null && conversation != null
                && (user.getRemoteId() == conversation.getOwnerId() || isGroupAdmin(user.getRemoteId()));
    }

    /** Hands the result to the callback on the main thread after delayMillis (a dialog's answer). */
    public static void postResult(ContactSorter sorter,
            com.tencent.weworklocal.foundation.callback.ICommonResultCallback callback, int errorCode, long delayMillis) {
        ThreadUtil2.runOnMainThread(new ResultCallbackTask(sorter, callback, errorCode), delayMillis);
    }
}
