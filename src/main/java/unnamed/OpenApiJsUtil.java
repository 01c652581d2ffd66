/*
 * Handles script-facing open API requests: creating group or single chats, starting one-to-one or
 * multi-user voice calls, opening a contact's detail or settings page, and showing a confirmation
 * dialog before forwarding a link. Each public entry point checks its arguments and account state
 * first and reports any failure at once through the caller's callback as a numeric code. Otherwise
 * it starts an asynchronous service request and passes along a callback object built by a small
 * factory method. The package-private helpers, such as findVidByOpenId, parseVid,
 * isUserInfoHidden, onLaunchCodeError and most create*Callback factories, are never called from
 * this class and serve the rest of the package. No mutable fields are kept; the only shared state
 * written is DialogUtil2.currentDialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qmui.R;
import com.tencent.wework.common.utils.OpenMultiUserVoipCallback;
import com.tencent.wework.common.utils.OpenUserVoipCallback;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.ContactDetailSettingActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.weworklocal.foundation.callback.ICharRuleResultCallback;
import com.tencent.weworklocal.foundation.callback.ICommonCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class OpenApiJsUtil {

    private static final String TAG = "OpenApiJsUtil";

    /**
     * Error codes reported here are -100 for a missing permission or a bad member count, -101 when
     * a login is needed, and -2 for any exception thrown while preparing the request.
     */
    public static void createChat(Context context, int mAgentId, String groupNameName, String strVidList, String strExternalUseridList, FeatureSwitch.ContactServiceOptions options, EnterpriseChatCallback callback) {
        try {
            StatisticsUtil.report(78502730, "jsapi_createChat", 1);
            // Both lists are split on ';', and an empty or null string gives null. For example
            // "a;b;c" gives three ids, while "a;;b" also gives three because String.split keeps
            // the empty middle entry.
            String[] inVids = TextUtils.isEmpty(strVidList) ? null : strVidList.split(";");
            String[] externalUserIds = TextUtils.isEmpty(strExternalUseridList)?null:strExternalUseridList.split(";");
            // The count is zero whenever the external string is empty, so the permission and login
            // checks below run only when external ids were actually passed.
            int externalUserLength = !TextUtils.isEmpty(strExternalUseridList)&&externalUserIds!=null?externalUserIds.length:0;

            // Permission is checked before login, so a corporation that forbids external contacts
            // never brings up a login screen.
            if(externalUserLength>0&& !CorpAccountHelper.isCorpAllowOutFriend()){
                callback.onError(-100,"no permission for external");
                return;
            }
            // The login screen is shown, but this call still returns -101 at once and does not
            // resume after login; the caller has to issue the request again.
            if (externalUserLength>0 && !LoginCallbacks.isLoggedIn()) {
                LoginCallbacks.getInstance().showLogin(context,1000,null);
                callback.onError(-101,"need login saas");
                return;
            }

            // Internal and external ids count toward one shared limit of 1000, inclusive. For
            // example, 600 internal plus 500 external gives 1100, which is rejected.
            int totalCount = externalUserLength + ((!TextUtils.isEmpty(strVidList)&&inVids!=null)?inVids.length:0);
            //群聊人数有限制
            if (totalCount <= 0 || totalCount>1000) {
                callback.onError(-100,"userIds required, and max length of userIds is 1000");
                return;
            }

            // A one-member request gets an empty name, so only a chat with several members uses
            // the supplied group name.
            ValueHolder<String> groupName = new ValueHolder<>();
            if (totalCount == 1) {
                groupName.value =  "";
            } else {
                groupName.value = groupNameName;
            }
            // Only internal ids go into createChatSession. The external ids, the group name holder
            // and the context travel inside EnterpriseChatOpener, which receives the result of
            // that call.
            Logger2.i(TAG, "小程序开始创建群聊，接收外部id转内部，串行执行1，本地后台转化，TransferQYHArchNodes2AppArchNodes（）");


            //创建群聊或者单聊
            FeatureSwitch.createChatSession(mAgentId, inVids, null, null, options, false,
                    new EnterpriseChatOpener(externalUserIds, mAgentId, options, callback, groupName, context));

        } catch (Exception e) {
            // The exception's message is passed through as it is and may be null.
            Logger2.w(TAG, "openEnterpriseChat", e);
            callback.onError(-2, e.getMessage());
        }
    }

    /**
     * Any Uri whose type parameter is not exactly "openvoip" is ignored. A missing launch code
     * closes the launching activity. Otherwise the code is checked asynchronously and
     * LaunchCodeCheckCallback takes over.
     */
    public static void openVoipLaunch(WeakReference<Activity> weakActivity, Uri intentData) {
        final String type = intentData.getQueryParameter("type");
        if (!TextUtils.equals(type,"openvoip")) {
            return;
        }
        final String launchCode = intentData.getQueryParameter("launch_code");
        final String isVideo = intentData.getQueryParameter("is_video");//1:视频
        if (TextUtils.isEmpty(launchCode)) {
            // The weak reference may already be cleared; in that case nothing is finished.
            Activity currentActivity = weakActivity.get();
            if (currentActivity != null) {
                currentActivity.finish();
            }
            return;
        }
        // Only the exact value "1" selects video. A missing value, "0" or anything else gives a
        // voice call.
        final boolean isShowVideo =
                TextUtils.equals("1", isVideo);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService().checkLaunchCodeAvailable(launchCode, new LaunchCodeCheckCallback(weakActivity, isShowVideo));
    }


    /**
     * An empty or null message skips the toast, but the main screen is still started either way.
     */
    static void onLaunchCodeError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        Logger2.d(TAG, "[OpenVoip]onLaunchCodeError");
        Intent mainIntent = ActivityNavigator.createMainIntent(false, false);
        AppContext.startActivity(mainIntent);
    }

    /**
     * Failures are checked in a fixed order: 8 for no profile, 2 for no user ids, 1 when a call
     * cannot start or there is no foreground activity. With no profile and an empty array, for
     * example, the caller gets 8.
     */
    public static void openMultiUserVoip(long agentId, String[] userIds, final OpenMultiUserVoipCallback callback) {
        Logger2.d(TAG, "[OpenVoip] openMultiUserVoip start open,agentId", agentId);

        if (!AccountUtil.isProfileExist()) {
            callback.onError(8);
            return;
        }
        if(ArrayUtils.isEmpty(userIds)){
            callback.onError(2);
            return;
        }


        // A call is refused when VoipManager rejects it and also when no activity is on top to
        // host it.
        if (!VoipManager.canStartCall(1) || AppContext.getTopActivity() == null) {
            callback.onError(1);
            return;
        }

        // Visibility of the ids within the agent is checked asynchronously. AgentVisibleCallback
        // receives the original ids, the agent id and the caller's callback, and carries the flow
        // on from there.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService().checkUsersInAgentVisible(agentId, userIds, createUsersVisibleCallback(agentId, userIds, callback));

    }

    private static ICommonResultDataISBsCallback createUsersVisibleCallback(long agentId, String[] userIds, OpenMultiUserVoipCallback callback) {
        return new AgentVisibleCallback(callback, userIds, agentId);
    }

    /**
     * Each factory wraps the caller's callback together with the arrays needed at the next
     * asynchronous step. Several of them pass their arguments to the constructor in a different
     * order than they receive them, so keep those orders in step when editing.
     */
    static ICommonCallback createMultiUserCallback(String[] vids, OpenMultiUserVoipCallback callback) {
        return new UserIdToVidCallback(callback, vids);
    }

    static ICharRuleResultCallback createCharRuleCallback(String[] visiIds, long[] agentIds, final OpenMultiUserVoipCallback callback) {
        return new CharRuleCallback(agentIds, visiIds, callback);
    }

    static IGetUserByIdCallback createUserIdCallback(String[] visiIds, long[] agentIds, final OpenMultiUserVoipCallback callback) {
        return new UserLookupCallback(visiIds, callback, agentIds);
    }



    /**
     * Result codes are 4 for no profile, 6 for a group type, 3 for an empty id and 10 for an
     * unknown type. The group case is tested first, so type 3 with an empty id still gives 6.
     */
    public static void openUserVoip(long agentId, int chatType, String vid, FeatureSwitch.ContactServiceOptions options, OpenUserVoipCallback callback){
        Logger2.i(TAG, "[OpenVoip] start open,agentId", agentId, "type", chatType, "userId", vid);
        if(!AccountUtil.isProfileExist()){
            callback.onResult(4);
            return;
        }
        // chat type 1: internal user, 2: external contact, 3: group (not supported)
        if(chatType== 3){
            callback.onResult(6);
        }else if(TextUtils.isEmpty(vid)){
            callback.onResult(3);
        }else if(chatType!=1&&chatType!=2){
            callback.onResult(10);
        }else{
            // As in createChat, an internal id goes in the second argument of createChatSession
            // and an external id in the third.
            ICommonCallback createChatCallback = createUserVoipCallback(callback, vid, chatType);
            if(chatType==1){
                FeatureSwitch.createChatSession(agentId, new String[]{vid}, null, null, options, createChatCallback);
            }else{
                FeatureSwitch.createChatSession(agentId, null, new String[]{vid}, null, options, createChatCallback);
            }
        }
    }

    private static ICommonCallback createUserVoipCallback(final OpenUserVoipCallback callback, String vid, int chatType) {
        return new SingleVoipVidCallback(callback, vid, chatType);
    }

    static IGetUserCallback createUserCallback(OpenUserVoipCallback callback) {
        return new UserVoipCallback(callback);
    }

    /**
     * A null or empty byte array never matches and is not converted; other arrays are turned into
     * a string and compared with TextUtils.equals.
     */
    private static boolean matchesEncodedId(String expected, byte[] encodedId) {
        if (ArrayUtils.isEmpty(encodedId)) {
            return false;
        }
        return TextUtils.equals(expected, ByteStringUtils.bytesToString(encodedId));
    }

    /**
     * Returns the first extracted value that is neither null nor 0, so 0 serves both as "skip this
     * entry" and as "nothing found". For example, extracted values 0, 0, 42, 7 give 42.
     */
    private static <T> long findFirstVid(T[] source, FuncUtil.Mapper<T, Long> extractor) {
        if (AppContext.isEmpty(source)) {
            return 0L;
        }
        for (T t: source) {
            Long vid = extractor.apply(t);
            if (vid != null && vid != 0L) {
                return vid;
            }
        }
        return 0L;
    }

    /**
     * The three lists are tried in order, and the first list with a match wins. If an id matches
     * vid 5 in openidList and vid 9 in useridList, the result is 5. The result is 0 when no list
     * matches.
     */
    static long findVidByOpenId(WwOpenapi.UserId2VidRsp resp, String openId) {
        long vid = findFirstVid(resp.openidList, pair -> vidForOpenId(openId, pair));
        if (vid == 0 && !AppContext.isEmpty(resp.secretUseridList)) {
            vid = findFirstVid(resp.secretUseridList, pair -> vidForSecretOpenId(openId, pair));
        }
        if (vid == 0) {
            vid = findFirstVid(resp.useridList, pair -> vidForUserId(openId, pair));
        }
        return vid;
    }

    private static Long vidForOpenId(String openId, WwOpenapi.Vid2OpenIdPair pair) {
        if (pair != null && matchesEncodedId(openId, pair.openid)) {
            return pair.vid;
        }
        return 0L;
    }

    /**
     * The body is the same as vidForOpenId, because the secret list also holds Vid2OpenIdPair
     * entries keyed by openid.
     */
    private static Long vidForSecretOpenId(String openId, WwOpenapi.Vid2OpenIdPair pair) {
        if (pair != null && matchesEncodedId(openId, pair.openid)) {
            return pair.vid;
        }
        return 0L;
    }

    /**
     * Here the given id is compared against the pair's userid bytes rather than an openid.
     */
    private static Long vidForUserId(String openId, WwOpenapi.Vid2UserIdPair pair) {
        if (pair != null && matchesEncodedId(openId, pair.userid)) {
            return pair.vid;
        }
        return 0L;
    }


    /**
     * Every failure here uses code -100, including the login case, unlike the -101 used by
     * createChat. When the user resolves, the lambda opens the detail page.
     */
    public static void openContactDetail(final Context context, int agentId, int type, String id,
                                   FeatureSwitch.ContactServiceOptions options,
                                   final ResultCallback resultCallback){

        // type 1: internal user, 2: external contact
        if(type != 1 && type != 2){
            resultCallback.onFail(-100, "invalid args, bad type");
            return;
        }
        if (type == 2 && !CorpAccountHelper.isCorpAllowOutFriend()) {
            resultCallback.onFail(-100,"no permission for external");
            return;
        }
        if (type == 2 && !LoginCallbacks.isLoggedIn()) {
            LoginCallbacks.getInstance().showLogin(context,1000,null);
            resultCallback.onFail(-100,"need login saas");
            return;
        }


        ICommonCallback callback = createUserSceneCallback(type, id, resultCallback, (user, stateHelper, scene) -> {
            startContactDetailPage(context, resultCallback, user, stateHelper, scene);
        });

        // The type is already limited to 1 or 2, so exactly one of these two branches runs. The
        // boolean argument is true only in the external case.
        if(type == 1){
            FeatureSwitch.createChatSession(agentId, new String[]{id}, null, null, options, false, callback);
        }
        if(type == 2){
            FeatureSwitch.createChatSession(agentId, null, new String[]{id}, null, options, true, callback);
        }
    }

    /**
     * onDone is reported right after the activity start is requested, so it means the page was
     * launched, not that it was closed.
     */
    private static void startContactDetailPage(final Context context, final ResultCallback resultCallback, User user, ListStateHelper stateHelper, UserSceneType scene) {
        AppContext.startActivity(ContactDetailActivity.createIntent(
                context, user, new ContactDetailActivity.Params(),
                scene, new FriendsAddManager.FriendAddType(107), null
                , false));
        resultCallback.onDone();
    }


    /**
     * Unlike openContactDetail, no permission or login check is made for external ids here.
     * Instead, external users are screened inside the lambda once they resolve.
     */
    public static void openContactSetting(final Context context, int agentId, int type, String id,
                                   FeatureSwitch.ContactServiceOptions options,
                                   final ResultCallback resultCallback) {

        if(type != 1 && type != 2){
            resultCallback.onFail(-100, "invalid args, bad type");
            return;
        }

        ICommonCallback callback = createUserSceneCallback(type, id, resultCallback, (user, stateHelper, scene) -> {

            // An external user whose corporation is not the current one is rejected with -100.
            if (ContactCache.ContactInfo.isExternalUser(user)&&!CorpAccountHelper.isSelfCorp(user.getInfo().corpid)) {
                resultCallback.onFail(-100,"invalid args, bad userid");
            } else {
                // A failure to start the settings page is only logged, and the caller still
                // receives onDone.
                try {
                    ContactDetailSettingActivity.start(context, -1, user,
                            ContactDetailSettingActivity.buildParams(stateHelper),
                            4, scene, user.getMobilePhone());
                } catch (Throwable e) {
                    Logger2.d(TAG, "start ContactDetailSettingActivity failed:", e.getMessage());
                }
                resultCallback.onDone();
            }

        });
        if(type == 1){
            FeatureSwitch.createChatSession(agentId, new String[]{id}, null, null, options, false, callback);
        }
        if(type == 2){
            FeatureSwitch.createChatSession(agentId, null, new String[]{id}, null, options, true, callback);
        }
    }

    @NotNull
    private static ICommonCallback createUserSceneCallback(int chatType, String userId, ResultCallback resultCallback, UserSceneCallback callback) {
        return new SceneCallback(userId, resultCallback, chatType, callback);
    }

    @NotNull
    static IGetUserCallback createUserInfoCallback(long agentId, final ResultCallback resultCallback, UserSceneType scene, UserSceneCallback callback) {
        return new UserInfoCallback(resultCallback, scene, agentId, callback);
    }

    /**
     * Returns -1 after reporting a failure to resultCallback when the response is null or an
     * exception occurs. Otherwise it returns the matched id, or 0 with nothing reported. Unlike
     * findVidByOpenId, every entry is scanned and the last match wins, and a match in the secret
     * list overrides one in openidList. For example, openid match 5 and secret match 8 give 8.
     */
    static long parseVid(WwOpenapi.UserId2VidRsp resp, String vid, final ResultCallback resultCallback){
        try{
            if (resp == null) {
                Logger2.i(TAG, "parseVid resp is null ");
                resultCallback.onFail(-100, "parse_vid_failed");
                return -1;
            }
            long parsedVid = 0;
            // A null openidList or a null vid throws a NullPointerException here, which the catch
            // turns into "parse_vid_exception" and -1.
            for(WwOpenapi.Vid2OpenIdPair pair : resp.openidList){
                if(pair!=null&&vid.equals(ByteStringUtils.bytesToString(pair.openid))){
                    parsedVid =  pair.vid;
                }
            }
            if (!AppContext.isEmpty(resp.secretUseridList)) {
                for (WwOpenapi.Vid2OpenIdPair pair : resp.secretUseridList) {
                    if (pair != null && vid.equals(ByteStringUtils.bytesToString(pair.openid))) {
                        parsedVid = pair.vid;
                    }
                }
            }
            // useridList is consulted only when neither earlier list gave a non-zero id.
            if (parsedVid == 0 && resp.useridList != null) {
                for (WwOpenapi.Vid2UserIdPair pair : resp.useridList) {
                    if (pair != null && vid.equals(ByteStringUtils.bytesToString(pair.userid))) {
                        parsedVid = pair.vid;
                    }
                }
            }

            return parsedVid;
        }catch(Exception e){
            Logger2.e(TAG, e);
            resultCallback.onFail(-100, "parse_vid_exception");
            return -1;
        }
    }

    /**
     * Returns true only when the list state is present, its corporation is the current one, and
     * either the organisation display is limited or that user is hidden in the structure. A null
     * listState always gives false.
     */
    static boolean isUserInfoHidden(long vid, ListStateHelper listState) {
        boolean isSelf = false;
        if (listState != null) {
            // Corporation info is refreshed before the comparison, and listState before its user
            // is read, so both checks see current data.
            CorpAccountHelper.getInstance().refreshCorpInfo();
            boolean isSelfCorpUser = CorpAccountHelper.isSelfCorp(listState.getCorpId());
            if (isSelfCorpUser) {
                listState.refresh();
                isSelf = DepartmentService.getDepartmentService().IsLimitDisplayOrganization() || DepartmentService.getDepartmentService().IsUserHiddenInArch(listState.mUser);
            }
        }
        Logger2.d(TAG, "isUserInfoHidden vid, ret= ", vid, isSelf);
        return isSelf;
    }

    /**
     * Follows createChat but allows up to 2000 members, sends no statistics report and trims the
     * group name. It also parses numeric user ids and hands the link message, the custom user
     * list, the confirmation flags and the contact type to LinkChatOpener.
     */
    public static void createEnterpriseChat(Context context, long agentId, String groupNameName, String strVidList, String strExternalUseridList, FeatureSwitch.ContactServiceOptions options, WwRichmessage.LinkMessage msginfo, Crtxcgi.CustomUserList customUserList, boolean useToConfirmSendRichMsg,boolean useToConfirmSendContact,int contactType,String strIntUserIds, EnterpriseChatCallback callback) {
        try {
            String[] inVids = TextUtils.isEmpty(strVidList) ? null : strVidList.split(";");
            String[] externalUserIds = TextUtils.isEmpty(strExternalUseridList)?null:strExternalUseridList.split(";");
            int externalUserLength = !TextUtils.isEmpty(strExternalUseridList)&&externalUserIds!=null?externalUserIds.length:0;

            if(externalUserLength>0&& !CorpAccountHelper.isCorpAllowOutFriend()){
                callback.onError(-100,"no permission for external");
                return;
            }
            if (externalUserLength>0 && !LoginCallbacks.isLoggedIn()) {
                LoginCallbacks.getInstance().showLogin(context,1000,null);
                callback.onError(-101,"need login saas");
                return;
            }

            int totalCount = externalUserLength + ((!TextUtils.isEmpty(strVidList)&&inVids!=null)?inVids.length:0);

            //群聊人数有限制
            if (totalCount <= 0 || totalCount>2000) {
                callback.onError(-100,"invalid size of userIds and externalUserIds");
                return;
            }

            // A null name stays null after this step, and a one-member chat still gets an empty
            // name below.
            String groupName = null;
            if (groupNameName != null) {
                groupName = groupNameName.trim();
            }

            ValueHolder<String> groupNameHolder = new ValueHolder<>();
            if (totalCount == 1) {
                groupNameHolder.value =  "";
            } else {
                groupNameHolder.value = groupName;
            }

            // Entries that do not parse are skipped silently, and copyOf trims the array to the
            // parsed count. For example, "3;x;7" gives {3, 7}. A missing string gives an empty
            // array rather than null.
            String[] intUserIdsString = ((strIntUserIds == null) || TextUtils.isEmpty(strIntUserIds)) ? null : strIntUserIds.split(";");
            int[] intUserIds = new int[0];
            if (intUserIdsString != null) {
                int[] intUserIdsTemp = new int[intUserIdsString.length];
                int validCount = 0;
                for (String entry : intUserIdsString) {
                    try {
                        intUserIdsTemp[validCount] = Integer.parseInt(entry);
                        ++validCount;
                    } catch (NumberFormatException e) {
                    }
                }
                intUserIds = Arrays.copyOf(intUserIdsTemp, validCount);
            }
            Logger2.i(TAG, "选人结束，开始创建群聊，接收外部id转内部，串行执行1，本地后台转化，TransferQYHArchNodes2AppArchNodes（）");


            //创建群聊或者单聊
            FeatureSwitch.createChatSession(agentId, inVids, null, null, options, false,
                    new LinkChatOpener(externalUserIds, agentId, options, callback, groupNameHolder, context, groupName, msginfo, customUserList,useToConfirmSendRichMsg,useToConfirmSendContact, contactType, intUserIds));
        } catch (Exception e) {
            Logger2.w(TAG, "openEnterpriseChat", e);
            callback.onError(-2, e.getMessage());
        }
    }

    /**
     * Both buttons share one listener, and tapping outside does not dismiss the dialog. With more
     * than one user the title switches to a plural string, which differs depending on whether a
     * link message is present. users must not be null, since its length is read. The method
     * returns true even if show() throws.
     */
    public static boolean showOpenChatDialog(final Context context, final User[] users, WwRichmessage.LinkMessage linkMessage, final ConfirmDialogHelper.ResultCallback listener) {
        String sureContent = AppContext.getString(R.string.common_ok);
        String cancelContent = AppContext.getString(com.zwfw.YueZhengYi.R.string.collection_send_cancel);
        DialogClickListener dialogListener = new DialogClickListener(listener);

        DialogUtil2.prepare();
        CustomContentDialog dialog = new ForwardDialog(context, users, linkMessage, context);
        dialog.setLayoutRes(com.zwfw.YueZhengYi.R.layout.open_fk_chat_dlg_layout);
        dialog.setPositiveButton(sureContent, dialogListener);

        dialog.setNegativeButton(cancelContent, dialogListener);
        dialog.setCanceledOnTouchOutside(false);
        int shareDialogTitle = com.zwfw.YueZhengYi.R.string.wwapi_share_title;
        if(linkMessage == null){
            dialog.setTitle(AppContext.getString(users.length > 1 ? com.zwfw.YueZhengYi.R.string.share_title_multi3 : shareDialogTitle));
        }else{
            dialog.setTitle(AppContext.getString(users.length > 1 ? com.zwfw.YueZhengYi.R.string.share_title_multi2 : shareDialogTitle));
        }

        // The dialog is registered through a soft reference, which the runtime may clear under
        // memory pressure, so readers of currentDialog must allow for null.
        DialogUtil2.currentDialog = new SoftReference<>(dialog);
        try {
            dialog.show();
        } catch (Exception e) {
        }

        return true;
    }

    public static void showChatPage(Activity activity, JsSelectEnterpriseContact.SelectOptions selectOptions, FeatureSwitch.ContactServiceOptions contactServiceOptions, JsSelectEnterpriseContact.SelectCallback callback){

        JsSelectEnterpriseContact.selectEnterpriseContact(activity, selectOptions, contactServiceOptions, callback);
    }

    /**
     * Receives the resolved user, its list state and its scene; openContactDetail and
     * openContactSetting supply lambdas of this type.
     */
    interface UserSceneCallback {
        void onDone(User u, ListStateHelper h, UserSceneType scene);
    }

    public interface ResultCallback {
        void onDone();

        void onFail(int code, String errMsg);
    }

    /**
     * Within this class only onError is called, with -100, -101 or -2; the other methods are left
     * to the chat opener callbacks.
     */
    public interface EnterpriseChatCallback {
        void onDone(long agentId);

        void onStartUI();

        void onCompleteUI();

        void onError(int errorCode, String errorMsg);
    }
}
