package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.weworklocal.foundation.callback.DownloadMediaCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback3;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.UploadMediaCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.OpenApiService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.tencent.wework.setting.model.AppItemData;
import com.zwfw.YueZhengYi.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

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

    /**
     * Has the core check a page's OAuth2 authorize url; the callback gets the code and the answer
     * (a WwOpenapi.CheckOAuthRsp: the page's redirect url with the user's code).
     */
    public static void CheckOAuth2URL(String url, CheckUriOAuth2Callback2 callback) {
        OpenApiService.getService().CheckOAuth2URL(url, callback);
    }

    /** Uploads a JS API media file through the core's open API; the callback gets the code and the media id. */
    public static void UploadMedia(WwOpenapi.JsApiUploadMediaReq req, UploadMediaCallback callback) {
        OpenApiService.getService().UploadMedia(req, callback);
    }

    // ---- The app settings (OpenApiDetailFragment) ----

    /** The path of an app's collected-messages page on the server: the app id and a time stamp. */
    public static final int COLLEC_MESSAGE_URL_FORMAT = R.string.open_app_collec_message_url_format;

    private static final String APP_SETTINGS = "app_settings";
    /** The apps' location switches (app id to on/off) once loaded; null before ensureLoaded. */
    private static Map<Long, Boolean> sLocationEnabled;
    /** The apps whose info has come, by app id. */
    private static final Map<Long, AppItemData> sApps = new HashMap<>();
    /** Pending app opens by request id: the app's name, home page and id. */
    private static final Map<String, Object[]> sAppOpens = new HashMap<>();

    /** Hears the info of an app: null when it is not found or not open. */
    public interface AppInfoListener {
        void onFetchAppInfo(AppItemData app);
    }

    private static SharedPreferences appSettings() {
        return AppContext.context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
    }

    /** Loads the apps' settings kept on the device (once). */
    public static synchronized void ensureLoaded() {
        if (sLocationEnabled != null) {
            return;
        }
        sLocationEnabled = new HashMap<>();
        for (Map.Entry<String, ?> entry : appSettings().getAll().entrySet()) {
            if (entry.getKey().startsWith("location_") && entry.getValue() instanceof Boolean) {
                sLocationEnabled.put(Long.parseLong(entry.getKey().substring("location_".length())), (Boolean) entry.getValue());
            }
        }
    }

    /** Whether the app's conversation is pinned to the top of the list. */
    public static boolean isStickied(long appId) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation2ById(appId);
        return conversation != null && conversation.getInfo() != null && conversation.getInfo().isStickied;
    }

    /** Whether the app's conversation is muted. */
    public static boolean isNoDisturb(long appId) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation2ById(appId);
        return conversation != null && conversation.getInfo() != null && conversation.getInfo().isShield;
    }

    /** Whether the user lets the app have the location; null when never set. */
    public static synchronized Boolean getLocationEnabled(long appId) {
        ensureLoaded();
        return sLocationEnabled.get(appId);
    }

    /** Keeps the app's location switch and tells the pages (event 100 of "event_topic_setting_update"). */
    public static void setLocationEnabled(long appId, boolean enabled) {
        synchronized (FeatureSwitch.class) {
            ensureLoaded();
            sLocationEnabled.put(appId, enabled);
        }
        appSettings().edit().putBoolean("location_" + appId, enabled).apply();
        AppContext.getEventCenter().post("event_topic_setting_update", 100, enabled ? 1 : 0, 0, appId);
    }

    /**
     * Marks whether the app still has to have its receive-messages switch forced on (false: it
     * has been switched on).
     */
    public static void setForceOpenRecvMsg(long appId, boolean pending) {
        Logger2.i(TAG, "setForceOpenRecvMsg", appId, pending);
        appSettings().edit().putBoolean("force_open_recv_msg_" + appId, pending).apply();
    }

    /** The app of that id among those whose info has come; null when none has. */
    public static synchronized AppItemData getAppItemById(Integer appId) {
        return sApps.get(appId.longValue());
    }

    /** The app item of a detail (the core gives details of open apps only); kept for getAppItemById. */
    public static AppItemData toAppItemData(WwOpenapi.WSNewCorpAppDetail detail) {
        AppItemData item = new AppItemData(detail.appId, detail.appOpenId, null, true);
        item.contentUri = StringUtil.bytesToString(detail.homeUrl);
        synchronized (FeatureSwitch.class) {
            sApps.put(detail.appId, item);
        }
        return item;
    }

    /** Asks the core for the app's info; the listener (held weakly) hears it on the main thread. */
    public static void queryAppInfo(long appId, AppInfoListener listener) {
        OpenApiService.getService().GetAppInfo(appId, new AppInfoCallback(new WeakReference<>(listener)));
    }

    /** Opens a mini program's page (this client runs none itself: the page opens in the web screen). */
    public static void openMiniApp(Context context, int scene, String url, String path) {
        Logger2.i(TAG, "openMiniApp", scene, url, path);
        JsWebActivity.start(context, "", url + (path == null ? "" : path), "", false, String.valueOf(scene), 0L, null);
    }

    /** Remembers an open of the app's home page, under the request id its enter event carries. */
    public static synchronized void recordAppOpen(String requestId, String name, String homePageUrl, long appId) {
        Logger2.i(TAG, "recordAppOpen", requestId, appId);
        sAppOpens.put(requestId, new Object[]{name, homePageUrl, appId});
    }

    /**
     * Sends the app the user's event (type 3: entered the app) for the request of the options; the
     * app answers an enter with its home page, which opens. The callback hears 0, or -1 when no
     * open was recorded under the request.
     */
    public static void sendAppMessage(MessageSendRequest.Options options, String content, int type, byte[] extra,
            ICommonResultCallback callback) {
        Object[] open;
        synchronized (FeatureSwitch.class) {
            open = sAppOpens.remove(options.requestId);
        }
        Logger2.i(TAG, "sendAppMessage", options.appId, type, open != null);
        if (open != null && type == 3) {
            JsWebActivity.start(AppContext.context, (String) open[0], (String) open[1], "", false, "", (Long) open[2], null);
        }
        if (callback != null) {
            callback.onResult(open == null ? -1 : 0);
        }
    }

    /** The debug switch "会话api禁止接收消息间隔10s" (kept in the device-wide settings; off until set). */
    public static boolean isNoRecvApiMsgTimeInternalTimeShot() {
        return ConfigFactory.getInstance().getPreferences().getBoolean("debug_no_recv_api_msg_interval", false);
    }

    public static void setNoRecvApiMsgTimeInternalTimeShot(boolean on) {
        ConfigFactory.getInstance().getPreferences().setBoolean("debug_no_recv_api_msg_interval", on);
    }

    /** Fetches the corp's app details from the server into the core's cache. */
    public static void syncCorpAppDetail() {
        OpenApiService.getService().GetNewAllCorpAppDetailListFromServer();
    }

    /** Opens the app: its home page (contentUri) in the web screen. */
    public static void openApp(Context context, AppItemData app) {
        Logger2.i(TAG, "openApp", app.getAppId(), app.contentUri);
        if (StringUtil.isEmpty(app.contentUri)) {
            Logger2.w(TAG, "openApp: the app has no home page", app.getAppId());
            return;
        }
        JsWebActivity.openUrl(context, app.contentUri, 0, null);
    }

    /** The corp and the signed-in user (vid) a page's or a mini program's open-API calls are made for. */
    public static class ContactServiceOptions {
        public final long corpId;
        public final long vid;

        private ContactServiceOptions(long corpId, long vid) {
            this.corpId = corpId;
            this.vid = vid;
        }

        public static ContactServiceOptions of(long corpId, long vid) {
            return new ContactServiceOptions(corpId, vid);
        }
    }

    /**
     * Turns a page's ids into the app's: the account ids of members, of outside contacts
     * (externalIds) and department ids; the callback gets a WwOpenapi.UserId2VidRsp (read alike as
     * a Vid2UserIdRsp) with the vids of the ids that name someone. external: through the
     * interconnect (cloud service) too.
     */
    public static void createChatSession(long agentId, String[] userIds, String[] externalIds, String[] deptIds,
            ContactServiceOptions options, boolean external, com.tencent.weworklocal.foundation.callback.ICommonCallback callback) {
        Logger2.i(TAG, "createChatSession", agentId, options.corpId, options.vid, external);
        OpenApiService.getService().TransferQYHArchNodes2AppArchNodes(agentId, externalIds, userIds, deptIds, null, 0L,
                external, callback);
    }

    /** As createChatSession, through the corp's own server only. */
    public static void createChatSession(long agentId, String[] userIds, String[] externalIds, String[] deptIds,
            ContactServiceOptions options, com.tencent.weworklocal.foundation.callback.ICommonCallback callback) {
        createChatSession(agentId, userIds, externalIds, deptIds, options, false, callback);
    }

    /**
     * Turns the app's ids into a page's: the vids (the interconnect's users' saasVids when
     * external) and party ids to account ids and open party ids, as a WwOpenapi.Vid2UserIdRsp.
     */
    public static void convertIds(long agentId, long[] vids, long[] partyIds, long[] saasVids, ContactServiceOptions options,
            boolean external, com.tencent.weworklocal.foundation.callback.ICommonCallback callback) {
        Logger2.i(TAG, "convertIds", agentId, options.corpId, external);
        OpenApiService.getService().TransferAppArchNodes2QYHArchNodes(agentId, null, partyIds, external ? saasVids : vids,
                null, 0L, external, callback);
    }

    /** Adds to vids the vids of the pairs of the reply that name someone. */
    public static void collectVids(WwOpenapi.Vid2UserIdRsp resp, java.util.ArrayList<Long> vids) {
        for (WwOpenapi.Vid2UserIdPair pair : resp.useridList == null ? new WwOpenapi.Vid2UserIdPair[0] : resp.useridList) {
            if (pair != null && pair.vid > 0L) {
                vids.add(pair.vid);
            }
        }
    }
}
