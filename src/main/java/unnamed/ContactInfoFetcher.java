package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;

import android.util.Pair;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks users up by vid through the department service, for the scene they are shown in. The
 * callback hears the error code and the users found.
 */
public class ContactInfoFetcher {

    private static final ContactInfoFetcher sInstance = new ContactInfoFetcher();

    /** Lists longer than this show no online status icons. */
    private static final int MAX_STATUS_USER_COUNT = 500;

    private ContactInfoFetcher() {
    }

    public static ContactInfoFetcher getInstance() {
        return sInstance;
    }

    /** The users of the rows that are users, in their order. */
    public static Collection<User> toUsers(List<ContactItem> items) {
        List<User> users = new ArrayList<>();
        for (ContactItem item : items) {
            if (item != null && item.mUser != null) {
                users.add(item.mUser);
            }
        }
        return users;
    }

    /** Asks the status of the users none has been reported for yet. */
    public void requestOnlineStatus(Collection<User> users) {
        List<User> unknown = new ArrayList<>();
        for (User user : users) {
            if (!OnlineStatusManager.getInstance().hasStatus(user.getRemoteId())) {
                unknown.add(user);
            }
        }
        OnlineStatusManager.getInstance().requestStatus(unknown);
    }

    /** Whether a list of this many users shows their status icons. */
    public static boolean checkUserCount(int count) {
        return count <= MAX_STATUS_USER_COUNT;
    }

    /** The user's work condition (its online status) and its last active time. */
    public static Pair<Integer, Long> getWorkCondition(User user) {
        long vid = user == null ? 0L : user.getRemoteId();
        return Pair.create(OnlineStatusManager.getInstance().getStatus(vid), OnlineStatusManager.getInstance().getLastActiveTime(vid));
    }

    public static void getUserByIdWithScene(long[] vids, int scene, long id, IGetUserByIdCallback callback) {
        DepartmentService.getDepartmentService().GetUserByIdWithScene(vids, scene, id, "", callback);
    }

    /** The one user of the vid; the callback hears null when there is none. */
    public static void getUserByIdWithScene(long vid, int scene, long id, IGetUserCallback callback) {
        getUserByIdWithScene(new long[]{vid}, scene, id, (errorCode, users) -> callback.onResult(errorCode, users != null && users.length > 0 ? users[0] : null));
    }

    public static void getUserByIdWithScene(long[] vids, UserSceneType sceneType, IGetUserByIdCallback callback) {
        DepartmentService.getDepartmentService().GetUserByIdWithScene(vids, sceneType.getSceneType(), sceneType.getId(), "", callback);
    }

    /** Users as the conversation (its type and remote id) shows them. */
    public static void getUserByIdWithConversation(long[] vids, int conversationType, long conversationRemoteId, IGetUserByIdCallback callback) {
        DepartmentService.getDepartmentService().GetUserByIdWithConversation(vids, conversationType, conversationRemoteId, callback);
    }

    /** Hears the users found, by vid (remote id). */
    public interface UserMapCallback {
        void onResult(int errorCode, Map<Long, User> usersByRemoteId);
    }

    /** The users of the vids as the org has them now, by vid. */
    public static void fetchUsers(long[] vids, final UserMapCallback callback) {
        DepartmentService.getDepartmentService().GetUserByIdWithScene(vids, 0, 0L, "", (errorCode, users) -> {
            Map<Long, User> map = new HashMap<>();
            for (int i = 0; users != null && i < users.length; i++) {
                map.put(users[i].getRemoteId(), users[i]);
            }
            callback.onResult(errorCode, map);
        });
    }

    /** The user again, as the org has it now. */
    public static void fetchUser(User user, UserSceneType sceneType, IGetUserByIdCallback callback) {
        getUserByIdWithScene(new long[]{user.getRemoteId()}, sceneType, callback);
    }
}
