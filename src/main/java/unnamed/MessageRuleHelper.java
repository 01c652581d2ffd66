/*
 * Decides whether the logged-in user may chat or call with others, and turns the answer into UI.
 * Single-member conversations are resolved to their peer, then checked either locally through
 * ContactManager or, when isWw270ChatApplyEnabled is on, asynchronously through
 * ConversationService. Adapter callbacks report 1 when an apply is needed, 2 when denied and 0
 * otherwise to a PermissionResultListener. Contact selections are split into apply and deny lists
 * by RemoveWw270Callback. Apply and deny ids travel as a Gson payload in local messages and are
 * read back by parseCreateRoomNotify, while the dialog helpers show apply input or deny text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;

import com.google.common.primitives.Longs;
import com.google.gson.Gson;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.msg.api.IConversation;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageRuleHelper {

    /**
     * Gson serializes this class by field name, so forbidVids and needApplyVids are the JSON keys
     * that parseCreateRoomNotify reads back into the notify message; renaming them breaks that
     * round trip.
     */
    public static class ApplyRoomPayload{
        long[] forbidVids;
        long[] needApplyVids;

        public long[] getNeedApplyVids() {
            return needApplyVids;
        }

        public void setNeedApplyVids(long[] needApplyVids) {
            this.needApplyVids = needApplyVids;
        }

        public long[] getForbidVids() {
            return forbidVids;
        }

        public void setForbidVids(long[] forbidVids) {
            this.forbidVids = forbidVids;
        }
    }


    /**
     * Returns the peer of a one-to-one local conversation, or null for SaaS conversations and for
     * any member count other than one, such as a group of three.
     */
    private static User getSingleMemberUser(Conversation conversation) {
        if (conversation.isSaasConversation()) {
            return null;
        }
        WwConversation.ConvMember[] members = conversation.getMembers();
        if (members == null || members.length != 1) {
            return null;
        }
        // The user is read from the cache only; a null user here makes every caller fall back to
        // code 0 or to doing nothing.
        User user = IConversation.get().getUserAbstractFromCache(members[0].userRemoteId, conversation.isSaasConversation()).getUser();
        if (user == null) {
            return null;
        }
        return user;
    }

    /**
     * Synchronous variant that uses the local ContactManager check only when the apply flag is
     * off; with the flag on it returns 0 and leaves the decision to the asynchronous
     * checkRuleByScene path.
     */
    public static int getChatPermissionCodeByConversation(Conversation conversation, int scene) {
        User user = getSingleMemberUser(conversation);
        if (user == null) {
            return 0;
        }
        if(!AppContext.appConfig.isWw270ChatApplyEnabled()) {
            return getChatPermissionResult(user, scene);
        }else{
            return 0;
        }
    }

    /**
     * Resolves a local conversation id through ConversationManager; a missing wrapper or a missing
     * inner conversation reports 0 at once instead of reaching the rule check.
     */
    public static void checkLocalMessageRule(long conversationId, int scene, PermissionResultListener responseCallback) {
        Logger2.w("MessageRuleHelper", "checkLocalMessageRule,  scene:" + scene, " conversationId:" + conversationId);
        Conversation2 item = ConversationManager.getInstance().getConversation(conversationId);
        if (item == null) {
            responseCallback.onResult(0);
            Logger2.w("MessageRuleHelper", "checkLocalMessageRule, item is null");
            return;
        }

        final Conversation conversation = item.getConversation();

        if (conversation == null) {
            responseCallback.onResult(0);
            Logger2.w("MessageRuleHelper", "checkLocalMessageRule, conversation is null");
            return;
        }
        checkMessageRuleByConversation(conversation,scene,responseCallback);
    }

    /**
     * The feature flag selects the routine: flag on goes to the scene-based asynchronous check,
     * flag off goes to checkRuleForScene.
     */
    public static void checkMessageRuleByConversation(Conversation conversation, int scene, PermissionResultListener responseCallback) {
        User user = getSingleMemberUser(conversation);
        if (user == null) {
            Logger2.w("MessageRuleHelper", "checkLocalMessageRule, user is null");
            responseCallback.onResult(0);
            return;
        }

        if(AppContext.appConfig.isWw270ChatApplyEnabled()){
            checkRuleByScene(user, scene, responseCallback);
        }else{
            checkRuleForScene(user, scene, responseCallback);
        }
    }

    /**
     * Reports 0 for every user and every scene; the scene argument is not consulted.
     */
    public static void checkRuleForScene(User user, int scene, final PermissionResultListener responseCallback) {
        if (user == null) {
            responseCallback.onResult(0);
            return;
        } else {
            responseCallback.onResult(0);
        }
    }

    /**
     * Only scenes 3, 6 and 9 reach the server-side VoIP check; scene 2 and any other value report
     * 0 synchronously. For example, scene 6 with a non-SaaS user goes through
     * VoipRuleCallbackAdapter, which answers 1, 2 or 0.
     */
    public static void checkRuleByScene(User user, int scene, final PermissionResultListener responseCallback) {
        if (user == null) {
            responseCallback.onResult(0);
            return;
        }
        switch (scene) {
            case 2:
                responseCallback.onResult(0);
                break;
            case 3:
            case 6:
            case 9:
                checkUserChatApplyForVoip(user, responseCallback);
                break;
            default:
                responseCallback.onResult(0);
        }

    }


    /**
     * Asks ConversationService for the rule of this one user. SaaS-only users skip the native call
     * and get 0, and CharRuleCallbackAdapter turns the deny and apply id lists into the code.
     */
    public static void checkUserChatApply(User user, final PermissionResultListener responseCallback) {
        if (user == null) {
            responseCallback.onResult(0);
            return;
        }
        if (user.isOnlySaasUser()) {
            responseCallback.onResult(0);
            return;
        }
        ConversationService conversationService = ConversationService.getService();
        long[] vids = new long[]{user.getRemoteId()};
        conversationService.nativeCheckUserChatApply(vids, new CharRuleCallbackAdapter(responseCallback));

    }

    /**
     * Uses the same guard as checkUserChatApply, but the native VoIP check answers with two
     * booleans, which VoipRuleCallbackAdapter handles.
     */
    private static void checkUserChatApplyForVoip(User user, final PermissionResultListener responseCallback) {
        Logger2.w("MessageRuleHelper", "doCheckUserChatApplyForVoip");
        if (user == null || user.isOnlySaasUser()) {
            Logger2.w("MessageRuleHelper", "doCheckUserChatApplyForVoip user is null or user is saas");
            responseCallback.onResult(0);
            return;
        }
        ConversationService.getService().CheckUserChatApplyForVoip(user, new VoipRuleCallbackAdapter(responseCallback));
    }

    /**
     * Maps the local ContactManager verdict onto the shared codes: RequestChatApply gives 1, Deny
     * gives 2 and anything else gives 0; scene is not used.
     */
    public static int getChatPermissionResult(User user, int scene) {
        ContactManager.ChatPermissionCheckResult result = ContactManager.checkChatPermission(user);
        if (result == ContactManager.ChatPermissionCheckResult.RequestChatApply) {
            return 1;
        } else if (result == ContactManager.ChatPermissionCheckResult.Deny) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Reports the apply and deny subsets of a contact selection through callback.onCheckResult.
     * With the flag off it reports null for both, so callers must accept null lists.
     */
    public static void removeRequestChatContacts(final ArrayList<ContactItem> mSelectedList,
                                                 final ContactSelectCallback callback,
                                                 int sence) {
        boolean ww270ChatApply = AppContext.appConfig.isWw270ChatApplyEnabled();
        Logger2.w("MessageRuleHelper", "removeRequestChatContact  sence:" + sence + "ww270ChatApply: " + ww270ChatApply);
        if (ww270ChatApply) {
            doRemoveWw270(mSelectedList, callback, sence);
        }else{
            callback.onCheckResult(null,null);
        }
    }

    /**
     * A null or empty selection returns without calling the callback. Scenes 2 and 10 to 18 always
     * split the selection. Scenes 8, 9 and 19 split it only when some contact is SaaS-only;
     * otherwise they report null lists, as any other scene does.
     */
    private static void doRemoveWw270(final ArrayList<ContactItem> mSelectedList, final ContactSelectCallback callback, int sence) {
        if (mSelectedList == null || mSelectedList.size() == 0) {
            Logger2.w("MessageRuleHelper", "doRemoveWw270  mSelectedList is null or 0");
            return;
        }
        Logger2.w("MessageRuleHelper", "doRemoveWw270  sence:" + sence + "mSelectedList.size: " + mSelectedList.size());
        switch (sence) {
            case 2:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                doRemoveWw270Items(mSelectedList, callback);
                break;
            case 8:
            case 9:
            case 19:
                if (hasOnlySaasUser(mSelectedList)) {
                    doRemoveWw270Items(mSelectedList, callback);
                } else {
                    callback.onCheckResult(null,null);
                }
                break;
            default:
                callback.onCheckResult(null,null);
        }
    }

    /**
     * Returns true at the first selected contact whose user is SaaS-only; null items and null
     * users are skipped.
     */
    private static boolean hasOnlySaasUser(ArrayList<ContactItem> mSelectedList) {
        for (ContactItem item : mSelectedList) {
            if (item != null && item.getUser() != null && item.getUser().isOnlySaasUser()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the remote ids of the selected users, skipping null users, id 0 and SaaS-only
     * users. For example, ids [11, 0, 12] where 12 is SaaS-only give [11]. The two result lists
     * start empty and RemoveWw270Callback fills them in place.
     */
    private static void doRemoveWw270Items(final ArrayList<ContactItem> mSelectedList, final ContactSelectCallback callback) {
        Logger2.w("MessageRuleHelper", "doRemoveWw270Items start mSelectedList.size:" + mSelectedList.size());
        final ArrayList<ContactItem> applyItems = new ArrayList<>();
        final ArrayList<ContactItem> denyItems = new ArrayList<>();

        final ArrayList<Long> vids = new ArrayList<>();
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (mSelectedList.get(i).getUser() == null) {
                continue;
            }

            if (mSelectedList.get(i).getUser().getRemoteId() == 0) {
                continue;
            }

            if (mSelectedList.get(i).getUser().isOnlySaasUser()) {
                continue;
            }
            vids.add(mSelectedList.get(i).getUser().getRemoteId());
        }

        // The native API takes a primitive array, so the boxed ids are unboxed here in the same
        // order.
        final long[] remoteIds = new long[vids.size()];
        for (int i = 0; i < vids.size(); i++) {
            remoteIds[i] = vids.get(i);
        }

        // With no id left to check, the native call is skipped and the empty lists are reported
        // synchronously, unlike the null lists of the other paths.
        if(isEmptyIdArray(remoteIds)){
            callback.onCheckResult(applyItems,denyItems);
        }else {
            Logger2.w("MessageRuleHelper", "doRemoveWw270Items start vids.length:" + remoteIds.length);
            ConversationService.getService().nativeCheckUserChatApply(remoteIds,new RemoveWw270Callback(callback,applyItems,denyItems,mSelectedList));
        }
    }

    /**
     * Does nothing, and shows nothing, when the conversation, its inner object or its single peer
     * cannot be resolved.
     */
    public static void showMessageApplyDialogByCid(final Context context,long conversationId) {
        Logger2.w("MessageRuleHelper", "showMessageApplyDialogByCid conversationId" + conversationId);
        Conversation2 item = ConversationManager.getInstance().getConversation(conversationId);
        if (item == null) {
            return;
        }
        if(item.getConversation()==null){

            return;
        }

        User user = getSingleMemberUser(item.getConversation());
        if (user == null) {
            return;
        }
        showApplyDialogWithTitle(context, AppContext.getString(R.string.apply_chat_user_message_chat_apply_title, user.getDisplayName()), user.getRemoteId());
        Logger2.w("MessageRuleHelper", "showMessageApplyDialogByCid done, user.getDisplayName():" + user.getDisplayName());
    }

    /**
     * Fetches the user asynchronously; ApplyDialogUserCallback then titles the apply dialog with
     * the fetched display name.
     */
    public static void showMessageApplyDialog(final Context context, long vid) {
        Logger2.w("MessageRuleHelper", "showMessageApplyDialog vid:" + vid);
        ContactInfoFetcher.getUserByIdWithScene(vid, 4, 0L,
                new ApplyDialogUserCallback(context));
    }

    /**
     * Prefills the input with an apply text built from the login user's party name, or the masked
     * corp short name, and the login user's display name; the dialog's listener is bound to vid.
     */
    public static void showApplyDialogWithTitle(Context context, CharSequence dialogTitle, long vid) {
        Logger2.w("MessageRuleHelper", "showMessageApplyDialog title:" + dialogTitle + "vid:" + vid);
        String defaultText = AppContext.getString(R.string.apply_chat_text, GovUnitHelper.getPartyNameOrDefault(CorpAccountHelper.getMaskedCorpShortName(AccountUtil.getLoginUser())), AccountUtil.getLoginUser().getDisplayName(false));
        DialogUtil2.showInputDialog(context, dialogTitle.toString(), AppContext.getString(R.string.no_chat_permission_guide_dialog), AppContext.getString(com.tencent.qmui.R.string.common_send), AppContext.getString(R.string.calllog_cancel_call), null, defaultText, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 5, InputDialogUtil.DEFAULT_STYLE, new RemarkInputListener(vid));
    }

    /**
     * Resolves the conversation and its single peer, then lets showNoChatPermissionDialog fetch
     * that user by id and show the deny text; each failed step only logs.
     */
    public static void showMessageDenyDialogByCid(Context context, long conversationId) {
        Logger2.w("MessageRuleHelper", "showMessageDenyDialogByCid conversationId:" + conversationId);
        Conversation2 item = ConversationManager.getInstance().getConversation(conversationId);
        if (item == null) {
            Logger2.w("MessageRuleHelper", "showMessageDenyDialogByCid item is null");
            return;
        }
        if(item.getConversation()==null){
            Logger2.w("MessageRuleHelper", "showMessageDenyDialogByCid conversation is null");
            return;
        }
        if (item.getConversation() == null) {
            return;
        }
        User user = getSingleMemberUser(item.getConversation());
        if (user == null) {
            Logger2.w("MessageRuleHelper", "showMessageDenyDialogByCid user is null");
            return;
        }
        showNoChatPermissionDialog(context, user.getRemoteId());
    }

    /**
     * Builds one name list from the apply entries followed by the deny entries, then picks the
     * deny wording if any deny entry exists and the apply wording otherwise.
     */
    public static void showMessageDenyDialog(final Context context, ContactItem[] applyList, ContactItem[] denyList, int situation) {
        Logger2.w("MessageRuleHelper", "showMessageDenyDialog sence:" + situation);

        // With both lists null or empty there is nothing to report, so no dialog appears.
        if (isEmptyContactArray(applyList) && isEmptyContactArray(denyList)) {
            Logger2.w("MessageRuleHelper", "showMessageDenyDialog apply and deny is null");
            return;
        }

        List<ContactItem> itemList = new ArrayList<>();

        if (applyList != null) {
            itemList.addAll(Arrays.asList(applyList));
        }

        if (denyList != null) {
            itemList.addAll(Arrays.asList(denyList));
        }

        StringBuilder sb = new StringBuilder();

        boolean hasEtcUser;
        int totalSize = itemList.size();
        // At most 20 names are listed. For example, 25 contacts print the first 20 separated by 、
        // and followed by the etc string, while 3 contacts print all three with no suffix.
        if (totalSize > 20) {
            hasEtcUser = true;
            totalSize = 20;
        } else {
            hasEtcUser = false;
        }
        for (int i = 0; i < totalSize; i++) {
            // Every entry must carry a user; names follow list order, so apply names come before
            // deny names.
            sb.append(itemList.get(i).getUser().getDisplayName());
            if (i != totalSize - 1) {
                sb.append("、");
            }
        }
        if (hasEtcUser) {
            sb.append(AppContext.getString(R.string.common_etc));
        }
        String userName = sb.toString();

        // A situation not matched by either switch leaves this empty, and the message dialog is
        // still shown with empty text.
        String tipMsg = "";
        // Any deny entry switches the whole message to deny wording, even when apply entries are
        // present too.
        if (!isEmptyContactArray(denyList)) {
            // 不允许聊天
            switch (situation) {
                case 8:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_deny_room, userName);
                    break;
                case 11:
                case 13:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_deny_voip_audio, userName);
                    break;
                case 10:
                case 12:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_deny_voip_video, userName);
                    break;
                case 15:
                case 17:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_deny_meeting_audio, userName);
                    break;
                case 14:
                case 16:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_deny_meeting_video, userName);
                    break;
            }
        } else {
            // 可以申请聊天
            switch (situation) {
                case 8:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_apply_room, userName);
                    break;
                case 11:
                case 13:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_apply_voip_audio, userName);
                    break;
                case 10:
                case 12:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_apply_voip_video, userName);
                    break;
                case 15:
                case 17:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_apply_meeting_audio, userName);
                    break;
                case 14:
                case 16:
                    tipMsg = AppContext.getString(R.string.no_chat_permission_apply_meeting_video, userName);
                    break;
            }
        }
        DialogUtil2.showMessage(context, tipMsg);
    }

    /**
     * Looks the user up asynchronously, and NoChatPermissionCallback then formats and shows the
     * message.
     */
    public static void showNoChatPermissionDialog(final Context context, long vid) {
        ContactInfoFetcher.getUserByIdWithScene(vid, 4, 0L,
                new NoChatPermissionCallback(context));
    }

    /**
     * The result depends only on forbidVids: null info or any forbidden id gives true. For
     * example, needApplyVids [5] with no forbidden ids gives false.
     */
    public static boolean needsChatPermissionDialog(WwRichmessage.CreateRoomNoChatRightNotify info) {
        if (info == null) {
            return true;
        }
        long[] forbidVids = info.forbidVids;
        long[] needApplyVids = info.needApplyVids;
        if (!isEmptyIdArray(forbidVids) && !isEmptyIdArray(needApplyVids)) {
            return true;
        }
        if (!isEmptyIdArray(forbidVids)) {
            return true;
        }
        return false;
    }

    /**
     * Null and zero length are treated alike as empty.
     */
    public static boolean isEmptyIdArray(long[] objs) {
        if (objs == null || objs.length == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyContactArray(ContactItem[] objs) {
        if (objs == null || objs.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * Adds a message to the conversation locally, carrying the apply and deny ids. It does nothing
     * if both arrays are empty or the conversation is null.
     */
    public static void sendLocalRoomApplyMessage(long[] applyVids, long[] denyVids, Conversation conversation) {
        Logger2.w("MessageRuleHelper", "sendLocalRoomApplyMessage");
        if (isEmptyIdArray(applyVids) && isEmptyIdArray(denyVids)) {
            Logger2.w("MessageRuleHelper", "sendLocalRoomApplyMessage apply and deny is null");
            return;
        }

        if (conversation == null) {
            Logger2.w("MessageRuleHelper", "sendLocalRoomApplyMessage conversation is null");
            return;
        }

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().addLocalMessage(conversation, MessageRuleHelper.buildApplyMessage(applyVids, denyVids));
    }

    /**
     * Reads the two picker result extras also used by showIntentDialog and buildNotifyFromIntent;
     * an empty selection becomes a null id array.
     */
    public static void sendLocalRoomApplyMessage(Intent data, Conversation conversation) {
        Logger2.w("MessageRuleHelper", "sendLocalRoomApplyMessage");
        ContactItem[] apply = ContactPickerResult.getContactItems(data, "extra_key_remove_apply_result");
        ContactItem[] deny = ContactPickerResult.getContactItems(data, "extra_key_remove_deny_result");
        sendLocalRoomApplyMessage(toRemoteIds(apply), toRemoteIds(deny), conversation);
    }

    public static void showIntentDialog(Intent data, Context context, int sence) {
        Logger2.w("MessageRuleHelper", "showIntentDialog, sence:" + sence);
        ContactItem[] apply = ContactPickerResult.getContactItems(data, "extra_key_remove_apply_result");
        ContactItem[] deny = ContactPickerResult.getContactItems(data, "extra_key_remove_deny_result");
        showMessageDenyDialog(context, apply, deny, sence);
    }

    /**
     * The content is the Gson JSON of ApplyRoomPayload as bytes in the platform default charset,
     * which parseCreateRoomNotify decodes with the same charset.
     */
    private static Message buildApplyMessage(long[] applyVids, long[] denyVids) {
        Message msg = Message.NewMessage();
        WwMessage.Message msgInfo = new WwMessage.Message();
        ApplyRoomPayload payload = new ApplyRoomPayload();
        payload.setForbidVids(denyVids);
        payload.setNeedApplyVids(applyVids);
        Gson gson = new Gson();
        msgInfo.contentType = 1096;
        msgInfo.content = gson.toJson(payload).getBytes();
        msg.setInfo(msgInfo);
        return msg;
    }


    /**
     * Returns null rather than an empty array for null or empty input; every item must have a
     * user.
     */
    public static long[] toRemoteIds(ContactItem[] items) {
        if (items == null || items.length == 0) {
            return null;
        }
        long[] rst = new long[items.length];
        for (int i = 0; i < items.length; i++) {
            rst[i] = items[i].getUser().getRemoteId();
        }
        return rst;
    }

    /**
     * Tries the protobuf form first and, on a parse failure, falls back to the JSON written by
     * buildApplyMessage. If that also fails, the empty notify built above is returned instead of
     * an exception.
     */
    public static WwRichmessage.CreateRoomNoChatRightNotify parseCreateRoomNotify(byte[] MessageInfoContent) {
        WwRichmessage.CreateRoomNoChatRightNotify notify = new WwRichmessage.CreateRoomNoChatRightNotify();
        try {
            notify = WwRichmessage.CreateRoomNoChatRightNotify.parseFrom(MessageInfoContent);
        } catch (InvalidProtocolBufferNanoException e) {
            try {
                Gson gson = new Gson();
                ApplyRoomPayload payload = gson.fromJson(new String(MessageInfoContent), ApplyRoomPayload.class);
                notify.needApplyVids = payload.getNeedApplyVids();
                notify.forbidVids = payload.getForbidVids();
            } catch (Exception ex2) {

            }
        }
        return notify;
    }

    /**
     * Uses the same extras as sendLocalRoomApplyMessage; empty selections become null id arrays in
     * the notify.
     */
    public static WwRichmessage.CreateRoomNoChatRightNotify buildNotifyFromIntent(Intent data) {
        ContactItem[] apply = ContactPickerResult.getContactItems(data, "extra_key_remove_apply_result");
        ContactItem[] deny = ContactPickerResult.getContactItems(data, "extra_key_remove_deny_result");
        long[] applyVids = MessageRuleHelper.toRemoteIds(apply);
        long[] denyVids = MessageRuleHelper.toRemoteIds(deny);
        WwRichmessage.CreateRoomNoChatRightNotify dialogInfo = new WwRichmessage.CreateRoomNoChatRightNotify();
        dialogInfo.needApplyVids = applyVids;
        dialogInfo.forbidVids = denyVids;

        return dialogInfo;
    }

    /**
     * Copies into a new array one element longer, so [3, 4] with 7 gives [3, 4, 7], and null or
     * empty input gives [7]. The input array is never modified.
     */
    public static long[] appendId(long[] id, long append) {
        long[] rst;
        if (id == null || id.length == 0) {
            rst = new long[1];
            rst[0] = append;
            return rst;
        }
        rst = new long[id.length + 1];
        System.arraycopy(id, 0, rst, 0, id.length);
        rst[id.length] = append;
        return rst;
    }

    /**
     * Never returns null: null or empty inputs are skipped, so (null, [2, 3]) gives [2, 3] and
     * (null, null) gives a zero-length array.
     */
    public static long[] concatIds(long[] id1, long[] id2){
        long[] rst = new long[0];
        if (id1 != null && id1.length != 0) {
           rst =  Longs.concat(rst,id1);
        }

        if (id2 != null && id2.length != 0) {
            rst = Longs.concat(rst,id2);
        }

        return rst;
    }

    /**
     * Produces one decimal string per id in the same order, and null for null or empty input,
     * matching toRemoteIds.
     */
    public static String[] toStringIds(long[] ids) {
        if (ids == null || ids.length == 0) {
            return null;
        }

        String[] rst = new String[ids.length];

        for (int i = 0; i < rst.length; i++) {
            rst[i] = String.valueOf(ids[i]);
        }

        return rst;
    }
}
