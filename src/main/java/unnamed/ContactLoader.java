package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Loads the picker's lists that are not the org tree (group chats, a conversation's members),
 * makes the special rows above a list (folders, actions, select all) and tells them apart.
 */
public class ContactLoader {
    private static final String TAG = "ContactLoader";

    /** Special rows of the picker besides ContactItem.SpecialId's. */
    public static final long MULTI_FORWARD = -200017L;
    public static final long RECENT_FOLDER = -200036L;
    public static final long TAG_FOLDER = -200022L;

    /** A loaded list with its A-Z index titles (null when the list has none). */
    public interface ContactLoadListener {
        void onContactsLoaded(List<ContactItem> items, List<String> indexTitles);
    }

    private ContactLoader() {
    }

    // ---- loading ----

    /** The user's group conversations (those the filter accepts; null: all), in the core's order. */
    public static void loadGroupConversations(DataSearchHelper.ResultFilter filter, ContactLoadListener listener) {
        loadConversations(conversation -> conversation.isGroup() && (filter == null || filter.accept(conversation)), listener);
    }

    /**
     * The members of the conversation (its local id) as user rows, the signed-in user left out
     * with excludeSelf; withIndexTitles sorts them A-Z and gives the index titles.
     */
    public static void loadConversationMembers(long conversationId, boolean excludeSelf, boolean withIndexTitles,
            ContactLoadListener listener) {
        List<ContactItem> items = new ArrayList<>();
        Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
        if (conversation != null) {
            for (long vid : conversation.getMemberIds()) {
                if (!excludeSelf || vid != AccountUtil.getCurrentVid()) {
                    items.add(new ContactItem(1, ConversationManager.findUser(vid), false));
                }
            }
        }
        if (withIndexTitles) {
            items = ContactSorter.sortByAZComparator(items);
            listener.onContactsLoaded(items, buildIndexTitles(items));
        } else {
            listener.onContactsLoaded(items, null);
        }
    }

    /** The user's conversations, single and group, newest first (the core's order), the dismissed ones left out. */
    public static void loadRecentConversations(ContactLoadListener listener) {
        loadConversations(conversation -> true, listener);
    }

    /** The user's conversations the test takes, as conversation rows in the core's order; the dismissed ones left out. */
    private static void loadConversations(Predicate<Conversation2> test, ContactLoadListener listener) {
        ConversationService.getService().GetConversationList((errorCode, conversations) -> {
            List<ContactItem> items = new ArrayList<>();
            for (int i = 0; conversations != null && i < conversations.length; i++) {
                Conversation2 conversation = new Conversation2(conversations[i]);
                if (!conversation.isDismissed() && test.test(conversation)) {
                    items.add(new ContactItem(3, conversation, false));
                }
            }
            Logger2.d(TAG, "loadConversations", errorCode, items.size());
            listener.onContactsLoaded(items, null);
        });
    }

    /**
     * Fills the first page of the scenes whose page lists what its host hands it: forwarding (102)
     * lists the leading rows and the recent conversations, the member scenes (103, 110, 2001,
     * 2002) the conversation's members. The other scenes' pages load the org tree themselves.
     */
    public static void loadFirstPage(CommonSelectFragment.SelectParams params, CommonSelectFragment fragment) {
        switch (params.sceneType) {
            case 102:
                loadRecentConversations(new ContactListWithGroupCallback(params, false, fragment));
                break;
            case 103:
            case 110:
            case 2001:
            case 2002:
                loadConversationMembers(params.conversationId, true, true,
                        new ContactListWithMemberCallback(params, false, fragment));
                break;
            default:
                break;
        }
    }

    // ---- the rows above a list ----

    /** The folder rows the params switch on (those the picker opens a page for), then the option rows. */
    public static List<ContactItem> getLeadingItems(CommonSelectFragment.SelectParams params, boolean includeAll, int count) {
        List<ContactItem> items = new ArrayList<>();
        addIf(items, params.showFrameworkFolder, ContactItem.SpecialId.ORG, R.string.contact_loader_org);
        addIf(items, params.showStarContactFolder, ContactItem.SpecialId.FAVORITES, R.string.contact_loader_favorites);
        addIf(items, params.showCustomerFolder, ContactItem.SpecialId.OUTSIDE_CONTACTS, R.string.contact_loader_outside);
        addIf(items, params.showExternalFolder, ContactItem.SpecialId.EXTERNAL_FOLDER, R.string.contact_loader_external);
        addIf(items, params.showCircleCorpFolder, ContactItem.SpecialId.CIRCLE_CORP, R.string.contact_loader_circle_corp);
        addIf(items, params.showGroupConvFolder && !params.forceHideGroupConversationFolder, ContactItem.SpecialId.GROUP_CHATS,
                R.string.contact_item_section_group);
        items.addAll(getOptionItems(params, includeAll, count));
        return items;
    }

    /**
     * The action rows the params switch on (create a conversation, pick several to forward to,
     * invite WeChat friends) and, with includeAll and a list of count rows, the select-all row.
     */
    public static List<ContactItem> getOptionItems(CommonSelectFragment.SelectParams params, boolean includeAll, int count) {
        List<ContactItem> items = new ArrayList<>();
        addIf(items, params.showCreateNewConversationItem, ContactItem.SpecialId.CREATE_CONVERSATION,
                R.string.contact_loader_create_conversation);
        addIf(items, params.sceneType == 102 && params.multiSelectWhenCreateNewConversation && !params.multiSelect,
                MULTI_FORWARD, R.string.contact_loader_multi_forward);
        addIf(items, params.showInviteWechat, ContactItem.SpecialId.WX_INVITE, R.string.contact_loader_wx_invite);
        if (includeAll && count > 0) {
            items.add(new ContactItem(ContactItem.SpecialId.SELECT_ALL, ContactItem.VIEW_TYPE_ITEM,
                    AppContext.getString(R.string.contact_list_item_action_group_mail_select_all, count)));
        }
        return items;
    }

    private static void addIf(List<ContactItem> items, boolean show, long id, int titleRes) {
        if (show) {
            items.add(new ContactItem(id, ContactItem.VIEW_TYPE_ITEM, AppContext.getString(titleRes)));
        }
    }

    /** After an org sync: the departments, paths and party members kept for the lists are dropped. */
    public static void reload() {
        ListStateHelper.clearCache();
    }

    // ---- index titles ----

    /** The section titles the rows carry (mSectionIndex), in list order, each once. */
    public static ArrayList<String> buildIndexTitles(List<ContactItem> items) {
        ArrayList<String> titles = new ArrayList<>();
        if (items != null) {
            for (ContactItem item : items) {
                if (item != null && item.mSectionIndex != null && !titles.contains(item.mSectionIndex)) {
                    titles.add(item.mSectionIndex);
                }
            }
        }
        return titles;
    }

    /** As buildIndexTitles, for a conversation's members: the owner's and admins' section comes first. */
    public static ArrayList<String> buildConversationIndexTitles(List<ContactItem> items, long conversationId) {
        ArrayList<String> titles = buildIndexTitles(items);
        String adminSection = AppContext.getString(R.string.contact_loader_admin_section);
        if (titles.remove(adminSection)) {
            titles.add(0, adminSection);
        }
        return titles;
    }

    // ---- what a row is ----

    /** A special row (type 4) of that id. */
    public static boolean isItemWithId(ContactItem item, long id) {
        return item != null && item.mType == 4 && item.getItemId() == id;
    }

    public static boolean isSpecialEntry(ContactItem item, long id) {
        return isItemWithId(item, id);
    }

    public static boolean isCreateConversationItem(ContactItem item) {
        return isItemWithId(item, ContactItem.SpecialId.CREATE_CONVERSATION);
    }

    public static boolean isMultiForwardItem(ContactItem item) {
        return isItemWithId(item, MULTI_FORWARD);
    }

    public static boolean isFolderItem(ContactItem item) {
        return item != null && item.mType == 4 && ContactItem.SpecialId.isFolderId(item.getItemId());
    }

    public static boolean isSelectAllItem(ContactItem item) {
        return isItemWithId(item, ContactItem.SpecialId.SELECT_ALL);
    }

    /** An action row the host handles (add a friend by phone or mail). */
    public static boolean isActionItem(ContactItem item) {
        return isItemWithId(item, ContactItem.SpecialId.ADD_FRIEND);
    }

    /** Any action row (create, multi-forward, WeChat invite or share, add friend, select all). */
    public static boolean isActionEntry(ContactItem item) {
        return item != null && item.mType == 4
                && (ContactItem.SpecialId.isActionId(item.getItemId()) || item.getItemId() == MULTI_FORWARD);
    }

    public static boolean isRecentEntry(ContactItem item) {
        return isItemWithId(item, RECENT_FOLDER);
    }

    public static boolean isGroupEntry(ContactItem item) {
        return isItemWithId(item, ContactItem.SpecialId.GROUP_CHATS);
    }

    public static boolean isTagEntry(ContactItem item) {
        return isItemWithId(item, TAG_FOLDER);
    }
}
