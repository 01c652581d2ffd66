// Stand-in for the native core's OpenApiService (outside code): the open-platform id mapping
// between the corp's vids and the account ids apps see, chat ids of groups, url action codes and
// the API usage reports, over the in-memory core; results come back on the main looper.
package com.tencent.weworklocal.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback3;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wwcore.Chats;
import wwcore.Core;
import wwcore.CoreData;

public class OpenApiService extends NativeHandleHolder {

    /** The prefix of a group's chat id (the group's remote id follows). */
    public static final String CHAT_ID_PREFIX = "wr";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The API reports the server has received, oldest first (core-wide, as the server keeps them). */
    private static final List<WwOpenapi.ApiReportReq> sReports = Collections.synchronizedList(new ArrayList<>());
    /** Url action codes handed out: code to url. */
    private static final Map<String, String> sActionCodes = Collections.synchronizedMap(new HashMap<>());

    static {
        Core.onReset(() -> {
            sReports.clear();
            sActionCodes.clear();
            OpenApiService.sRecvNewsClosed.clear();
        });
    }

    protected OpenApiService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service, looked up on every call. */
    public static OpenApiService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService();
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    /** The reports received so far (the server side of ApiReport). */
    public static List<WwOpenapi.ApiReportReq> receivedReports() {
        synchronized (sReports) {
            return new ArrayList<>(sReports);
        }
    }

    /** Takes one API usage report; the callback gets 0 once it is stored. A null request is refused. */
    public void ApiReport(WwOpenapi.ApiReportReq req, final ICommonResultDataCallback callback) {
        final int code = req == null ? Chats.ERR_BAD_ARGUMENT : 0;
        if (req != null) {
            sReports.add(req);
        }
        if (callback != null) {
            post(() -> callback.onResult(code, null));
        }
    }

    /** A fresh one-time code that opens the url with the user's sign-in; UTF-8 bytes. */
    public void GetUrlActionCode(String url, int actionType, final ICommonResultDataCallback callback) {
        final int code = url == null || url.isEmpty() ? Chats.ERR_BAD_ARGUMENT : 0;
        byte[] data = null;
        if (code == 0) {
            String actionCode = Long.toHexString(RANDOM.nextLong()) + actionType;
            sActionCodes.put(actionCode, url);
            data = actionCode.getBytes(StandardCharsets.UTF_8);
        }
        final byte[] result = data;
        post(() -> callback.onResult(code, result));
    }

    /**
     * Checks a page's OAuth2 authorize url (appid, redirect_uri, skip_code_check, state, ...): with
     * a redirect_uri, and unless skip_code_check is 1 an appid of one of the corp's apps, the
     * callback gets 0 and a CheckOAuthRsp whose redirecturl is redirect_uri with a fresh one-time
     * code and the state; else ERR_BAD_ARGUMENT and an empty answer.
     */
    public void CheckOAuth2URL(String url, final com.tencent.weworklocal.foundation.callback.CheckUriOAuth2Callback2 callback) {
        android.net.Uri uri = android.net.Uri.parse(url == null ? "" : url);
        String redirect = uri.isHierarchical() ? uri.getQueryParameter("redirect_uri") : null;
        boolean appKnown = "1".equals(uri.getQueryParameter("skip_code_check"));
        for (CoreData.App app : Core.get().data().apps) {
            appKnown |= String.valueOf(app.id).equals(uri.getQueryParameter("appid"));
        }
        WwOpenapi.CheckOAuthRsp rsp = new WwOpenapi.CheckOAuthRsp();
        final int code = redirect == null || redirect.isEmpty() || !appKnown ? Chats.ERR_BAD_ARGUMENT : 0;
        if (code == 0) {
            String authCode = Long.toHexString(RANDOM.nextLong());
            sActionCodes.put(authCode, redirect);
            String state = uri.getQueryParameter("state");
            rsp.redirecturl = android.net.Uri.parse(redirect).buildUpon().appendQueryParameter("code", authCode)
                    .appendQueryParameter("state", state == null ? "" : state).build().toString().getBytes(StandardCharsets.UTF_8);
        }
        final byte[] data = MessageNano.toByteArray(rsp);
        post(() -> callback.onResult(code, data));
    }

    /**
     * The account ids (acctid) of the corp's users with the vids, as a WwOpenapi.Vid2UserIdRsp;
     * vids that name nobody are left out.
     */
    public void TransferAppArchNodes2QYHArchNodes(long appId, long[] orgIds, long[] partIds, long[] userVids,
            String deptIDs, long n, boolean cloudServiceAvailable, final ICommonCallback callback) {
        List<WwOpenapi.Vid2UserIdPair> pairs = new ArrayList<>();
        if (userVids != null) {
            for (long vid : userVids) {
                CoreData.OrgUser u = Core.get().org().user(vid);
                if (u != null) {
                    WwOpenapi.Vid2UserIdPair pair = new WwOpenapi.Vid2UserIdPair();
                    pair.vid = vid;
                    pair.userid = u.acctid.getBytes(StandardCharsets.UTF_8);
                    pairs.add(pair);
                }
            }
        }
        WwOpenapi.Vid2UserIdRsp rsp = new WwOpenapi.Vid2UserIdRsp();
        rsp.useridList = pairs.toArray(new WwOpenapi.Vid2UserIdPair[0]);
        final byte[] data = MessageNano.toByteArray(rsp);
        post(() -> callback.call(0, appId, n, data));
    }

    /**
     * The vids of the users with the account ids, as a WwOpenapi.UserId2VidRsp; ids that name
     * nobody are left out.
     */
    public void TransferQYHArchNodes2AppArchNodes(long appId, String[] externalCorpIds, String[] userIds,
            String[] departments, String app, long msgId, boolean cloudServiceAvailable, final ICommonCallback callback) {
        List<WwOpenapi.Vid2UserIdPair> pairs = new ArrayList<>();
        if (userIds != null) {
            for (String id : userIds) {
                for (CoreData.OrgUser u : Core.get().org().users()) {
                    if (id != null && id.equals(u.acctid)) {
                        WwOpenapi.Vid2UserIdPair pair = new WwOpenapi.Vid2UserIdPair();
                        pair.vid = u.vid;
                        pair.userid = id.getBytes(StandardCharsets.UTF_8);
                        pairs.add(pair);
                    }
                }
            }
        }
        WwOpenapi.UserId2VidRsp rsp = new WwOpenapi.UserId2VidRsp();
        rsp.useridList = pairs.toArray(new WwOpenapi.Vid2UserIdPair[0]);
        final byte[] data = MessageNano.toByteArray(rsp);
        post(() -> callback.call(0, appId, msgId, data));
    }

    /**
     * Which of the account ids the app's users may call: ids that name nobody come back in the
     * WwOpenapi.CheckAgentVisibleRsp's invalidList; every user of the corp is in every app's range.
     */
    public void checkUsersInAgentVisible(long agentId, String[] userIds,
            final com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback callback) {
        List<WwOpenapi.AgentVisibleItem> invalid = new ArrayList<>();
        for (String id : userIds == null ? new String[0] : userIds) {
            boolean known = false;
            for (CoreData.OrgUser u : Core.get().org().users()) {
                known |= id != null && id.equals(u.acctid);
            }
            if (!known) {
                WwOpenapi.AgentVisibleItem item = new WwOpenapi.AgentVisibleItem();
                item.userid = (id == null ? "" : id).getBytes(StandardCharsets.UTF_8);
                invalid.add(item);
            }
        }
        WwOpenapi.CheckAgentVisibleRsp rsp = new WwOpenapi.CheckAgentVisibleRsp();
        rsp.invalidList = invalid.toArray(new WwOpenapi.AgentVisibleItem[0]);
        final byte[] data = MessageNano.toByteArray(rsp);
        post(() -> callback.onResult(0, "", data));
    }

    /**
     * Checks a call's launch code (of a link that starts a call). The server here issues none, so
     * every code is refused.
     */
    public void checkLaunchCodeAvailable(String launchCode,
            final com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback callback) {
        post(() -> callback.onResult(1, "launch code invalid", null));
    }

    /** The room (group remote id) of a chat id; the callback gets it as value, with the chat id as text. */
    public void TransferChatIdToRoomId(long appId, final String chatId, boolean cloudServiceAvailable,
            final ICommonCallback3 callback) {
        long roomId = 0L;
        if (chatId != null && chatId.startsWith(CHAT_ID_PREFIX)) {
            try {
                roomId = Long.parseLong(chatId.substring(CHAT_ID_PREFIX.length()));
            } catch (NumberFormatException e) {
                roomId = 0L;
            }
        }
        long vid = currentVid();
        final long room = roomId != 0L && Chats.get().conv(vid, roomId) != null ? roomId : 0L;
        final int code = room == 0L ? Chats.ERR_NO_CONVERSATION : 0;
        post(() -> callback.call(code, room, appId, chatId, null));
    }

    /** The chat id of a room the user is in; the callback gets it as text, with the room as value. */
    public void TransferRoomIdToChatId(long appId, final long roomId, boolean cloudServiceAvailable,
            final ICommonCallback3 callback) {
        final boolean found = Chats.get().conv(currentVid(), roomId) != null;
        final int code = found ? 0 : Chats.ERR_NO_CONVERSATION;
        final String chatId = found ? CHAT_ID_PREFIX + roomId : "";
        post(() -> callback.call(code, roomId, appId, chatId, null));
    }

    /**
     * Media of the JS API: the requests name no media in this core and it keeps no media store, so
     * a download answers ERR_UNSUPPORTED with no data, on the main looper.
     */
    public void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq req, final com.tencent.weworklocal.foundation.callback.DownloadMediaCallback callback) {
        post(() -> callback.onResult(Chats.ERR_UNSUPPORTED, null));
    }

    /**
     * An upload of JS API media: the server keeps the request's bytes and the callback gets their
     * media id; a request without bytes answers ERR_BAD_ARGUMENT with none.
     */
    public void UploadMedia(WwOpenapi.JsApiUploadMediaReq req, final com.tencent.weworklocal.foundation.callback.UploadMediaCallback callback) {
        final String mediaId = req.mediaData == null || req.mediaData.length == 0 ? null : wwcore.Media.put(req.mediaData);
        post(() -> callback.onResult(mediaId == null ? Chats.ERR_BAD_ARGUMENT : 0, mediaId));
    }

    /** The signed-in user's vid. */
    private static long currentVid() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getVid();
    }

    /** The apps whose messages the user has turned off (by app id; core-wide, as the server keeps them). */
    private static final java.util.Set<Long> sRecvNewsClosed = Collections.synchronizedSet(new java.util.HashSet<>());

    /** Whether the user receives the app's messages (on unless turned off). */
    public boolean IsAppRecvNewsOpen(long appId) {
        return !sRecvNewsClosed.contains(appId);
    }

    /** Turns the user's receiving of the app's messages on or off (the app's conversation may be null). */
    public void ChangeAppRecvNewsMode(com.tencent.weworklocal.foundation.model.Conversation conversation, boolean open, long appId) {
        if (open) {
            sRecvNewsClosed.remove(appId);
        } else {
            sRecvNewsClosed.add(appId);
        }
    }

    /**
     * The corp app's detail (WSNewCorpAppDetail bytes; its open id is its id here); null data for
     * app id 0, which names no app.
     */
    public void GetAppInfo(long appId, final com.tencent.weworklocal.foundation.callback.ICommonDataCallback callback) {
        byte[] data = null;
        if (appId != 0L) {
            WwOpenapi.WSNewCorpAppDetail detail = new WwOpenapi.WSNewCorpAppDetail();
            detail.appId = appId;
            detail.appOpenId = appId;
            data = MessageNano.toByteArray(detail);
        }
        final byte[] result = data;
        post(() -> callback.onResult(result));
    }

    /** Whether the corp's app details have come into the device's cache (by a list load). */
    private volatile boolean mCorpAppsCached;

    /** The corp's apps of the data file as WSNewCorpAppDetail bytes, in its order. */
    private static byte[][] corpAppDetails() {
        List<CoreData.App> apps = Core.get().data().apps;
        byte[][] details = new byte[apps.size()][];
        for (int i = 0; i < details.length; i++) {
            CoreData.App app = apps.get(i);
            WwOpenapi.WSNewCorpAppDetail detail = new WwOpenapi.WSNewCorpAppDetail();
            detail.appId = app.id;
            detail.appOpenId = app.openId;
            detail.name = app.name.getBytes(StandardCharsets.UTF_8);
            detail.imgid = app.icon.getBytes(StandardCharsets.UTF_8);
            detail.homeUrl = app.url.getBytes(StandardCharsets.UTF_8);
            details[i] = MessageNano.toByteArray(detail);
        }
        return details;
    }

    /** The corp's app details (WSNewCorpAppDetail bytes, one each) into the cache and to the callback. */
    public void GetAllCorpAppDetailList(final com.tencent.weworklocal.foundation.callback.GetAppDetailListCallback callback) {
        mCorpAppsCached = true;
        final byte[][] details = corpAppDetails();
        post(() -> callback.onResult(0, details));
    }

    /** Fetches the corp's app details from the server into the cache. */
    public void GetNewAllCorpAppDetailListFromServer() {
        mCorpAppsCached = true;
    }

    /** The cached detail of the app with that open id (agent id); null when none is cached. */
    public byte[] GetCachedNewOneCorpAppDetailByAgentId(int agentId) {
        if (!mCorpAppsCached) {
            return null;
        }
        List<CoreData.App> apps = Core.get().data().apps;
        byte[][] details = corpAppDetails();
        for (int i = 0; i < details.length; i++) {
            if (apps.get(i).openId == agentId) {
                return details[i];
            }
        }
        return null;
    }

    /**
     * The user's display of the app with that open id on the workbench (UserCorpAppCustomInfo
     * bytes, its items in each type's form); null when the app has none.
     */
    public byte[] GetUserCorpAppCustomInfo(long appOpenId) {
        for (CoreData.App app : Core.get().data().apps) {
            if (app.openId == appOpenId && app.custom != null) {
                WwOpenapi.UserCorpAppCustomInfo info = new WwOpenapi.UserCorpAppCustomInfo();
                info.appOpenId = (int) app.openId;
                info.type = app.custom.type;
                info.userImage = new WwOpenapi.UserCorpAppCustomImage();
                info.keyData = new WwOpenapi.UserCorpAppCustomKeyData();
                info.list = new WwOpenapi.UserCorpAppCustomList();
                int n = app.custom.items.size();
                info.userImage.items = new WwOpenapi.UserCorpAppCustomImageItem[n];
                info.keyData.items = new WwOpenapi.UserCorpAppCustomKeyDataItem[n];
                info.list.items = new WwOpenapi.UserCorpAppCustomListItem[n];
                for (int i = 0; i < n; i++) {
                    CoreData.AppCustomItem item = app.custom.items.get(i);
                    byte[] url = item.url.getBytes(StandardCharsets.UTF_8);
                    info.userImage.items[i] = new WwOpenapi.UserCorpAppCustomImageItem();
                    info.userImage.items[i].imageUrl = item.image.getBytes(StandardCharsets.UTF_8);
                    info.userImage.items[i].jumpUrl = url;
                    info.keyData.items[i] = new WwOpenapi.UserCorpAppCustomKeyDataItem();
                    info.keyData.items[i].key = item.key.getBytes(StandardCharsets.UTF_8);
                    info.keyData.items[i].data = item.value.getBytes(StandardCharsets.UTF_8);
                    info.keyData.items[i].jumpUrl = url;
                    info.list.items[i] = new WwOpenapi.UserCorpAppCustomListItem();
                    info.list.items[i].title = item.title.getBytes(StandardCharsets.UTF_8);
                    info.list.items[i].jumpUrl = url;
                }
                return MessageNano.toByteArray(info);
            }
        }
        return null;
    }
}
