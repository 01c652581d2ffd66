package unnamed;

import android.app.Activity;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.callback.DownloadMediaCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback3;
import com.tencent.weworklocal.foundation.callback.UploadMediaCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.OpenApiService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

/**
 * The app features turned on by id, the openings of the app (API) senders' pages, and the JS API's media transfers.
 */
public class FeatureSwitch {
    private static final String TAG = "FeatureSwitch";

    private FeatureSwitch() {
    }

    /** Whether the feature with the id is on (kept in the device-wide settings; off until set). */
    public static boolean isEnabled(long featureId) {
        return ConfigFactory.getInstance().getPreferences().getBoolean("feature_switch_" + featureId, false);
    }

    /**
     * Opens the profile of a sender that posts through the conversation API, as the conversation
     * knows it.
     */
    public static void openConversationApiProfile(final Activity activity, long senderId, final long conversationId) {
        if (activity == null) {
            return;
        }
        DepartmentService.getDepartmentService().GetUserByIdWithConversation(new long[]{senderId}, 0, conversationId,
                (errorCode, users) -> {
                    if (errorCode != 0 || users == null || users.length == 0 || users[0] == null || activity.isFinishing()) {
                        Logger2.w(TAG, "openConversationApiProfile", errorCode, senderId);
                        return;
                    }
                    User user = users[0];
                    ContactDetailActivity.start(activity, user, 6, 127, false, new UserSceneType(conversationId));
                });
    }

    /** Opens the url in the web screen as the signed-in user, under title; flags: none are known to it. */
    public static void openUrl(String title, String url, int flags) {
        Logger2.d(TAG, "openUrl", url, flags);
        JsWebActivity.startWebActivityForAuth(title, url);
    }

    /**
     * Opens the user's single chat with the sender (of an app card seen in the conversation of
     * that id); without one, the sender's page as that conversation knows it.
     */
    public static void openChat(Activity activity, long senderVid, long conversationId) {
        Conversation2 chat = ConversationManager.getInstance().getConversationByUser(senderVid);
        if (chat != null) {
            MessageListActivity.openConversation(chat.getLocalId(), 0, false);
        } else {
            openConversationApiProfile(activity, senderVid, conversationId);
        }
    }

    /**
     * The chat id of a group (room) for the app, as the core's open API gives it: the callback
     * gets the code, the room, the app, the chat id and no list.
     */
    public static void TransferRoomIdToChatId(long appId, long roomId, boolean cloudServiceAvailable, ICommonCallback3 callback) {
        OpenApiService.getService().TransferRoomIdToChatId(appId, roomId, cloudServiceAvailable, callback);
    }

    /** Downloads a JS API media file through the core's open API; the callback gets the code and the data. */
    public static void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq req, DownloadMediaCallback callback) {
        OpenApiService.getService().DownloadMedia(req, callback);
    }

    /** Uploads a JS API media file through the core's open API; the callback gets the code and the media id. */
    public static void UploadMedia(WwOpenapi.JsApiUploadMediaReq req, UploadMediaCallback callback) {
        OpenApiService.getService().UploadMedia(req, callback);
    }
}
