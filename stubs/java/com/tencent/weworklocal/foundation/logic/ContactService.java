// Stand-in for the native core's ContactService (outside code): the signed-in user's contacts over
// the corp of the data file — remarks and deletions kept as the server keeps them, phone contacts
// matched to the corp's users by mobile; results come back on the main looper.
package com.tencent.weworklocal.foundation.logic;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.callback.IGetMatchedContactListCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.observer.IContactServiceObserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import wwcore.Core;
import wwcore.CoreData;
import wwcore.ExternalContacts;
import wwcore.OrgModels;

public class ContactService extends NativeHandleHolder {

    private static final String TAG = "wwcore.Contact";

    /** OperateContact operations. */
    public static final int OP_DELETE = 4;
    public static final int OP_REMARK = 7;
    public static final int OP_REAL_REMARK = 9;

    public static final int ERR_NOT_LOGIN = 1;
    public static final int ERR_NO_USER = 2;
    public static final int ERR_UNSUPPORTED = 3;
    /** The phone's address book cannot be read (no permission). */
    public static final int ERR_NO_ADDRESS_BOOK = 4;
    /** The outside contact refuses friend requests (privacy). */
    public static final int ERR_PRIVACY = 5;

    /** Relation of the signed-in user to an outside contact: none, a friend request sent, added. */
    public static final int RELATION_NONE = 0;
    public static final int RELATION_REQUESTED = 1;
    public static final int RELATION_FRIEND = 2;

    /** OnContactListUnradCountChanged's type of the outside contacts' friend requests. */
    public static final int UNREAD_FRIEND_REQUEST = 7;

    /** What one user keeps about another. */
    private static final class Remark {
        String remark = "";
        boolean remarkPublished;
        String realRemark = "";
        String firstName = "";
        String secondName = "";
    }

    /** One user's contacts on the server: remarks and the contacts deleted. */
    private static final class Book {
        final Map<Long, Remark> remarks = new HashMap<>();
        final Set<Long> deleted = new HashSet<>();
    }

    private static final Map<Long, Book> sBooks = new HashMap<>();

    static {
        Core.onReset(() -> {
            synchronized (sBooks) {
                sBooks.clear();
            }
        });
    }

    private final List<IContactServiceObserver> mObservers = new CopyOnWriteArrayList<>();

    ContactService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service. */
    public static ContactService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetContactService();
    }

    private long vid() {
        Core.ProfileState p = Core.get().lookup(mNativeHandle, Core.ProfileState.class);
        return p.account == null ? 0L : p.account.vid;
    }

    private Book book() {
        synchronized (sBooks) {
            return sBooks.computeIfAbsent(vid(), k -> new Book());
        }
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    private static String error(int code) {
        switch (code) {
            case ERR_NOT_LOGIN:
                return "未登录";
            case ERR_NO_USER:
                return "联系人不存在";
            case ERR_UNSUPPORTED:
                return "不支持此操作";
            case ERR_NO_ADDRESS_BOOK:
                return "无法读取手机通讯录";
            case ERR_PRIVACY:
                return "对方设置了隐私";
            default:
                return "";
        }
    }

    /**
     * The remark the signed-in user keeps for the user of that vid, as the user's info carries it
     * (OrgModels): the colleague remark's first name when set, else the remark; "" when none.
     */
    public static String remarkOf(long vid) {
        Core.ProfileState p = Core.get().currentProfile();
        synchronized (sBooks) {
            Book book = p == null || p.account == null ? null : sBooks.get(p.account.vid);
            Remark r = book == null ? null : book.remarks.get(vid);
            if (r == null) {
                return "";
            }
            return r.firstName.isEmpty() ? r.remark : r.firstName;
        }
    }

    public void addContactServiceObserver(IContactServiceObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeContactServiceObserver(IContactServiceObserver observer) {
        mObservers.remove(observer);
    }

    /** A change of the contacts on the server reaches the observers as a finished sync with changes. */
    private void notifyContactsChanged() {
        post(() -> {
            for (IContactServiceObserver observer : mObservers) {
                observer.OnSyncContactFinish(0, true);
            }
        });
    }

    /** Whether the user is among the signed-in user's contacts: a colleague of the corp not deleted. */
    public boolean IsContactAdded(long vid) {
        if (vid() == 0L || Core.get().org().user(vid) == null) {
            return false;
        }
        Book book = book();
        synchronized (sBooks) {
            return !book.deleted.contains(vid);
        }
    }

    /** The user as the corp's data has it now; a user the corp does not know comes back as given. */
    public User RefreshExtraUserInfo(User user) {
        if (user == null) {
            return null;
        }
        CoreData.OrgUser fresh = Core.get().org().user(user.getRemoteId());
        return fresh == null ? user : OrgModels.user(fresh);
    }

    /** The prefix of a customer group's info (GetExternalGroupInfo). */
    private static final String EXTERNAL_GROUP = "external-group:";

    /** The info of the signed-in user's customer group (of outside contacts) that FilterContactByGroupInfo takes. */
    public byte[] GetExternalGroupInfo(long groupId) {
        return (EXTERNAL_GROUP + groupId).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Keeps the users that belong to the group described: a customer group's outside contacts
     * (GetExternalGroupInfo), else a corp group (see CorpGroupService).
     */
    public User[] FilterContactByGroupInfo(User[] users, byte[] groupInfo) {
        List<User> kept = new ArrayList<>();
        String info = groupInfo == null ? "" : new String(groupInfo, StandardCharsets.UTF_8);
        if (info.startsWith(EXTERNAL_GROUP) && users != null) {
            long groupId = Long.parseLong(info.substring(EXTERNAL_GROUP.length()));
            for (User user : users) {
                CoreData.ExternalContact c = user == null ? null : ExternalContacts.find(user.getRemoteId());
                if (c != null && c.groups.contains(groupId)) {
                    kept.add(user);
                }
            }
            return kept.toArray(new User[0]);
        }
        if (users != null) {
            CorpGroupService groups = CorpGroupService.getService();
            for (User user : users) {
                if (user != null && groups.IsExistInGroup(user)) {
                    kept.add(user);
                }
            }
        }
        return kept.toArray(new User[0]);
    }

    /** Operation with a text argument: OP_DELETE removes the user from the contacts. */
    public void OperateContact(int op, String text, User user, ICommonStringCallback callback) {
        OperateContact(op, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8), user, false, false, callback);
    }

    /**
     * Operates on one contact: OP_DELETE removes it, OP_REMARK sets the remark (published to the
     * contact when publish), OP_REAL_REMARK sets the real-name remark. silent is not used here: the
     * change always reaches the observers.
     */
    public void OperateContact(int op, byte[] data, User user, boolean publish, boolean silent,
            final ICommonStringCallback callback) {
        final int code;
        if (vid() == 0L) {
            code = ERR_NOT_LOGIN;
        } else if (user == null || Core.get().org().user(user.getRemoteId()) == null) {
            code = ERR_NO_USER;
        } else if (op != OP_DELETE && op != OP_REMARK && op != OP_REAL_REMARK) {
            code = ERR_UNSUPPORTED;
        } else {
            long target = user.getRemoteId();
            String text = data == null ? "" : new String(data, StandardCharsets.UTF_8);
            Book book = book();
            synchronized (sBooks) {
                if (op == OP_DELETE) {
                    book.deleted.add(target);
                    book.remarks.remove(target);
                } else {
                    Remark r = book.remarks.computeIfAbsent(target, k -> new Remark());
                    if (op == OP_REMARK) {
                        r.remark = text;
                        r.remarkPublished = publish;
                    } else {
                        r.realRemark = text;
                    }
                }
            }
            code = 0;
        }
        if (code == 0) {
            notifyContactsChanged();
        }
        if (callback != null) {
            post(() -> callback.onResult(code, error(code)));
        }
    }

    /** Sets the two remark items (first and second name) the user keeps for a colleague. */
    public void updateColleagueRemarkItems(User user, String firstName, String secondName,
            final ICommonStringCallback callback) {
        final int code;
        if (vid() == 0L) {
            code = ERR_NOT_LOGIN;
        } else if (user == null || Core.get().org().user(user.getRemoteId()) == null) {
            code = ERR_NO_USER;
        } else {
            Book book = book();
            synchronized (sBooks) {
                Remark r = book.remarks.computeIfAbsent(user.getRemoteId(), k -> new Remark());
                r.firstName = firstName == null ? "" : firstName;
                r.secondName = secondName == null ? "" : secondName;
            }
            code = 0;
            notifyContactsChanged();
        }
        if (callback != null) {
            post(() -> callback.onResult(code, error(code)));
        }
    }

    /**
     * The phone's contacts that are users of the corp: every number of the address book is matched
     * against the users' mobiles (digits only, without the 86 prefix). The signed-in user, hidden
     * users and deleted contacts are left out. The type (the outside-friend kind the list shows)
     * does not narrow the match: the corp has no outside friends here.
     */
    public void GetMatchedContactList(int type, final IGetMatchedContactListCallback callback) {
        final long self = vid();
        if (self == 0L) {
            post(() -> callback.onResult(ERR_NOT_LOGIN, new User[0]));
            return;
        }
        Set<String> numbers;
        try {
            numbers = phoneNumbers(Core.get().context());
        } catch (SecurityException e) {
            Log.w(TAG, "address book not readable", e);
            post(() -> callback.onResult(ERR_NO_ADDRESS_BOOK, new User[0]));
            return;
        }
        List<CoreData.OrgUser> matched = new ArrayList<>();
        for (CoreData.OrgUser u : Core.get().org().users()) {
            if (u.vid != self && !u.hidden && IsContactAdded(u.vid) && numbers.contains(normalize(u.mobile))) {
                matched.add(u);
            }
        }
        final User[] users = OrgModels.users(matched);
        post(() -> callback.onResult(0, users));
    }

    private static Set<String> phoneNumbers(Context context) {
        Set<String> numbers = new HashSet<>();
        if (context == null) {
            return numbers;
        }
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = normalize(cursor.getString(0));
                if (!number.isEmpty()) {
                    numbers.add(number);
                }
            }
        }
        return numbers;
    }

    private static String normalize(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** The outside contact (a user of another corp) of that vid; ERR_NO_USER when the core does not know it. */
    public void GetExternalContact(long vid, final IGetUserByIdCallback callback) {
        CoreData.ExternalContact c = ExternalContacts.find(vid);
        final int code = vid() == 0L ? ERR_NOT_LOGIN : c == null ? ERR_NO_USER : 0;
        final User[] users = code == 0 ? new User[]{ExternalContacts.user(c)} : new User[0];
        post(() -> callback.onResult(code, users));
    }

    /** The signed-in user's relation to the outside contact (RELATION_*). */
    public int GetExternalRelation(long vid) {
        return ExternalContacts.relation(vid(), vid);
    }

    /** The contact unread count: the signed-in user's friend requests to outside contacts still pending. */
    public int GetContactUnreadCount() {
        return ExternalContacts.pending(vid());
    }

    /**
     * Sends the signed-in user's friend request with its words to the outside contact; addType is
     * how the contact was found. ERR_PRIVACY when the contact refuses requests.
     */
    public void SendFriendRequest(long vid, String words, int addType, final ICommonResultCallback callback) {
        final int code;
        final int unread = GetContactUnreadCount();
        if (vid() == 0L) {
            code = ERR_NOT_LOGIN;
        } else if (ExternalContacts.find(vid) == null) {
            code = ERR_NO_USER;
        } else {
            code = ExternalContacts.request(vid(), vid) ? 0 : ERR_PRIVACY;
        }
        Log.i(TAG, "SendFriendRequest " + vid + " type=" + addType + " words=" + words + " code=" + code);
        final int count = GetContactUnreadCount();
        if (count != unread) {
            post(() -> {
                for (IContactServiceObserver observer : mObservers) {
                    observer.OnContactListUnradCountChanged(UNREAD_FRIEND_REQUEST, 0, count);
                }
            });
        }
        post(() -> callback.onResult(code));
    }
}
