package com.tencent.wework.contact.controller;

import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.search.PageIterator;
import com.tencent.weworklocal.foundation.logic.search.SearchConversationResult;
import com.tencent.weworklocal.foundation.logic.search.SearchMessageResult;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.GlobalSearchCache;
import unnamed.Logger2;
import unnamed.StringUtil;

/**
 * The search of CommonSearchFragment. A key is looked up locally first (the corp's users, the
 * user's conversations and their text messages, in one call of the core), then, when asked
 * (searchServer), the core's users once more. Each answer for the current key reaches the
 * Callback with all results so far; answers for an older key are dropped. The flags record which
 * searches have answered: 1 local users, 2 the server's users, 4 conversations and messages. The
 * other scenes (the department search's users and departments, the outside contacts) go through
 * DataSearchHelper and answer user rows alone.
 */
public class CommonSearchEngine {
    private static final String TAG = "CommonSearchEngine";

    /** Where an answer came from (the callback's resultFrom). */
    public static final int FROM_LOCAL = 1;
    public static final int FROM_SERVER = 2;

    /** Scenes: 102 users, conversations and chat history; 107 the same with mail. */
    public static final int SCENE_ALL = 102;
    public static final int SCENE_ALL_WITH_MAIL = 107;
    /** Scenes of DataSearchHelper: 100 the org's users and departments; 111 the outside contacts. */
    public static final int SCENE_USERS_AND_DEPARTMENTS = 100;
    public static final int SCENE_EXTERNAL_CONTACTS = 111;

    public static final int FLAG_LOCAL_USERS = 1;
    public static final int FLAG_SERVER_USERS = 2;
    public static final int FLAG_CONVERSATIONS = 4;

    /** The answers; isFinished when nothing more comes for the key. */
    public interface Callback {
        void onSearchResult(List<ContactItem> userList, List<ContactItem> convList, List<ContactItem> chatHisList,
                int resultFrom, boolean isFinished);
    }

    /** The mail search (scene 107) looks in every folder, not only the inbox. */
    public boolean searchAllMail = true;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Callback mCallback;
    private String mSearchKey = "";
    private int mScene = SCENE_ALL;
    private int mSearchFlags;
    private int mErrorCode;
    private String mErrorMessage = "";
    private List<ContactItem> mUserResults = new ArrayList<>();
    private List<ContactItem> mConversationResults = new ArrayList<>();
    private List<ContactItem> mChatHistoryResults = new ArrayList<>();
    private List<ContactItem> mMailResults = new ArrayList<>();
    /** The search of the scenes other than 102 and 107; made on first use. */
    private DataSearchHelper mDataSearchHelper;

    public CommonSearchEngine(Callback callback) {
        mCallback = callback;
    }

    /**
     * Searches the key locally (serverOnly: the server's users alone). isFirst starts over: the
     * results of the previous key are dropped; a repeated search keeps them until the answers come.
     */
    public void search(String key, int scene, boolean serverOnly, boolean isFirst) {
        final String searchKey = key == null ? "" : key.trim();
        if (isFirst || !searchKey.equals(mSearchKey)) {
            reset();
        }
        mSearchKey = searchKey;
        mScene = scene;
        Logger2.d(TAG, "search", searchKey, "scene", scene, "serverOnly", serverOnly, "searchAllMail", searchAllMail);
        if (StringUtil.isEmpty(searchKey)) {
            return;
        }
        if (serverOnly) {
            searchServer();
            return;
        }
        if (scene != SCENE_ALL && scene != SCENE_ALL_WITH_MAIL) {
            if (scene == SCENE_EXTERNAL_CONTACTS) {
                dataSearchHelper().searchExternalContacts(searchKey);
            } else {
                dataSearchHelper().searchByType(searchKey, scene);
            }
            return;
        }
        GlobalSearchCache.Entry cached = GlobalSearchCache.get(searchKey);
        if (isFirst && cached != null) {
            // The key's last answer shows at once; the search below replaces it.
            mUserResults = new ArrayList<>(cached.users);
            mConversationResults = new ArrayList<>(cached.conversations);
            mChatHistoryResults = new ArrayList<>(cached.chatHistory);
            mHandler.post(() -> {
                if (searchKey.equals(mSearchKey) && mSearchFlags == 0 && mCallback != null) {
                    mCallback.onSearchResult(new ArrayList<>(mUserResults), new ArrayList<>(mConversationResults),
                            new ArrayList<>(mChatHistoryResults), FROM_LOCAL, false);
                }
            });
        }
        ConversationService.getService().SearchConversationsAndUsers(searchKey,
                (errorCode, errMsg, result) -> onUserResult(searchKey, errorCode, errMsg, result, FROM_LOCAL),
                (errorCode, result) -> onConversationResult(searchKey, result),
                (errorCode, result) -> onMessageResult(searchKey, result));
    }

    /** The outside contacts of the customer group groupId that hold the key. */
    public void searchInGroup(String key, long groupId) {
        reset();
        mSearchKey = key == null ? "" : key.trim();
        mScene = SCENE_EXTERNAL_CONTACTS;
        Logger2.d(TAG, "searchInGroup", mSearchKey, "group", groupId);
        if (!StringUtil.isEmpty(mSearchKey)) {
            dataSearchHelper().searchAGroupContacts(mSearchKey, groupId);
        }
    }

    /**
     * The server's users for the current key (the "search the network" step); the outside
     * contacts are searched in full locally.
     */
    public void searchServer() {
        final String searchKey = mSearchKey;
        if (StringUtil.isEmpty(searchKey) || mScene == SCENE_EXTERNAL_CONTACTS) {
            return;
        }
        Logger2.d(TAG, "searchServer", searchKey);
        if (mScene != SCENE_ALL && mScene != SCENE_ALL_WITH_MAIL) {
            if (searchKey.equals(dataSearchHelper().getSearchKey())) {
                dataSearchHelper().searchServer(false);
            }
            return;
        }
        DepartmentService.getDepartmentService().SearchUserAndDepartment(searchKey,
                (errorCode, errMsg, result) -> onUserResult(searchKey, errorCode, errMsg, result, FROM_SERVER), null);
    }

    /** Drops the answers still to come and the results. */
    public void cancel() {
        mSearchKey = "";
        reset();
        if (mDataSearchHelper != null) {
            mDataSearchHelper.cancelSearch();
        }
    }

    private DataSearchHelper dataSearchHelper() {
        if (mDataSearchHelper == null) {
            mDataSearchHelper = new DataSearchHelper(this::onDataSearchResult);
        }
        return mDataSearchHelper;
    }

    /** DataSearchHelper's answer: all its rows so far (users, departments) are the user results. */
    private void onDataSearchResult(DataSearchHelper.SearchResult result, int resultFrom, boolean isFinished, int checkEmployee) {
        if (!mSearchKey.equals(mDataSearchHelper.getSearchKey())) {
            return;
        }
        mUserResults = new ArrayList<>(result.userList);
        mSearchFlags |= resultFrom == FROM_SERVER ? FLAG_SERVER_USERS : FLAG_LOCAL_USERS;
        Logger2.d(TAG, "data search", mSearchKey, "from", resultFrom, "count", mUserResults.size(), "finished", isFinished);
        if (mCallback != null) {
            mCallback.onSearchResult(new ArrayList<>(mUserResults), new ArrayList<>(), new ArrayList<>(), resultFrom, isFinished);
        }
    }

    private void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mSearchFlags = 0;
        mErrorCode = 0;
        mErrorMessage = "";
        mUserResults = new ArrayList<>();
        mConversationResults = new ArrayList<>();
        mChatHistoryResults = new ArrayList<>();
        mMailResults = new ArrayList<>();
    }

    private void onUserResult(String key, int errorCode, String errMsg, SearchUserResult result, int from) {
        if (!key.equals(mSearchKey)) {
            return;
        }
        mErrorCode = errorCode;
        mErrorMessage = StringUtil.nullToEmpty(errMsg);
        List<ContactItem> users = from == FROM_SERVER ? new ArrayList<>(mUserResults) : new ArrayList<>();
        if (result != null) {
            PageIterator iterator = result.iterator();
            while (iterator.hasNext()) {
                for (Object page : iterator.nextPage()) {
                    SearchedUser searchedUser = (SearchedUser) page;
                    ContactItem item = new ContactItem(ContactItem.TYPE_USER, searchedUser.getUser(), true);
                    item.setSearchedUsers(1, new SearchedUser[]{searchedUser});
                    item.setSearchKey(key);
                    if (!users.contains(item)) {
                        users.add(item);
                    }
                }
            }
        }
        mUserResults = users;
        mSearchFlags |= from == FROM_SERVER ? FLAG_SERVER_USERS : FLAG_LOCAL_USERS;
        Logger2.d(TAG, "users", key, "from", from, "count", users.size(), "error", errorCode, errMsg);
        deliver(from);
    }

    private void onConversationResult(String key, SearchConversationResult result) {
        if (!key.equals(mSearchKey)) {
            return;
        }
        List<ContactItem> conversations = new ArrayList<>();
        if (result != null) {
            PageIterator iterator = result.iterator();
            while (iterator.hasNext()) {
                for (Object page : iterator.nextPage()) {
                    ContactItem item = new ContactItem(ContactItem.TYPE_CONVERSATION, new Conversation2((Conversation) page), true);
                    item.setSearchKey(key);
                    conversations.add(item);
                }
            }
        }
        mConversationResults = conversations;
    }

    /**
     * One row per conversation, newest message first: a conversation with one matching message
     * opens at it; one with more is a chat record group holding a row per message.
     */
    private void onMessageResult(String key, SearchMessageResult result) {
        if (!key.equals(mSearchKey)) {
            return;
        }
        Map<Long, List<ContactItem>> byConversation = new LinkedHashMap<>();
        if (result != null) {
            PageIterator iterator = result.iterator();
            while (iterator.hasNext()) {
                for (Object page : iterator.nextPage()) {
                    Message message = (Message) page;
                    long conversationId = message.getInfo().conversationId;
                    Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
                    if (conversation == null) {
                        continue;
                    }
                    ContactItem record = new ContactItem(ContactItem.TYPE_CONVERSATION, conversation, true);
                    record.setMessageId(message.getInfo().id);
                    record.setSearchKey(key);
                    List<ContactItem> records = byConversation.get(conversationId);
                    if (records == null) {
                        records = new ArrayList<>();
                        byConversation.put(conversationId, records);
                    }
                    records.add(record);
                }
            }
        }
        List<ContactItem> history = new ArrayList<>();
        for (List<ContactItem> records : byConversation.values()) {
            ContactItem first = records.get(0);
            ContactItem row = new ContactItem(ContactItem.TYPE_CONVERSATION, first.mConvsationItem, true);
            row.setMessageId(first.getMessageId());
            row.setChatRecords(records);
            row.setSearchKey(key);
            history.add(row);
        }
        mChatHistoryResults = history;
        mSearchFlags |= FLAG_CONVERSATIONS;
        GlobalSearchCache.put(key, mUserResults, mConversationResults, mChatHistoryResults);
        // The core answers users, conversations and messages in this order: this is the last.
        deliver(FROM_LOCAL);
    }

    private void deliver(int from) {
        boolean finished = from == FROM_SERVER
                || (mSearchFlags & (FLAG_LOCAL_USERS | FLAG_CONVERSATIONS)) == (FLAG_LOCAL_USERS | FLAG_CONVERSATIONS);
        if (mCallback != null) {
            mCallback.onSearchResult(new ArrayList<>(mUserResults), new ArrayList<>(mConversationResults),
                    new ArrayList<>(mChatHistoryResults), from, finished);
        }
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public int getScene() {
        return mScene;
    }

    public int getSearchFlags() {
        return mSearchFlags;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public List<ContactItem> getUserResults() {
        return mUserResults;
    }

    public List<ContactItem> getConversationResults() {
        return mConversationResults;
    }

    public List<ContactItem> getChatHistoryResults() {
        return mChatHistoryResults;
    }

    /** The mails found (scene 107); the core stand-in keeps no mailbox, so none are found. */
    public List<ContactItem> getMailResults() {
        return mMailResults;
    }
}
