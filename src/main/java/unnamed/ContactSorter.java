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

    /** Whether the conversation worked on is an external one (with users of other corps). */
    public boolean isExternal() {
        return conversationId != 0L && ConversationManager.getInstance().isExternal(conversationId);
    }
}
