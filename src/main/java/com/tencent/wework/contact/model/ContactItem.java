package com.tencent.wework.contact.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.login.model.UnitSearchRepositoryProvider;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.Mail;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwDepartment;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ChatRecordItem;
import unnamed.ContactCache;
import unnamed.Conversation2;
import unnamed.GovUnitHelper;
import unnamed.Logger2;
import unnamed.PhoneContact;
import unnamed.StringUtil;

/**
 * One row of a contact list or picker. mType says what the row is: 1 a user (mUser), 2 a
 * department (mDepartment), 3 a conversation (mConvsationItem), 4 a special row (a folder or
 * action entry, a section header, a "more" footer; its id and title are its own), 5 a phone
 * contact (mPhoneContactBaseInfo), 6 a collected message (mCollectionItem), 7 a mail (mMail).
 * The view type picks the row view: 0 section header, 1 item, 2 "more" footer, 4 gray header,
 * 6 divider, 7 search tips (mode in mExtraIntValue), 8 loading.
 * The picker hands rows to its host in intents (arrays of parcels). A parcel carries users,
 * departments, conversations and phone contacts; collected messages and mails stay behind.
 */
public class ContactItem implements Parcelable, GovUnitHelper.MainUnitInfoProvider {
    private static final String TAG = "ContactItem";

    public static final int TYPE_USER = 1;
    public static final int TYPE_DEPARTMENT = 2;
    public static final int TYPE_CONVERSATION = 3;
    public static final int TYPE_SPECIAL = 4;
    public static final int TYPE_PHONE = 5;
    public static final int TYPE_COLLECTION = 6;
    public static final int TYPE_MAIL = 7;

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /** The row's kind (see the class comment). */
    public int mType;
    /** The user of a type-1 row. */
    public User mUser;
    /** The department of a type-2 row. */
    public Department mDepartment;
    /** The conversation of a type-3 row. */
    public Conversation2 mConvsationItem;
    /** The collected message of a type-6 row. */
    public CollectionItem mCollectionItem;
    /** The mail of a type-7 row. */
    public MailItem mMail;
    /** The phone contact of a type-5 row. */
    public PhoneContact mPhoneContactBaseInfo;
    /** The section the row starts (the A-Z letter, a department name); null when it starts none. */
    public String mSectionIndex;
    /** A second section title, when the row already starts one (see DepartmentContactHelper). */
    public String mSectionIndex2;
    /** The row came from a search. */
    public boolean mIsSearchResult;
    /** A number the row's view reads: the search-tips mode of a view-type-7 row. */
    public int mExtraIntValue;
    /** What a click on an action row asks for; the listener that receives the row reads it. */
    public int actionFlag;
    /** The photo of a special row that has no photo of its own kind. */
    public int mSpecialItemDefaultResId;
    /** A loading row (view type 8) draws a thick divider above it. */
    public boolean isShowThickDiv;
    /** The search engine's message shown under a user found by it (e.g. why a mobile search failed). */
    public String mSearchResultErrorMsg;

    private final long mItemId;
    private final int mViewType;
    private CharSequence mTitle;
    /** The row is shown but cannot be picked. */
    private boolean mReadOnly;
    /** The department the row was listed under. */
    private Department mParentDepartment;
    /** Run once a detail loaded later (the main department path) arrives. */
    private Runnable mDetailLoadedCallback;
    /** The key a search found the row by; null when no search did. */
    private String mSearchKey;
    private int mSearchResultType;
    private SearchedUser[] mSearchedUsers;
    /** The main department path was asked for (getSearchDetail asks once). */
    private boolean mDeptPathRequested;
    /** The message a chat-history row opens its conversation at; 0 none. */
    private long mMessageId;
    /** The matching messages a chat-history row stands for (each a row of the conversation). */
    private List<ContactItem> mChatRecords;

    /** A special row (type 4): its own id and view type, no title (headers take it from the id). */
    public ContactItem(long itemId, int viewType) {
        this(itemId, viewType, null);
    }

    /** A special row (type 4) with its title. */
    public ContactItem(long itemId, int viewType, CharSequence title) {
        this.mType = TYPE_SPECIAL;
        this.mItemId = itemId;
        this.mViewType = viewType;
        this.mTitle = title;
    }

    /**
     * A row of an object: a User (type 1), Department (2), Conversation2 (3), PhoneContact (5),
     * CollectionItem (6) or MailItem (7).
     */
    public ContactItem(int type, Object data, boolean isSearchResult) {
        this.mType = type;
        this.mItemId = 0L;
        this.mViewType = VIEW_TYPE_ITEM;
        this.mIsSearchResult = isSearchResult;
        if (data instanceof User) {
            this.mUser = (User) data;
        } else if (data instanceof Department) {
            this.mDepartment = (Department) data;
        } else if (data instanceof Conversation2) {
            this.mConvsationItem = (Conversation2) data;
        } else if (data instanceof PhoneContact) {
            this.mPhoneContactBaseInfo = (PhoneContact) data;
        } else if (data instanceof CollectionItem) {
            this.mCollectionItem = (CollectionItem) data;
        } else if (data instanceof MailItem) {
            this.mMail = (MailItem) data;
        }
    }

    /** As above; a read-only row is shown but cannot be picked. */
    public ContactItem(int type, Object data, boolean isSearchResult, boolean readOnly) {
        this(type, data, isSearchResult);
        this.mReadOnly = readOnly;
    }

    /** As above, with the number the row's view reads. */
    public ContactItem(int type, Object data, boolean isSearchResult, int extraIntValue) {
        this(type, data, isSearchResult);
        this.mExtraIntValue = extraIntValue;
    }

    private ContactItem(ContactItem other) {
        this.mType = other.mType;
        this.mItemId = other.mItemId;
        this.mViewType = other.mViewType;
        this.mTitle = other.mTitle;
        this.mUser = other.mUser;
        this.mDepartment = other.mDepartment;
        this.mConvsationItem = other.mConvsationItem;
        this.mCollectionItem = other.mCollectionItem;
        this.mMail = other.mMail;
        this.mPhoneContactBaseInfo = other.mPhoneContactBaseInfo;
        this.mSectionIndex = other.mSectionIndex;
        this.mSectionIndex2 = other.mSectionIndex2;
        this.mIsSearchResult = other.mIsSearchResult;
        this.mExtraIntValue = other.mExtraIntValue;
        this.actionFlag = other.actionFlag;
        this.mSpecialItemDefaultResId = other.mSpecialItemDefaultResId;
        this.isShowThickDiv = other.isShowThickDiv;
        this.mReadOnly = other.mReadOnly;
        this.mParentDepartment = other.mParentDepartment;
        this.mSearchKey = other.mSearchKey;
        this.mSearchResultType = other.mSearchResultType;
        this.mSearchedUsers = other.mSearchedUsers;
        this.mSearchResultErrorMsg = other.mSearchResultErrorMsg;
        this.mMessageId = other.mMessageId;
        this.mChatRecords = other.mChatRecords;
    }

    /** A collected message's row (type 6). */
    public static ContactItem fromChatRecord(ChatRecordItem record) {
        return new ContactItem(TYPE_COLLECTION, new CollectionItem(record.getContentType(), record.messageItem), true);
    }

    /** A copy of the row: it shares the user, department, ... but its own marks (sections, flags) can change apart. */
    public static ContactItem copyOf(ContactItem item) {
        return item == null ? null : new ContactItem(item);
    }

    // ---- what the row is ----

    public int getType() {
        return mType;
    }

    public int getViewType() {
        return mViewType;
    }

    /**
     * The row's id: the user's or department's remote id, the conversation's local id, the phone
     * contact's select id, the collected message's local id, the mail's id; a special row's own id.
     */
    public long getItemId() {
        switch (mType) {
            case TYPE_USER:
                return mUser == null ? mItemId : mUser.getRemoteId();
            case TYPE_DEPARTMENT:
                return mDepartment == null ? mItemId : mDepartment.getRemoteId();
            case TYPE_CONVERSATION:
                return mConvsationItem == null ? mItemId : mConvsationItem.getLocalId();
            case TYPE_PHONE:
                return mPhoneContactBaseInfo == null ? mItemId : mPhoneContactBaseInfo.getSelectId();
            case TYPE_COLLECTION:
                return mCollectionItem == null || mCollectionItem.message == null ? mItemId
                        : mCollectionItem.message.getLocalId();
            case TYPE_MAIL:
                return mMail == null ? mItemId : mMail.getId();
            default:
                return mItemId;
        }
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public Department getDepartment() {
        return mDepartment;
    }

    public Conversation2 getConversation() {
        return mConvsationItem;
    }

    /** The main unit of the row's user (multi-unit mode); null without a user. */
    @Override
    public Common.GovUnitInfo getMainUnitInfo() {
        return mUser == null ? null : mUser.getMainUnitInfo();
    }

    /** The core's data of the row's user; null when the row has no user. */
    public WwUser.User getUserInfo() {
        return mUser == null ? null : mUser.getInfo();
    }

    /** The department the row was listed under (a user's job is the one held there). */
    public void setParentDepartment(Department department) {
        this.mParentDepartment = department;
    }

    /** A user row. */
    public boolean isContact() {
        return mType == TYPE_USER;
    }

    /** A row a click does nothing on: headers (view types 0, 4), dividers (6), loading rows (8). */
    public boolean isUnclickable() {
        return mViewType == VIEW_TYPE_HEADER || mViewType == 4 || mViewType == 6 || mViewType == 8;
    }

    /** A "more" row: a footer (view type 2), or a row whose action is "more" (actionFlag 2). */
    public boolean isMoreItem() {
        return mViewType == VIEW_TYPE_FOOTER || actionFlag == 2;
    }

    /** The message a chat-history row opens its conversation at; 0 none. */
    public long getMessageId() {
        return mMessageId;
    }

    public void setMessageId(long messageId) {
        this.mMessageId = messageId;
    }

    /** The matching messages a chat-history row stands for; null when it stands for one. */
    public List<ContactItem> getChatRecords() {
        return mChatRecords;
    }

    public void setChatRecords(List<ContactItem> chatRecords) {
        this.mChatRecords = chatRecords;
    }

    /** A chat-history row standing for more than one matching message of its conversation. */
    public boolean isChatRecordGroup() {
        return mChatRecords != null && mChatRecords.size() > 1;
    }

    /** A section header row (view types 0 and 4), which is neither clicked nor picked. */
    public boolean isListHeader() {
        return mViewType == VIEW_TYPE_HEADER || mViewType == 4;
    }

    /** A special row that does something when clicked (see SpecialId.isActionId). */
    public boolean isActionItem() {
        return mType == TYPE_SPECIAL && SpecialId.isActionId(mItemId);
    }

    /** A special row that opens a folder of contacts (see SpecialId.isFolderId). */
    public boolean isEntranceItem() {
        return mType == TYPE_SPECIAL && SpecialId.isFolderId(mItemId);
    }

    /** The entry of the external folder (SpecialId.EXTERNAL_FOLDER). */
    public boolean isExternalFolderItem() {
        return mType == TYPE_SPECIAL && mItemId == SpecialId.EXTERNAL_FOLDER;
    }

    public boolean isReadOnly() {
        return mReadOnly;
    }

    /** A user the corp no longer has (the core knows only the id, the user is not valid). */
    public boolean isDeparted() {
        return mType == TYPE_USER && mUser != null && mUser.isLocalUser() && mUser.getInfo() != null
                && !mUser.getInfo().isValid;
    }

    /** A user of another corp. */
    public boolean isOutFriend() {
        return mType == TYPE_USER && mUser != null && mUser.isOutFriend();
    }

    /** A user of another corp or one only the SaaS layer knows, or a conversation with outside members. */
    public boolean isExternal() {
        if (mType == TYPE_USER && mUser != null) {
            return new ContactCache.ContactInfo(mUser).isExternal();
        }
        if (mType == TYPE_CONVERSATION && mConvsationItem != null) {
            return mConvsationItem.isExternal();
        }
        return false;
    }

    /** A group conversation row; its photo is made of its members' photos. */
    public boolean isGroupConversation() {
        return mType == TYPE_CONVERSATION && mConvsationItem != null && mConvsationItem.isGroup();
    }

    /** The user's mobile; "" when the row has no user. */
    public String getMobile() {
        return mUser == null ? "" : StringUtil.nullToEmpty(mUser.getMobilePhone());
    }

    /** The number a phone row dials: the phone contact's number, else the user's mobile. */
    public String getPhone() {
        if (mPhoneContactBaseInfo != null) {
            return StringUtil.nullToEmpty(mPhoneContactBaseInfo.getPhone());
        }
        return getMobile();
    }

    /**
     * Which kind of search found the row, as the search said (setSearchedUsers): 1 users, 5
     * departments of the unit search; 0 when no search said.
     */
    public int getSearchResultType() {
        return mSearchResultType;
    }

    /** What a search found the row as: the kind of search and the users it matched. */
    public void setSearchedUsers(int searchResultType, SearchedUser[] searchedUsers) {
        this.mSearchResultType = searchResultType;
        this.mSearchedUsers = searchedUsers;
    }

    /** The first user the search matched; null when no search said. */
    public SearchedUser getSearchedObject() {
        return mSearchedUsers == null || mSearchedUsers.length == 0 ? null : mSearchedUsers[0];
    }

    // ---- titles ----

    /**
     * A header's or footer's title: its own, else the one its id names (-1001 contacts, -1002
     * groups, -1003 chat history, -1008 chats, -1111 mails, -1114 departments, -1009 favorites,
     * -1108 the add-friend search; footers "more").
     */
    public CharSequence getSectionTitle() {
        if (!TextUtils.isEmpty(mTitle)) {
            return mTitle;
        }
        if (mViewType == VIEW_TYPE_FOOTER) {
            return AppContext.getString(R.string.contact_item_section_more);
        }
        switch ((int) mItemId) {
            case -1001:
                return AppContext.getString(R.string.contact_item_section_contact);
            case -1002:
                return AppContext.getString(R.string.contact_item_section_group);
            case -1003:
                return AppContext.getString(R.string.contact_item_section_chat_record);
            case -1008:
                return AppContext.getString(R.string.contact_item_section_chat);
            case -1111:
                return AppContext.getString(R.string.contact_item_section_mail);
            case -1114:
                return AppContext.getString(R.string.contact_item_section_department);
            case -1009:
                return AppContext.getString(R.string.contact_item_section_favorite);
            case -1108:
                return AppContext.getString(R.string.contact_item_section_net_search);
            default:
                return mSectionIndex == null ? "" : mSectionIndex;
        }
    }

    /**
     * The row's title: a user's name as the conversation shows it, a department's name, a
     * conversation's name (a single chat the other user's, an unnamed group its first members'),
     * a phone contact's name, else the row's own title. The list's row count and whether the row
     * has a second line do not change it (counts and corps go to getTitleExtra/getTitleTag).
     */
    public CharSequence getMainTitle(ConversationID conversationId, int rowCount, boolean withSubtitle) {
        switch (mType) {
            case TYPE_USER:
                if (mUser == null) {
                    return "";
                }
                return new ContactCache.ContactInfo(mUser).getDisplayName(conversationId, false);
            case TYPE_DEPARTMENT:
                return mDepartment == null ? "" : StringUtil.nullToEmpty(mDepartment.getName());
            case TYPE_CONVERSATION:
                return getConversationName();
            case TYPE_PHONE:
                return mPhoneContactBaseInfo == null ? "" : StringUtil.nullToEmpty(mPhoneContactBaseInfo.getDisplayName());
            default:
                return mTitle == null ? "" : mTitle;
        }
    }

    /** The row's title as a list of members shows it (getMainTitle). */
    public CharSequence getDisplayTitle(ConversationID conversationId, boolean withSubtitle) {
        return getMainTitle(conversationId, 0, withSubtitle);
    }

    /** The text after the title: its tag, then its extra. */
    public CharSequence getTitleSuffix() {
        return TextUtils.concat(getTitleTag(), getTitleExtra());
    }

    /** The colour of the title's suffix: an outside user's corp tag has its own; 0 keeps the view's. */
    public int getTitleColorRes() {
        return mType == TYPE_USER && mUser != null && mUser.isOutFriend() ? R.color.contact_title_suffix_external : 0;
    }

    /** The title with its suffix, as the row shows it. */
    public CharSequence buildDisplayText(ConversationID conversationId, boolean withSubtitle, boolean isSearchResult, boolean withIcon) {
        return TextUtils.concat(getMainTitle(conversationId, 0, withSubtitle), getTitleSuffix());
    }

    /** The title of a search result, the key it was found by highlighted. */
    public Spannable getSearchTitle(ConversationID conversationId, boolean withSubtitle) {
        CharSequence title = getMainTitle(conversationId, 0, withSubtitle);
        return highlight(title, mSearchKey);
    }

    /** The key the search found the row by; the search sets it on the rows it makes. */
    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    /** A conversation's name: its own, else (an unnamed group) its first members' names. */
    private String getConversationName() {
        if (mConvsationItem == null) {
            return "";
        }
        if (mConvsationItem.isSingleChat() && StringUtil.isEmpty(mConvsationItem.getName())) {
            User other = mConvsationItem.getUser();
            return other == null ? "" : StringUtil.nullToEmpty(other.getDisplayName());
        }
        if (!mConvsationItem.isUnnamedGroup()) {
            return mConvsationItem.getName();
        }
        StringBuilder sb = new StringBuilder();
        for (Conversation2.ConversationMember member : mConvsationItem.getMembers()) {
            User user = member.getUser();
            if (user == null || StringUtil.isEmpty(user.getDisplayName())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('、');
            }
            sb.append(user.getDisplayName());
            if (sb.length() > 30) {
                break;
            }
        }
        return sb.length() == 0 ? AppContext.getString(R.string.contact_item_section_group) : sb.toString();
    }

    /** The row's own title, else its main title. */
    public CharSequence getTitle() {
        return !TextUtils.isEmpty(mTitle) ? mTitle : getMainTitle(null, 0, false);
    }

    /** The photo of a special row (kept in mSpecialItemDefaultResId, which the list draws). */
    public void setAvatarResId(int resId) {
        this.mSpecialItemDefaultResId = resId;
    }

    /** The name without nicknames: a user's real name (else the shown one), else the row's title. */
    public String getRealName() {
        if (mType == TYPE_USER && mUser != null) {
            return StringUtil.isEmpty(mUser.getName()) ? StringUtil.nullToEmpty(mUser.getDisplayName()) : mUser.getName();
        }
        return getMainTitle(null, 0, false).toString();
    }

    /**
     * The name the JS bridge hands out: a user's shown name (with the English name in brackets
     * when withEnglishName), a department's name, else the row's title.
     */
    public String getDisplayName(boolean withEnglishName) {
        if (mType == TYPE_USER && mUser != null) {
            return StringUtil.nullToEmpty(mUser.getDisplayName(withEnglishName));
        }
        return getMainTitle(null, 0, false).toString();
    }

    /** The row's avatar: its first photo ("" when it has none). */
    public String getAvatarUrl() {
        return StringUtil.nullToEmpty(getPhotoUrl());
    }

    /** The icon before the title: WeChat users show the WeChat mark; 0 none. */
    public int getTitleIcon() {
        if (mType == TYPE_USER && mUser != null && mUser.isWeixinXidUser()) {
            return R.drawable.message_list_item_bottom_bar_wechat_icon;
        }
        return 0;
    }

    /** The tag after the title: an outside user's corp ("@corp"), an outside group's mark; "" none. */
    public CharSequence getTitleTag() {
        if (mType == TYPE_USER && mUser != null && mUser.isOutFriend() && !StringUtil.isEmpty(mUser.getCorpName())) {
            return "@" + mUser.getCorpName();
        }
        if (mType == TYPE_CONVERSATION && mConvsationItem != null && mConvsationItem.isOutGroup()) {
            return AppContext.getString(R.string.contact_item_tag_external);
        }
        return "";
    }

    /** The text after the tag: a group's member count "(N)"; "" none. */
    public CharSequence getTitleExtra() {
        if (isGroupConversation()) {
            return "(" + mConvsationItem.getMemberCount() + ")";
        }
        return "";
    }

    // ---- details ----

    /** Whether the row shows a second line (item rows of users, departments, conversations, phone contacts). */
    public boolean hasDetailInfo() {
        return mViewType == VIEW_TYPE_ITEM && (mType == TYPE_USER || mType == TYPE_DEPARTMENT
                || mType == TYPE_CONVERSATION || mType == TYPE_PHONE);
    }

    public void setDetailLoadedCallback(Runnable callback) {
        this.mDetailLoadedCallback = callback;
    }

    /**
     * The text of the second line before highlighting: a user's job (in the department the row
     * was listed under, else the main job), a department's member count, a group's member count,
     * a phone contact's number.
     */
    public CharSequence getDetailSource() {
        switch (mType) {
            case TYPE_USER:
                return getUserJob();
            case TYPE_DEPARTMENT:
                return mDepartment == null || mDepartment.getInfo().userCount <= 0 ? ""
                        : AppContext.getString(R.string.contact_department_member_count, mDepartment.getInfo().userCount);
            case TYPE_CONVERSATION:
                return isGroupConversation()
                        ? AppContext.getString(R.string.contact_department_member_count, mConvsationItem.getMemberCount()) : "";
            case TYPE_PHONE:
                return getPhone();
            default:
                return "";
        }
    }

    private String getUserJob() {
        if (mUser == null) {
            return "";
        }
        WwUser.User info = mUser.getInfo();
        if (mParentDepartment != null && info.userDeptInfoList != null) {
            for (WwUser.UserDepartmentInfo dept : info.userDeptInfoList) {
                if (dept != null && dept.partyid == mParentDepartment.getRemoteId() && !StringUtil.isEmpty(dept.job)) {
                    return dept.job;
                }
            }
        }
        return StringUtil.nullToEmpty(mUser.getMainJob());
    }

    /** The detail source at textSize px, the keyword highlighted; "" for an empty source. */
    public CharSequence buildDetailInfo(int textSize, CharSequence source, String keyword) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        Spannable text = highlight(source, keyword);
        if (textSize > 0) {
            text.setSpan(new AbsoluteSizeSpan(textSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** Whether a search made the row. */
    public boolean isSearchedItem() {
        return mIsSearchResult;
    }

    /** The second line: the detail source, else the default detail (the same for a selectable row). */
    public CharSequence formatDetail(CharSequence source, boolean selectable) {
        return TextUtils.isEmpty(source) ? getDefaultDetail() : source;
    }

    /** What the search matched, each line trimmed; "" for none. */
    public String formatMatchedText(String matched) {
        if (matched == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String line : matched.split("\n")) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
        }
        return text.toString();
    }

    /** The second line of a search result, for the key the row was found by (getSearchDetail). */
    public Spannable getSearchDetail(ConversationID conversationId) {
        return getSearchDetail(mSearchKey);
    }

    /** The second line when the detail source is empty: an outside user's corp, else nothing. */
    public CharSequence getDefaultDetail() {
        if (mType == TYPE_USER && mUser != null && mUser.isOutFriend()) {
            return StringUtil.nullToEmpty(mUser.getCorpName());
        }
        return "";
    }

    /**
     * The second line of a search result: what the key matched when it was not the title (a
     * user's English name, account, mobile or main department path, a group's member), else the
     * detail source; the key highlighted. A user's main department path is loaded once when
     * missing, and the detail-loaded callback runs once it is in.
     */
    public Spannable getSearchDetail(String key) {
        mSearchKey = key;
        CharSequence detail = "";
        if (mType == TYPE_USER && mUser != null) {
            WwUser.User info = mUser.getInfo();
            if (matches(mUser.getEnglishName(), key)) {
                detail = mUser.getEnglishName();
            } else if (matches(info.acctid, key)) {
                detail = info.acctid;
            } else if (matches(info.mobile, key)) {
                detail = info.mobile;
            } else if (!StringUtil.isEmpty(info.fullPath)) {
                detail = info.fullPath;
            } else {
                detail = getDetailSource();
                if (mDeptPathRequested) {
                    return highlight(detail, key);
                }
                mDeptPathRequested = true;
                loadMainDeptPath(key, (code, path) -> {
                    if (code == 0 && mDetailLoadedCallback != null) {
                        mDetailLoadedCallback.run();
                    }
                });
            }
        } else if (mType == TYPE_CONVERSATION && mConvsationItem != null && !matches(getConversationName(), key)) {
            for (Conversation2.ConversationMember member : mConvsationItem.getMembers()) {
                User user = member.getUser();
                if (user != null && matches(user.getDisplayName(), key)) {
                    detail = AppContext.getString(R.string.contact_item_search_member, user.getDisplayName());
                    break;
                }
            }
        } else {
            detail = getDetailSource();
        }
        return highlight(detail, key);
    }

    /**
     * Same-group rows (see isSameGroup) show one detail each: the phone number, with where the
     * number is from when withLocation.
     */
    public CharSequence getGroupDetail(boolean withLocation) {
        String phone = getPhone();
        if (withLocation && mPhoneContactBaseInfo != null && !StringUtil.isEmpty(mPhoneContactBaseInfo.getPhoneLocation())) {
            return phone + " " + mPhoneContactBaseInfo.getPhoneLocation();
        }
        return phone;
    }

    /**
     * Loads the path of the user's department whose path holds the search key, else of the main
     * one (root first, "/" between the names; kept by the unit search's repository), keeps it on
     * the user and answers (0, path). A row without a user answers (-1, ""), a failed load its
     * error code and "".
     */
    public void loadMainDeptPath(final String searchKey, final MainDeptPathCallback callback) {
        if (mUser == null) {
            callback.onResult(-1, "");
            return;
        }
        final User user = mUser;
        UnitSearchRepositoryProvider.INSTANCE.invoke().getUserDeptPath(user, searchKey, (code, path) -> {
            if (code == 0) {
                user.setMainDeptPath(path);
            }
            callback.onResult(code, path);
        });
    }

    // ---- photos and marks ----

    /** The photos of the row: a user's or phone contact's head, a group's first members' heads. */
    public List<String> getPhotoUrls() {
        List<String> urls = new ArrayList<>();
        if (mType == TYPE_USER && mUser != null) {
            if (!StringUtil.isEmpty(mUser.getHeadUrl())) {
                urls.add(mUser.getHeadUrl());
            }
        } else if (mType == TYPE_CONVERSATION && mConvsationItem != null) {
            if (isGroupConversation()) {
                for (Conversation2.ConversationMember member : mConvsationItem.getMembers()) {
                    User user = member.getUser();
                    if (user != null && !StringUtil.isEmpty(user.getHeadUrl())) {
                        urls.add(user.getHeadUrl());
                    }
                    if (urls.size() >= 9) {
                        break;
                    }
                }
            } else {
                User user = mConvsationItem.getUser();
                if (user != null && !StringUtil.isEmpty(user.getHeadUrl())) {
                    urls.add(user.getHeadUrl());
                }
            }
        } else if (mType == TYPE_PHONE && mPhoneContactBaseInfo != null && !StringUtil.isEmpty(mPhoneContactBaseInfo.getHeadUrl())) {
            urls.add(mPhoneContactBaseInfo.getHeadUrl());
        }
        return urls;
    }

    /** The first photo of the row; null when it has none. */
    public String getPhotoUrl() {
        List<String> urls = getPhotoUrls();
        return urls.isEmpty() ? null : urls.get(0);
    }

    /** The photo shown while the row has none of its own, by the row's kind. */
    public int getDefaultPhotoRes() {
        switch (mType) {
            case TYPE_DEPARTMENT:
                return R.drawable.contact_item_default_department;
            case TYPE_CONVERSATION:
                return isGroupConversation() ? R.drawable.contact_item_default_group : R.drawable.contact_avatar_default;
            case TYPE_COLLECTION:
                return R.drawable.contact_item_default_collection;
            case TYPE_MAIL:
                return R.drawable.contact_item_default_mail;
            case TYPE_SPECIAL:
                return mSpecialItemDefaultResId != 0 ? mSpecialItemDefaultResId : R.drawable.contact_item_default_special;
            default:
                return R.drawable.contact_avatar_default;
        }
    }

    /** The default photo the mail avatar lookup falls back to (the row kind's default photo). */
    public int getPhotoType() {
        return getDefaultPhotoRes();
    }

    /**
     * The default photo under an entry (ContactSelectAdapter.getSpecialItemType: 2, 3, 4 the
     * corp-group entries): departments there are corps; 0 and other rows keep their kind's photo.
     */
    public int getDefaultPhotoResForType(int specialItemType) {
        if (mType == TYPE_DEPARTMENT && specialItemType != 0) {
            return R.drawable.contact_item_default_corp;
        }
        return getDefaultPhotoRes();
    }

    /** The check box of the row. */
    public int getCheckBoxRes() {
        return R.drawable.common_contact_check_box_background;
    }

    /** The arrow at the end of rows that open something (departments, folder entries); 0 none. */
    public int getMainActionIconRes() {
        if (mType == TYPE_DEPARTMENT || isEntranceItem()) {
            return R.drawable.setting_next_normal;
        }
        return 0;
    }

    // ---- comparisons ----

    /**
     * Rows of one group: phone rows of the same phone-book contact (source 0), shown one number
     * each.
     */
    public static boolean isSameGroup(ContactItem a, ContactItem b) {
        if (a == null || b == null || a.mPhoneContactBaseInfo == null || b.mPhoneContactBaseInfo == null) {
            return false;
        }
        return a.mPhoneContactBaseInfo.getSource() == 0 && b.mPhoneContactBaseInfo.getSource() == 0
                && a.mPhoneContactBaseInfo.getContactId() == b.mPhoneContactBaseInfo.getContactId();
    }

    /**
     * Whether the list holds the item: the same row (type and id), or with byPhone a row with the
     * same phone number.
     */
    public static boolean containsItem(List<ContactItem> list, ContactItem item, boolean byPhone) {
        if (list == null || item == null) {
            return false;
        }
        String phone = byPhone ? item.getPhone() : null;
        for (ContactItem each : list) {
            if (item.equals(each)) {
                return true;
            }
            if (byPhone && each != null && !StringUtil.isEmpty(phone) && phone.equals(each.getPhone())) {
                return true;
            }
        }
        return false;
    }

    /** Rows are the same when their type and id are (a user row equals every row of that user). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactItem)) {
            return false;
        }
        ContactItem other = (ContactItem) o;
        return mType == other.mType && mViewType == other.mViewType && getItemId() == other.getItemId();
    }

    @Override
    public int hashCode() {
        return 31 * (31 * mType + mViewType) + Long.hashCode(getItemId());
    }

    @Override
    public String toString() {
        return "ContactItem{type=" + mType + " id=" + getItemId() + " view=" + mViewType + "}";
    }

    // ---- highlighting ----

    private static boolean matches(String text, String key) {
        return !StringUtil.isEmpty(text) && !StringUtil.isEmpty(key) && text.toLowerCase().contains(key.toLowerCase());
    }

    /** The text with every occurrence of key (any case) in the highlight colour. */
    private static Spannable highlight(CharSequence text, String key) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (StringUtil.isEmpty(key) || sb.length() == 0) {
            return sb;
        }
        String lower = sb.toString().toLowerCase();
        String lowerKey = key.toLowerCase();
        int color = AppContext.getColor(R.color.contact_item_search_highlight);
        int from = 0;
        int at;
        while ((at = lower.indexOf(lowerKey, from)) >= 0) {
            sb.setSpan(new ForegroundColorSpan(color), at, at + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + lowerKey.length();
        }
        return sb;
    }

    // ---- parcel ----

    @Override
    public int describeContents() {
        return 0;
    }

    /** The row's own state, then its object by type; the read order in ContactItem(Parcel) must match. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeLong(mItemId);
        dest.writeInt(mViewType);
        TextUtils.writeToParcel(mTitle, dest, flags);
        dest.writeString(mSectionIndex);
        dest.writeString(mSectionIndex2);
        dest.writeInt(mIsSearchResult ? 1 : 0);
        dest.writeInt(mExtraIntValue);
        dest.writeInt(actionFlag);
        dest.writeInt(mSpecialItemDefaultResId);
        dest.writeInt(mReadOnly ? 1 : 0);
        writeNano(dest, mParentDepartment == null ? null : mParentDepartment.getInfo());
        switch (mType) {
            case TYPE_USER:
                writeUser(dest, mUser);
                break;
            case TYPE_DEPARTMENT:
                writeNano(dest, mDepartment == null ? null : mDepartment.getInfo());
                break;
            case TYPE_CONVERSATION:
                writeNano(dest, mConvsationItem == null || mConvsationItem.getConversation() == null
                        ? null : mConvsationItem.getConversation().getInfo());
                break;
            case TYPE_PHONE:
                dest.writeParcelable(mPhoneContactBaseInfo == null ? null : new PhoneContactParcel(mPhoneContactBaseInfo), flags);
                break;
            default:
                break;
        }
    }

    protected ContactItem(Parcel in) {
        mType = in.readInt();
        mItemId = in.readLong();
        mViewType = in.readInt();
        mTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        mSectionIndex = in.readString();
        mSectionIndex2 = in.readString();
        mIsSearchResult = in.readInt() != 0;
        mExtraIntValue = in.readInt();
        actionFlag = in.readInt();
        mSpecialItemDefaultResId = in.readInt();
        mReadOnly = in.readInt() != 0;
        WwDepartment.Department parentInfo = readNano(in, new WwDepartment.Department());
        mParentDepartment = parentInfo == null ? null : new Department(parentInfo);
        switch (mType) {
            case TYPE_USER:
                mUser = readUser(in);
                break;
            case TYPE_DEPARTMENT: {
                WwDepartment.Department info = readNano(in, new WwDepartment.Department());
                mDepartment = info == null ? null : new Department(info);
                break;
            }
            case TYPE_CONVERSATION: {
                WwConversation.Conversation info = readNano(in, new WwConversation.Conversation());
                mConvsationItem = info == null ? null : new Conversation2(new Conversation(info));
                break;
            }
            case TYPE_PHONE:
                mPhoneContactBaseInfo = in.readParcelable(PhoneContactParcel.class.getClassLoader());
                break;
            default:
                break;
        }
    }

    /** A user: whether only the SaaS layer knows it, its info, and the info of its SaaS user. */
    private static void writeUser(Parcel dest, User user) {
        if (user == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(user.isOnlySaasUser() ? 1 : 0);
        writeNano(dest, user.isOnlySaasUser() ? null : user.getInfo());
        writeNano(dest, user.getSaasUser() == null ? null : user.getSaasUser().getInfo());
    }

    private static User readUser(Parcel in) {
        int onlySaas = in.readInt();
        if (onlySaas < 0) {
            return null;
        }
        WwUser.User info = readNano(in, new WwUser.User());
        com.tencent.wework.foundation.model.pb.WwUser.User saasInfo = readNano(in,
                new com.tencent.wework.foundation.model.pb.WwUser.User());
        com.tencent.wework.foundation.model.User saasUser = saasInfo == null ? null
                : new com.tencent.wework.foundation.model.User(saasInfo);
        if (onlySaas == 1) {
            return new User(saasUser);
        }
        User user = new User(info);
        user.fillSaasUser(saasUser);
        return user;
    }

    private static void writeNano(Parcel dest, MessageNano message) {
        dest.writeByteArray(message == null ? null : MessageNano.toByteArray(message));
    }

    private static <T extends MessageNano> T readNano(Parcel in, T message) {
        byte[] bytes = in.createByteArray();
        if (bytes == null) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(message, bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger2.w(TAG, "readNano", e);
            return null;
        }
    }

    public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel in) {
            return new ContactItem(in);
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };

    // ---- nested ----

    /** Answers loadMainDeptPath: 0 and the path, or an error code and "". */
    public interface MainDeptPathCallback {
        void onResult(int code, String path);
    }

    /** A collected message (favourite): the kind of its content and the message. */
    public static class CollectionItem {
        /** The message's content type (the list draws 2 images, 4 videos and 8 links with a preview). */
        public int mContentType;
        public MessageItem message;

        public CollectionItem(int contentType, MessageItem message) {
            this.mContentType = contentType;
            this.message = message;
        }
    }

    /** A mail found by the search: the mail and its id. */
    public static class MailItem {
        private final Mail mMail;
        private final long mId;

        public MailItem(Mail mail, long id) {
            this.mMail = mail;
            this.mId = id;
        }

        public Mail getMail() {
            return mMail;
        }

        public long getId() {
            return mId;
        }
    }

    /**
     * Ids of special rows (type 4). Folders open a page of contacts; actions do something.
     */
    public static final class SpecialId {
        /** The org tree. */
        public static final long ORG = -200002L;
        /** The outside contacts (a login check first). */
        public static final long OUTSIDE_CONTACTS = -200007L;
        /** The external folder: the conversations and contacts outside the corp (page type 999). */
        public static final long EXTERNAL_FOLDER = -200038L;
        /** The contacts matched from the phone book. */
        public static final long MATCHED_CONTACTS = -200009L;
        /** The starred contacts and favourite departments. */
        public static final long FAVORITES = -1112L;
        /** The SaaS collected contacts. */
        public static final long SAAS_COLLECT = -200015L;
        /** The corps of the corp groups (circle). */
        public static final long CIRCLE_CORP = -200039L;
        /** The group chats. */
        public static final long GROUP_CHATS = -200037L;
        /** Create a new conversation. */
        public static final long CREATE_CONVERSATION = -200001L;
        /** Invite WeChat friends. */
        public static final long WX_INVITE = -200005L;
        /** Share to WeChat. */
        public static final long WX_SHARE = -200010L;
        /** Add a friend by phone or mail. */
        public static final long ADD_FRIEND = -200008L;
        /** Select every row of the list (its check box is checked when every other row is). */
        public static final long SELECT_ALL = 200003L;

        private SpecialId() {
        }

        public static boolean isFolderId(long id) {
            return id == ORG || id == OUTSIDE_CONTACTS || id == EXTERNAL_FOLDER || id == MATCHED_CONTACTS
                    || id == FAVORITES || id == SAAS_COLLECT || id == CIRCLE_CORP || id == GROUP_CHATS;
        }

        public static boolean isActionId(long id) {
            return id == CREATE_CONVERSATION || id == WX_INVITE || id == WX_SHARE || id == ADD_FRIEND;
        }
    }

    /** Where special rows (type 4) want a divider next to them. */
    public static final class SpecialItemIds {
        private SpecialItemIds() {
        }

        /** After the last entry of the leading block (folders) comes a divider. */
        public static boolean needsDividerAfter(long id) {
            return SpecialId.isFolderId(id);
        }

        /** Before an action row (create conversation, WeChat invite/share) comes a divider. */
        public static boolean needsDividerBefore(long id) {
            return SpecialId.isActionId(id);
        }
    }
}
