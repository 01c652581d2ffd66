/*
 * Decides whether a chat message's files must go through a server-side security check, assembles
 * the check request and hands it to a listener; static helpers also turn returned check statuses
 * into dialog text. check() picks a single-file path or a forwarded-bundle path, and both pass
 * each file message to handleFileMessage, which sorts it into a list of server-held files or a
 * list of local files to upload. sendCheckRequest then builds the request and its scene info
 * (sender or receivers). Two optional asynchronous lookups follow in a fixed order: first a room
 * id to chat id mapping, then an id lookup for users of other corps. They patch the request before
 * the listener gets code -1 with it. Code 1 with a null request means nothing needs checking, and
 * a FileCheckException's code is passed on when a file cannot be handled.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.filecheckchanins.FileCheckException;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.logic.OpenApiService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.tencent.weworklocal.msg.api.IConversation;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FileCheckBuilder {
    private final Conversation conversation;
    private final int checkType;
    private final boolean isExternal;
    private final boolean isReceiveMode;
    private final WwMessage.Message message;
    @NotNull
    private final FileCheckChainsListener callback;
    /**
     * Files the server already holds (file id, md5 and key all present); copied into
     * reqInfo.fileInfo by sendCheckRequest.
     */
    private List<Crtxcgi.CheckFileInfo> fileInfos;
    /**
     * Local files to upload for checking, used when the chat is external or the server copy lacks
     * an id, md5 or key; copied into uploadPathList.
     */
    private List<Crtxcgi.FileCheckChainsReq.UploadParam> uploadParams;
    /**
     * Users of other corps keyed by remote id, added by fillUserInfo. The same FileUserInfo
     * objects sit in the request's scene info, so fillUserInfos setting userId on them updates the
     * request in place. Stays null when every user is in the own corp, which lets fetchOpenIds
     * skip its lookup.
     */
    private HashMap<Long, Crtxcgi.FileUserInfo> userInfoByVid;

    /**
     * Private, so instances exist only through check(); each one serves a single message and keeps
     * its lists and map for that one request.
     */
    private FileCheckBuilder(Conversation conversation, WwMessage.Message message, boolean isReceiveMode, boolean isExternal, int checkType, @NotNull FileCheckChainsListener callback) {
        this.conversation = conversation;
        this.message = message;
        this.isReceiveMode = isReceiveMode;
        this.isExternal = isExternal;
        this.checkType = checkType;
        this.callback = callback;
        this.uploadParams = new ArrayList();
        this.fileInfos = new ArrayList();
    }

    /**
     * Code 1 with a null request is reported straight away when the conversation or message is
     * null, the content is empty, the check type is 0, or the content type is neither forwarded
     * nor checkable.
     */
    public static void check(Conversation conversation, WwMessage.Message message, boolean isReceiveMode, boolean isExternal, FileCheckChainsListener callback) {
        if (conversation == null || message == null || ArrayUtils.isEmpty(message.content)) {
            callback.onChainsChecked(1, null);
            return;
        }
        // The check type depends on direction (receive or send) and on whether the chat is SaaS; 0
        // turns checking off for that combination.
        int checkType = FileCheckService.getService().getFileCheckType(isReceiveMode, conversation.isSaasConversation());
        if (checkType == 0) {
            callback.onChainsChecked(1, null);
        } else if (FileCheckService.getService().isMessageForward(message.contentType)) {
            new FileCheckBuilder(conversation, message, isReceiveMode, isExternal, checkType, callback).buildMultiFileCheck();
        } else if (FileCheckService.getService().isMessageNeedCheck(message.contentType)) {
            new FileCheckBuilder(conversation, message, isReceiveMode, isExternal, checkType, callback).buildSingleFileCheck();
        } else {
            callback.onChainsChecked(1, null);
        }
    }

    /**
     * A parse failure is only logged: fileMessage stays null, handleFileMessage then throws code
     * 10, and that code reaches the callback.
     */
    private void buildSingleFileCheck() {
        WwRichmessage.FileMessage fileMessage = null;
        try {
            fileMessage = WwRichmessage.FileMessage.parseFrom(this.message.content);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
            Logger2.e("FileCheckBuilder", "[OnFileCheck] buildSingleFileMessage forwardMessage error", e);
        }
        try {
            handleFileMessage(fileMessage, this.message.contentType);
            // Runs only if handleFileMessage did not throw, so no request is built for a message
            // that failed.
            sendCheckRequest();
        } catch (FileCheckException e2) {
            e2.printStackTrace();
            Logger2.e("FileCheckBuilder", "[OnFileCheck] buildSingleFileMessage handleFileMessage error", e2);
            this.callback.onChainsChecked(e2.getErrorCode(), null);
        }
    }

    /**
     * Nested forwards are searched to a depth of 3 layers by collectNeedCheckMessages.
     */
    private void buildMultiFileCheck() {
        WwRichmessage.ForwardMessages forwardMessage = null;
        List<WwRichmessage.ForwardMessage> needCheckedList = new ArrayList<>();
        try {
            forwardMessage = WwRichmessage.ForwardMessages.parseFrom(this.message.content);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
            Logger2.e("FileCheckBuilder", "[OnFileCheck] buildMultiFileMessage forwardMessage error", e);
        }
        if (forwardMessage != null) {
            collectNeedCheckMessages(forwardMessage, needCheckedList, 3);
        }
        // An empty result, including the case where parsing failed, is treated as nothing to check
        // and reported as code 1.
        if (needCheckedList.isEmpty()) {
            this.callback.onChainsChecked(1, null);
            return;
        }
        try {
            // The first message that throws aborts the whole batch: its error code goes to the
            // callback and sendCheckRequest is not called, even if earlier files were already
            // queued.
            for (WwRichmessage.ForwardMessage forwardMessage2 : needCheckedList) {
                handleFileMessage(forwardMessage2.getExtension(WwRichmessage.fILEMESSAGE), forwardMessage2.contenttype);
            }
            sendCheckRequest();
        } catch (FileCheckException e2) {
            e2.printStackTrace();
            Logger2.e("FileCheckBuilder", "[OnFileCheck] buildMultiFileMessage handleFileMessage error", e2);
            this.callback.onChainsChecked(e2.getErrorCode(), null);
        }
    }

    /**
     * Null input throws code 10. An external chat, or a missing file id, md5 or aes key, sends the
     * file down the upload path. Otherwise its server info is queued. Example: an internal message
     * with a file id and md5 but an empty key is uploaded, not sent by id. Code 11 is thrown when
     * no local copy can be found.
     */
    private void handleFileMessage(WwRichmessage.FileMessage fileMessage, int messageType) throws FileCheckException {
        if (fileMessage == null) {
            throw new FileCheckException("文件消息解析失败", 10);
        } else if (this.isExternal || ArrayUtils.isEmpty(fileMessage.fileId) || ArrayUtils.isEmpty(fileMessage.md5) || ArrayUtils.isEmpty(fileMessage.aesKey)) {
            // Without a usable server-side file, the local copy has to be uploaded for checking.
            Crtxcgi.FileCheckChainsReq.UploadParam param = resolveUploadParam(fileMessage, this.isExternal);
            if (param == null) {
                throw new FileCheckException(AppContext.getString(R.string.file_preview_download_file_exprired), 11);
            } else if (FileCheckUtil.isCurrentAccount(param.filePath)) {
            } else {
                // The constructor already creates both lists; these null checks only re-create
                // them if they were cleared.
                if (this.uploadParams == null) {
                    this.uploadParams = new ArrayList();
                }
                this.uploadParams.add(param);
            }
        } else {
            if (this.fileInfos == null) {
                this.fileInfos = new ArrayList();
            }
            this.fileInfos.add(buildCheckFileInfo(fileMessage));
        }
    }

    /**
     * Both lists can be empty even after a successful handleFileMessage, when every file was
     * skipped by isCurrentAccount; that case ends as code 1 with no request.
     */
    private void sendCheckRequest() {
        if (this.fileInfos.isEmpty() && this.uploadParams.isEmpty()) {
            this.callback.onChainsChecked(1, null);
            return;
        }
        final Crtxcgi.FileCheckChainsReq chainsReq = new Crtxcgi.FileCheckChainsReq();
        chainsReq.conversationId = this.conversation.getInfo().remoteId;
        chainsReq.messageId = this.message.id;
        chainsReq.isSaas = this.conversation.isSaasConversation();
        if (!this.uploadParams.isEmpty()) {
            chainsReq.uploadPathList = new Crtxcgi.FileCheckChainsReq.UploadParam[this.uploadParams.size()];
            this.uploadParams.toArray(chainsReq.uploadPathList);
        }
        chainsReq.reqInfo = new Crtxcgi.CheckFileSecurityReq();
        if (!this.fileInfos.isEmpty()) {
            chainsReq.reqInfo.fileInfo = new Crtxcgi.CheckFileInfo[this.fileInfos.size()];
            this.fileInfos.toArray(chainsReq.reqInfo.fileInfo);
        }
        // buildSceneInfo also fills userInfoByVid as a side effect, so it has to run before
        // fetchSaasRoomId, which leads on to fetchOpenIds reading that map.
        chainsReq.reqInfo.sceneInfo = buildSceneInfo();
        chainsReq.reqInfo.checkType = this.checkType;
        fetchSaasRoomId(chainsReq);
    }

    private void fetchSaasRoomId(Crtxcgi.FileCheckChainsReq chainsReq) {
        // Only SaaS group chats, where buildSceneInfo set a non-zero roomId, need their room id
        // mapped to a chat id; all others go straight to the id lookup.
        if (!this.conversation.isSaasConversation() || chainsReq.reqInfo.sceneInfo.roomId == 0) {
            fetchOpenIds(chainsReq);
            return;
        }
        final long roomId = chainsReq.reqInfo.sceneInfo.roomId;
        Logger2.i("FileCheckBuilder", "[OnFileCheck] fetchSaasRoomId start roomId", Long.valueOf(roomId));
        FeatureSwitch.TransferRoomIdToChatId(0, roomId, true,
                (errCode, caller, keyValue, chatId, openids) -> onSaasRoomIdFetched(roomId, chainsReq, errCode, caller, keyValue, chatId, openids));
    }

    /**
     * chatId is written whatever errCode is, and openids are only logged; the flow always moves on
     * to fetchOpenIds.
     */
    private void onSaasRoomIdFetched(long roomId, Crtxcgi.FileCheckChainsReq chainsReq, int errCode, long caller, long keyValue, String chatId, byte[][] openids) {
        Logger2.i("FileCheckBuilder", "[OnFileCheck] fetchSaasRoomId end roomId", Long.valueOf(roomId), "errorcode", Integer.valueOf(errCode), Long.valueOf(caller), Long.valueOf(keyValue), chatId, openids);
        chainsReq.reqInfo.sceneInfo.chatId = StringUtil.toBytes(chatId);
        fetchOpenIds(chainsReq);
    }

    /**
     * With no users from other corps, the request is delivered at once with code -1. Otherwise
     * vids are gathered in the map's key order, and the corp id is sent both as a string and as a
     * number.
     */
    private void fetchOpenIds(Crtxcgi.FileCheckChainsReq chainsReq) {
        if (this.userInfoByVid == null || this.userInfoByVid.isEmpty()) {
            Logger2.i("FileCheckBuilder", "[OnFileCheck] No need to pull openid");
            this.callback.onChainsChecked(-1, chainsReq);
            return;
        }
        long[] vids = new long[this.userInfoByVid.size()];
        int count = 0;
        for (Long vid : this.userInfoByVid.keySet()) {
            vids[count] = vid.longValue();
            count++;
        }
        Logger2.i("FileCheckBuilder", "[OnFileCheck] Start pulling openid. vidSize", Integer.valueOf(vids.length));
        long corpId = Application.getInstance().getCorpId();
        OpenApiService.getService().TransferAppArchNodes2QYHArchNodes(0, null, null, vids, String.valueOf(corpId), corpId, true,
                (statusCode, cmd, seqNo, respPacket) -> onOpenIdsFetched(chainsReq, statusCode, cmd, seqNo, respPacket));
    }

    /**
     * A null packet or a parse failure leaves those users' ids unset, but the request is still
     * delivered with code -1.
     */
    private void onOpenIdsFetched(Crtxcgi.FileCheckChainsReq chainsReq, int statusCode, long cmd, long seqNo, byte[] respPacket) {
        WwOpenapi.Vid2UserIdRsp resp = null;
        Logger2.i("FileCheckBuilder", "[OnFileCheck] fetchOpenIds end. errorCode", Integer.valueOf(statusCode), "obj", Boolean.valueOf(respPacket == null));
        if (respPacket != null) {
            try {
                resp = WwOpenapi.Vid2UserIdRsp.parseFrom(respPacket);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                Logger2.i("FileCheckBuilder", "[OnFileCheck] parseFrom error", e);
            }
        }
        if (resp != null) {
            // The three lists are applied in this order, so for a vid present in several, the
            // userid list overwrites the secret list, which overwrites the openid list.
            fillUserInfos(resp.openidList, pair -> vidOf(pair), pair -> openIdOf(pair));
            fillUserInfos(resp.secretUseridList, pair -> secretVidOf(pair), pair -> openIdBytesOf(pair));
            fillUserInfos(resp.useridList, pair -> vidOfUserIdPair(pair), pair -> userIdBytesOf(pair));
        } else {
            Logger2.i("FileCheckBuilder", "[OnFileCheck] resp is null");
        }
        this.callback.onChainsChecked(-1, chainsReq);
    }

    private static byte[] userIdBytesOf(WwOpenapi.Vid2UserIdPair pair) {
        return pair.userid;
    }

    private static Long vidOfUserIdPair(WwOpenapi.Vid2UserIdPair pair) {
        return pair.vid;
    }

    private static byte[] openIdBytesOf(WwOpenapi.Vid2OpenIdPair pair) {
        return pair.openid;
    }

    private static Long secretVidOf(WwOpenapi.Vid2OpenIdPair pair) {
        return pair.vid;
    }

    private static Long vidOf(WwOpenapi.Vid2OpenIdPair pair) {
        return pair.vid;
    }

    private static byte[] openIdOf(WwOpenapi.Vid2OpenIdPair pair) {
        return pair.openid;
    }

    /**
     * Null pairs, empty ids and vids not in userInfoByVid are skipped. The map must be non-null;
     * this is reached only after fetchOpenIds found it non-empty.
     */
    public <T> void fillUserInfos(T[] arr, FuncUtil.Mapper<T, Long> from, FuncUtil.Mapper<T, byte[]> to) {
        if (AppContext.isEmpty(arr)) {
            return;
        }
        for (T pair : arr) {
            if (pair != null) {
                byte[] transId = to.apply(pair);
                if (!ArrayUtils.isEmpty(transId)) {
                    Long remoteId = from.apply(pair);
                    Crtxcgi.FileUserInfo fileUserInfo = this.userInfoByVid.get(remoteId);
                    if (fileUserInfo != null) {
                        Logger2.i("FileCheckBuilder", "[OnFileCheck] parseId2UserInfo remoteId", remoteId, "transId", StringUtil.fromBytes(transId));
                        fileUserInfo.userId = transId;
                    }
                }
            }
        }
    }

    /**
     * Receive mode lists the conversation members as receivers; send mode records the message's
     * sender, send time and device. roomId is set only for group chats. sceneType is 1 in send
     * mode and 0 in receive mode.
     */
    private Crtxcgi.CheckSceneInfo buildSceneInfo() {
        Crtxcgi.CheckSceneInfo sceneInfo = new Crtxcgi.CheckSceneInfo();
        if (this.isReceiveMode) {
            fillReceivers(sceneInfo);
        } else {
            sceneInfo.sender = new Crtxcgi.FileUserInfo();
            fillUserInfo(sceneInfo.sender, this.message.sender);
            sceneInfo.sender.sendReceiveTime = this.message.sendTime;
            // devinfo is narrowed to int by the cast, so higher bits are dropped.
            sceneInfo.sender.termId = (int) this.message.devinfo;
        }
        if (Conversation2.isGroupType(this.conversation.getInfo().type)) {
            sceneInfo.roomId = this.conversation.getInfo().remoteId;
        }
        sceneInfo.sceneType = !this.isReceiveMode ? 1 : 0;
        return sceneInfo;
    }

    /**
     * Without members, a single receiver is built from the current account name with userType 0,
     * so the receiver array is never empty.
     */
    private void fillReceivers(Crtxcgi.CheckSceneInfo sceneInfo) {
        WwConversation.ConvMember[] members = this.conversation.getMembers();
        List<Crtxcgi.FileUserInfo> users = new ArrayList<>();
        if (!ArrayUtils.isEmpty(members)) {
            for (WwConversation.ConvMember member : members) {
                Crtxcgi.FileUserInfo fileUserInfo = new Crtxcgi.FileUserInfo();
                fillUserInfo(fileUserInfo, member.userRemoteId);
                users.add(fileUserInfo);
            }
        } else {
            Crtxcgi.FileUserInfo fileUserInfo2 = new Crtxcgi.FileUserInfo();
            fileUserInfo2.userId = StringUtil.toBytes(AccountUtil.getAccountName());
            fileUserInfo2.userType = 0;
            users.add(fileUserInfo2);
        }
        sceneInfo.receiver = new Crtxcgi.FileUserInfo[users.size()];
        users.toArray(sceneInfo.receiver);
    }

    /**
     * When the cached user abstract is missing, fileUserInfo keeps its default values. A user in
     * the own corp gets type 0 and their acctid; any other user gets type 1 and no id yet, so the
     * log prints an empty id for them until onOpenIdsFetched fills it.
     */
    private void fillUserInfo(Crtxcgi.FileUserInfo fileUserInfo, long userRemoteId) {
        ConversationDisplayInfo displayInfo = IConversation.get().getUserAbstractFromCache(userRemoteId);
        if (displayInfo != null && displayInfo.getUser() != null && displayInfo.getUser().getInfo() != null) {
            WwUser.User user = displayInfo.getUser().getInfo();
            boolean isDomesticAccount = displayInfo.getUser().getInfo().corpid == AccountUtil.getCorpId();
            fileUserInfo.userType = isDomesticAccount ? 0 : 1;
            if (isDomesticAccount) {
                fileUserInfo.userId = StringUtil.toBytes(user.acctid);
            } else {
                // Users of other corps get their ids filled in later from the open id lookup.
                if (this.userInfoByVid == null) {
                    this.userInfoByVid = new HashMap<>();
                }
                this.userInfoByVid.put(Long.valueOf(userRemoteId), fileUserInfo);
            }
            Logger2.i("FileCheckBuilder", "[OnFileCheck] fillUserInfo userId", StringUtil.fromBytes(fileUserInfo.userId), "userType", Integer.valueOf(fileUserInfo.userType));
        }
    }

    // layerCount limits how deep nested forwarded messages are searched.
    public static void collectNeedCheckMessages(WwRichmessage.ForwardMessages forwardMessages, List<WwRichmessage.ForwardMessage> out, int layerCount) {
        if (forwardMessages == null || ArrayUtils.isEmpty(forwardMessages.messages)) {
            return;
        }
        // Each nested forward lowers layerCount by one. Starting from 3, the top level runs at 3,
        // its inner forwards at 2, the next at 1, and a forward nested below that returns at 0, so
        // its files are not collected.
        if (layerCount == 0) {
            return;
        }
        for (WwRichmessage.ForwardMessage message : forwardMessages.messages) {
            if (FileCheckService.getService().isMessageNeedCheck(message.contenttype)) {
                out.add(message);
            } else if (FileCheckService.getService().isMessageForward(message.contenttype)) {
                WwRichmessage.ForwardMessages innerForward = message.getExtension(WwRichmessage.fORWARDMESSAGES);
                collectNeedCheckMessages(innerForward, out, layerCount - 1);
            }
        }
    }

    /**
     * Returns null when no local file is found. With a file id and name, the path is derived from
     * them and the file id becomes the taskId. Otherwise an URL maps to a file in the download
     * directory, with the URL as taskId. Otherwise the url field itself is tried as a local path.
     * isForward receives the caller's isExternal flag.
     */
    private static Crtxcgi.FileCheckChainsReq.UploadParam resolveUploadParam(WwRichmessage.FileMessage fileMessage, boolean isForward) {
        String downloadUrl = "";
        if (!ArrayUtils.isEmpty(fileMessage.url)) {
            downloadUrl = StringUtil.fromBytes(fileMessage.url);
        }
        String fileName = StringUtil.fromBytes(fileMessage.fileName);
        // Both file id and file name are required here; a message with only a file id falls
        // through to the URL and local-path checks.
        if (!ArrayUtils.isEmpty(fileMessage.fileId) && !ArrayUtils.isEmpty(fileMessage.fileName)) {
            String fileId = StringUtil.fromBytes(fileMessage.fileId);
            String filePath = FilePathUtil.getLocalFilePath(fileId, FileDownloadEngine.buildLocalFileName(fileId, fileName), isForward);
            if (FileUtil.isFileExist(filePath)) {
                return createUploadParam(fileName, filePath, fileId);
            }
        } else if (StringUtil.isUrl(downloadUrl)) {
            String urlFileName = UrlFileUtil.getFileNameFromUrl(downloadUrl, fileName);
            String filePath2 = FilePathUtil.buildFilePath(FileUtil.getFileDownloadDir(), "", urlFileName, false);
            if (FileUtil.isFileExist(filePath2)) {
                return createUploadParam(fileName, filePath2, downloadUrl);
            }
        } else if (FileUtil.isFileExist(downloadUrl)) {
            return createUploadParam(fileName, downloadUrl, downloadUrl);
        }
        return null;
    }

    private static Crtxcgi.FileCheckChainsReq.UploadParam createUploadParam(String fileName, String path, String taskId) {
        Crtxcgi.FileCheckChainsReq.UploadParam param = new Crtxcgi.FileCheckChainsReq.UploadParam();
        param.fileName = fileName;
        param.filePath = path;
        param.taskId = taskId;
        return param;
    }

    private static Crtxcgi.CheckFileInfo buildCheckFileInfo(WwRichmessage.FileMessage fileMessage) {
        return createCheckFileInfo(StringUtil.fromBytes(fileMessage.fileId), fileMessage.aesKey, StringUtil.fromBytes(fileMessage.md5), StringUtil.fromBytes(fileMessage.fileName), fileMessage.size);
    }

    private static Crtxcgi.CheckFileInfo createCheckFileInfo(String fileId, byte[] fileEncryKey, String fileMd5, String fileName, long fileSize) {
        Crtxcgi.CheckFileInfo fileInfo = new Crtxcgi.CheckFileInfo();
        fileInfo.encryKey = fileEncryKey;
        fileInfo.fileMd5 = fileMd5;
        fileInfo.fileId = fileId;
        fileInfo.fileSize = fileSize;
        fileInfo.fileName = fileName;
        // Every entry is typed as a plain file through this fixed value.
        fileInfo.fileType = StringUtil.toBytes("file");
        return fileInfo;
    }

    /**
     * Null or empty input returns null. An entry that fails to parse is only printed and stays
     * null in the returned array, which keeps its size and index order.
     */
    public static Crtxcgi.CheckFileStatus[] parseStatuses(byte[][] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        int size = bytes.length;
        Crtxcgi.CheckFileStatus[] statuses = new Crtxcgi.CheckFileStatus[size];
        for (int i = 0; i < size; i++) {
            try {
                statuses[i] = Crtxcgi.CheckFileStatus.parseFrom(bytes[i]);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        return statuses;
    }

    /**
     * Looks for statuses in state 3, titled here with the doubt strings.
     */
    public static String getDoubtMessage(Crtxcgi.CheckFileStatus[] statuses) {
        return resolveStatusMessage(3, statuses, R.string.file_check_virus_doubt_title, R.string.file_check_dlp_doubt_title);
    }

    /**
     * Looks for statuses in state 2, titled here with the forbidden strings.
     */
    public static String getForbiddenMessage(Crtxcgi.CheckFileStatus[] statuses) {
        return resolveStatusMessage(2, statuses, R.string.file_check_virus_forbidden_title, R.string.file_check_dlp_forbidden_title);
    }

    /**
     * Returns one or two title/content maps. The scan stops at the first status whose virus state
     * is 3, and until then the last DLP match seen is kept. Example: [A(dlp 3), B(virus 3, dlp 3)]
     * gives two entries, B's virus message then B's DLP message, and A is ignored. With no match,
     * or with no statuses at all, a single generic failure entry is returned.
     */
    public static List<HashMap<String, String>> buildDoubtDialogItems(Crtxcgi.CheckFileStatus[] statuses) {
        HashMap<String, String> virusMap = new HashMap<>();
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        if (statuses == null || statuses.length == 0) {
            virusMap.put("title", AppContext.getString(R.string.file_check_result_fail));
            virusMap.put("content", "");
            list.add(virusMap);
            return list;
        }
        Crtxcgi.CheckFileStatus virusStatus = null;
        Crtxcgi.CheckFileStatus dlpStatus = null;
        int length = statuses.length;
        for (int i = 0; i < length; i++) {
            Crtxcgi.CheckFileStatus status = statuses[i];
            if (status.stateVirus == 3) {
                virusStatus = status;
                break;
            } else if (status.stateDlp == 3) {
                dlpStatus = status;
            }
        }
        if (virusStatus != null) {
            virusMap.put("title", AppContext.getString(R.string.file_check_virus_doubt_title));
            virusMap.put("content", StringUtil.fromBytes(virusStatus.virusErrorMessage));
            if (virusStatus.stateDlp == 3) {
                list.add(virusMap);
                virusMap = new HashMap<>();
                virusMap.put("title", AppContext.getString(R.string.file_check_dlp_doubt_title));
                virusMap.put("content", StringUtil.fromBytes(virusStatus.dlpErrorMessage));
            }
        } else if (dlpStatus != null) {
            virusMap.put("title", AppContext.getString(R.string.file_check_dlp_doubt_title));
            virusMap.put("content", StringUtil.fromBytes(dlpStatus.dlpErrorMessage));
        } else {
            virusMap.put("title", AppContext.getString(R.string.file_check_result_fail));
            virusMap.put("content", "");
        }
        list.add(virusMap);
        return list;
    }

    /**
     * Same scan as buildDoubtDialogItems but with state 2 and a single map: a virus match wins,
     * otherwise the last DLP match before it, otherwise a generic failure text with empty content.
     */
    public static HashMap<String, String> buildForbiddenDialogItem(Crtxcgi.CheckFileStatus[] statuses) {
        HashMap<String, String> map = new HashMap<>();
        if (statuses == null || statuses.length == 0) {
            map.put("title", AppContext.getString(R.string.file_check_result_fail));
            map.put("content", "");
            return map;
        }
        String virusContent = null;
        String dlpContent = null;
        int length = statuses.length;
        for (int i = 0; i < length; i++) {
            Crtxcgi.CheckFileStatus status = statuses[i];
            if (status.stateVirus == 2) {
                virusContent = StringUtil.fromBytes(status.virusErrorMessage);
                break;
            } else if (status.stateDlp == 2) {
                dlpContent = StringUtil.fromBytes(status.dlpErrorMessage);
            }
        }
        if (virusContent != null) {
            map.put("title", AppContext.getString(R.string.file_check_virus_forbidden_title));
            map.put("content", virusContent);
        } else if (dlpContent != null) {
            map.put("title", AppContext.getString(R.string.file_check_dlp_forbidden_title));
            map.put("content", dlpContent);
        } else {
            map.put("title", AppContext.getString(R.string.file_check_result_fail));
            map.put("content", "");
        }
        return map;
    }

    /**
     * Same priority scan as the dialog builders, but returns only the title string: the virus
     * title, else the DLP title, else the generic failure text.
     */
    private static String resolveStatusMessage(int checkState, Crtxcgi.CheckFileStatus[] statuses, int virusResId, int dlpResId) {
        if (statuses == null || statuses.length == 0) {
            return AppContext.getString(R.string.file_check_result_fail);
        }
        Crtxcgi.CheckFileStatus virusStatus = null;
        Crtxcgi.CheckFileStatus dlpStatus = null;
        int length = statuses.length;
        for (int i = 0; i < length; i++) {
            Crtxcgi.CheckFileStatus status = statuses[i];
            if (status.stateVirus == checkState) {
                virusStatus = status;
                break;
            } else if (status.stateDlp == checkState) {
                dlpStatus = status;
            }
        }
        if (virusStatus != null) {
            return AppContext.getString(virusResId);
        }
        if (dlpStatus != null) {
            return AppContext.getString(dlpResId);
        }
        return AppContext.getString(R.string.file_check_result_fail);
    }
}
