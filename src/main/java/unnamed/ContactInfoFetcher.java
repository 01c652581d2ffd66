package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks users up by vid through the department service, for the scene they are shown in. The
 * callback hears the error code and the users found.
 */
public class ContactInfoFetcher {

    private ContactInfoFetcher() {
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
