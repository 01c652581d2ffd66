/*
 * Static helpers that decide whether message files need a content check and that run the check
 * before an action or a forward. checkFileThenRun runs the runnable at once when no check applies,
 * and otherwise runs it after FileCheckManager finishes and reports through FileDownloadCallback2.
 * checkForwardItems counts the files each message needs checked, deduplicates them by file key,
 * then queries each message. The resulting ForwardCheckCallback instances share a counter, and one
 * of them reports result 2 or 3 for the whole forward. The class also holds the current
 * conversation and account ids and resolves a message's local file path.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FileCheckUtil {
    private static long currentConversationId = 0;
    private static String currentAccountId;

    public static void setCurrentConversationId(long conversationId) {
        currentConversationId = conversationId;
    }

    public static long getCurrentConversationId() {
        return currentConversationId;
    }

    /**
     * isCurrentAccount compares against this cached value rather than the resolver, so it reflects
     * the last refresh. With no current account the cache is null, and only a null id then
     * matches.
     */
    public static void refreshCurrentAccountId() {
        FilePathResolver.AccountInfo currentAccount = FilePathResolver.getInstance().getCurrentAccount();
        if (currentAccount != null) {
            currentAccountId = currentAccount.accountId;
        } else {
            currentAccountId = null;
        }
    }

    public static boolean isCurrentAccount(String accountId) {
        return TextUtils.equals(currentAccountId, accountId);
    }

    /**
     * Content types the service does not check count as available. A null id, url or name becomes
     * an empty string before the availability test.
     */
    public static boolean checkFileMessage(WwRichmessage.FileMessage fileItem, int contentType) {
        if (!FileCheckService.getService().isMessageNeedCheck(contentType)) {
            return true;
        }
        return checkFileAvailable(
                StringUtil.nullToEmpty(fileItem.fileId),
                StringUtil.nullToEmpty(fileItem.url),
                StringUtil.nullToEmpty(fileItem.fileName),
                fileItem.size,
                fileItem.aesKey
        );
    }

    public static boolean checkMessageItem(MessageItem message) {
        if (!FileCheckService.getService().isMessageNeedCheck(message.getContentType())) {
            return true;
        }
        return checkFileAvailable(
                message.getFileId(),
                message.getUrl(),
                message.getContent().toString(),
                message.getFileSize(),
                StringUtil.toBytes(message.getmAesKey())
        );
    }

    /**
     * The file counts as available when the second argument names an existing file, when
     * UrlChecker's first value for it is 257, or when the download engine reports 257 for the file
     * id. An empty second argument goes straight to the download engine.
     */
    private static boolean checkFileAvailable(String fileId, String message, String fileName, long fileSize, byte[] aesKey) {
        if (!TextUtils.isEmpty(message)) {
            if (FileUtil.isFileExist(message)) {
                return true;
            }
            if (UrlChecker.checkUrl(message, fileName, fileSize).first == 257) {
                return true;
            }
        }
        return FileDownloadEngine.getInstance().getDownloadState(fileId, fileName, fileSize, aesKey) == 257;
    }

    /**
     * Prefers the message url when it names an existing file. Otherwise it looks in the download
     * folder under the plain name, and then under the size-tagged name if the first lookup gives
     * size 0.
     */
    public static String getLocalFilePath(MessageItem messageItem) {
        String fileName = messageItem.getContent().toString();
        String filePath = messageItem.getUrl();
        long fileSize = messageItem.getFileSize();
        if (filePath == null) {
            filePath = "";
        }

        if (FileUtil.isFileExist(filePath)) {
            return filePath;
        }

        String fileKey = messageItem.getFileId();
        filePath = FileDownloadEngine.getDownloadPath(fileKey, fileName);
        long checkFileSize = FileUtil.getFileSize(filePath);
        if (0 == checkFileSize) {
            // 未找到时按带文件大小的文件名再查找
            filePath = FileDownloadEngine.getDownloadPath(fileKey, FileDownloadEngine.getSizedFileName(fileName, fileSize));
            checkFileSize = FileUtil.getFileSize(filePath);
        }

        // The path is returned as found when the expected size is below 1, or when a non-empty
        // file matches neither the expected size nor its adjusted form. Otherwise an existing file
        // maps to a cache path if its size equals the expected one, or to a built local path if it
        // does not; for example, expected 1000 and found 1000 gives the cache path.
        if (fileSize < 1
                || (checkFileSize > 0
                    && (checkFileSize != fileSize)
                    && (checkFileSize != FilePathHelper.adjustSize(fileSize, true))
                )
        ) {
            return filePath;
        } else {
            if (FileUtil.isFileExist(filePath)) {
                String retFilePath = FilePathHelper.resolveCachePath(filePath, FileUtil.getCacheDir());
                if (checkFileSize != fileSize) {
                    retFilePath = FilePathHelper.buildLocalPath(fileKey, filePath, true);
                }
                return retFilePath;
            }
        }

        return filePath;
    }

    /**
     * 根据参数和消息类型判断是否需要进行文件状态检测。
     *
     * @param isSaasConversation 是否 SaaS 会话
     * @return 是否需要进行文件状态检测
     */
    public static boolean needFileCheck(boolean isHistory, boolean isSaasConversation, MessageItem messageItem) {
        // A check type of 0 from the service means no check for this history and SaaS combination.
        // A forward message needs a check only when collectNeedCheckMessages finds at least one
        // nested message.
        int checkType = FileCheckService.getService().getFileCheckType(isHistory, isSaasConversation);
        if (checkType == 0) {
            return false;
        }

        if (FileCheckService.getService().isMessageForward(messageItem.getContentType())) {
            List<WwRichmessage.ForwardMessage> forwardMessageList = new LinkedList<>();
            FileCheckBuilder.collectNeedCheckMessages(messageItem.getForwardMessages(), forwardMessageList, 3);
            return !forwardMessageList.isEmpty();
        }
        return FileCheckService.getService().isMessageNeedCheck(messageItem.getContentType());
    }

    /**
     * The runnable runs at once, with no query, when the conversation or its room id is missing,
     * when needFileCheck says no, or when checkMessageItem returns false. In every other case it
     * runs from FileDownloadCallback2 after the query finishes.
     */
    public static void checkFileThenRun(final long conversationId, final long localId, boolean isHistory, final MessageItem message, final Runnable runner) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
        if (conversation == null || conversation.getRoomId() == null) {
            runner.run();
            return;
        }

        if (!needFileCheck(isHistory, conversation.isSaasConversation(), message)) {
            runner.run();
            return;
        }

        if (!checkMessageItem(message)) {
            runner.run();
            return;
        }

        String extra = "";
        // When the queried localId is not the message's own id, the message's url or file id is
        // sent as extra with the query.
        if (localId != message.getLocalId()) {
            extra = message.getUrlOrFileId();
        }

        FileCheckManager.getInstance().queryState(localId, extra, true, new FileDownloadCallback2(message, runner));
    }

    public static void checkOutgoingFileThenRun(long conversationId, MessageItem message, Runnable runner) {
        // isHistory is true here only for an outgoing message whose status is not 2.
        boolean isHistory = message.isOutgoing()
                && message.getStatus() != 2;
        checkFileThenRun(conversationId,message.getLocalId(), isHistory, message, runner);
    }

    public static void checkItemsForForward(long conversationId, CommonResultCallBack listener, List<MessageItem> messageItems) {
        // An empty or null list reports result 3 without querying.
        if (CollectionUtils.isEmpty(messageItems)) {
            listener.onResult(3);
            return;
        }
        MessageItem[] messages = new MessageItem[messageItems.size()];
        messageItems.toArray(messages);
        checkItemsForForwardAll(conversationId, listener, messages);
    }

    public static void checkItemsForForwardAll(long conversationId, CommonResultCallBack listener, MessageItem... messages) {
        checkForwardItems(conversationId, 0, listener, messages);
    }

    /**
     * 检查转发文件
     *
     * @param rootId          根消息 ID，为 0 时按各条消息自身检查
     * @param conversationId  会话ID
     * @param listener        回调
     * @param forwardMessages 需要转发的消息数组
     */
    public static void checkForwardItems(long conversationId, long rootId, CommonResultCallBack listener, MessageItem... forwardMessages) {

        // Result 3 is reported when checking is disabled, the conversation or root message is
        // missing, or no message needs a check. Result 1 stops the whole run as soon as any file
        // fails its availability test.
        if (!FileCheckManager.getInstance().isCheckEnabled()) {
            listener.onResult(3);
            return;
        }

        Conversation2 conversation = ConversationManager.getInstance()
                .getConversation(conversationId);
        if (conversation == null) {
            Logger2.d("FileCheckUtil", "[OnFileCheck] canMessageForward item is null");
            listener.onResult(3);
            return;
        }

        boolean isOutgoingRoot = false;
        // With a non-zero root id, every item takes the root's outgoing-sent state, and each query
        // later uses the root id in place of the item's own id.
        if (rootId != 0) {
            MessageItem rootItem = MessageManager.getInstance().getMessageItem(conversationId, rootId);
            if (rootItem == null) {
                listener.onResult(3);
                return;
            }
            isOutgoingRoot = rootItem.isOutgoing() && rootItem.getStatus() == 3;
        }

        boolean isSaasConversation = conversation.isSaasConversation();

        // itemCountMap maps a message's local id to the number of its files that count toward the
        // check. keySet holds the file keys already counted, so a file shared by several messages
        // counts only once.
        HashMap<Long, Integer> itemCountMap = new HashMap<>();
        HashSet<String> keySet = new HashSet<>(); // 已检测的 key
        for (MessageItem messageItem : forwardMessages) {
            boolean isOutgoingSent = rootId != 0
                    ? isOutgoingRoot
                    : messageItem.isOutgoing() && messageItem.getStatus() == 3;
            boolean needFileCheck = FileCheckService.getService().getFileCheckType(isOutgoingSent, isSaasConversation) != 0;

            // A plain file message counts 1. If checking applies and its key was seen before, the
            // message is skipped entirely and never enters itemCountMap.
            int count = 1;
            if (FileCheckService.getService().isMessageNeedCheck(messageItem.getContentType())) {
                if (!checkMessageItem(messageItem)) {
                    listener.onResult(1);
                    return;
                }
                if (needFileCheck) {
                    if (!keySet.add(messageItem.getUrlOrFileId())) {
                        continue;
                    }
                }
            } else if (FileCheckService.getService().isMessageForward(messageItem.getContentType())) {
                List<WwRichmessage.ForwardMessage> files = new LinkedList<>();
                WwRichmessage.ForwardMessages forwardMessage = null;
                // A parse failure is logged and leaves forwardMessage null when it is passed to
                // collectNeedCheckMessages.
                try {
                    forwardMessage = WwRichmessage.ForwardMessages.parseFrom(messageItem.getMessage().getInfo().content);
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                    Logger2.d("FileCheckUtil", "forwardMessage error", e);
                }
                FileCheckBuilder.collectNeedCheckMessages(forwardMessage, files, 3);

                if (files.isEmpty()) {
                    continue;
                }

                // count ends as the number of collected files minus each file whose key was
                // already in keySet. For example, 3 files with 1 repeated key give -1 + 3 = 2.
                // Entries without a file extension still count in files.size().
                count = 0;
                for (WwRichmessage.ForwardMessage file : files) {
                    WwRichmessage.FileMessage fileReference = file.getExtension(WwRichmessage.fILEMESSAGE);
                    if (fileReference != null) {
                        if (!checkFileMessage(fileReference, file.contenttype)) {
                            listener.onResult(1);
                            return;
                        }
                        if (needFileCheck) {
                            String fileKey = StringUtil.nullToEmpty(fileReference.fileId);
                            // The key falls back from file id to url, the same rule
                            // matchCheckStatuses uses to match statuses.
                            if (TextUtils.isEmpty(fileKey)) {
                                fileKey = StringUtil.nullToEmpty(fileReference.url);
                            }
                            if (!keySet.add(fileKey)) {
                                count--;
                            }
                        }
                    }
                }
                count += files.size();
            }

            // The count is stored only when needFileCheck also says this item needs a check.
            boolean needCheck = needFileCheck(isOutgoingSent, isSaasConversation, messageItem);
            if (needCheck) {
                itemCountMap.put(messageItem.getLocalId(), count);
            }
        }

        if (itemCountMap.isEmpty()) {
            listener.onResult(3);
            return;
        }
        // The shared counter starts at the number of queried items, which lets each callback tell
        // whether all items have finished or a result was already delivered.
        AtomicInteger taskCount = new AtomicInteger(itemCountMap.size());
        for (long id : itemCountMap.keySet()) {
            // With a root id, every query uses rootId, while each callback still reads its own
            // item's count through id.
            long localId = rootId == 0 ? id : rootId;
            FileCheckManager.getInstance().queryState(localId, "", true,
                    new ForwardCheckCallback(taskCount, localId, itemCountMap, id, keySet, listener));
        }
    }

    /**
     * Returns the statuses whose taskId equals each forward file's key (its file id, or else its
     * url), in the order of fileMessages. Messages with no file extension or no matching status
     * are skipped, and an empty status array yields an empty list.
     */
    public static List<Crtxcgi.CheckFileStatus> matchCheckStatuses(Crtxcgi.CheckFileStatus[] statuses, WwRichmessage.ForwardMessage... fileMessages) {
        List<Crtxcgi.CheckFileStatus> matches = new ArrayList<>(fileMessages.length);
        if (ArrayUtils.isEmpty(statuses)) {
            return matches;
        }
        HashMap<String, Crtxcgi.CheckFileStatus> statusMap = new HashMap<>();
        for (Crtxcgi.CheckFileStatus status : statuses) {
            // If two statuses share a taskId, the later one in the array replaces the earlier.
            statusMap.put(status.taskId, status);
        }

        for (WwRichmessage.ForwardMessage message : fileMessages) {
            WwRichmessage.FileMessage fileReference = message.getExtension(WwRichmessage.fILEMESSAGE);
            if (fileReference != null) {
                String fileKey = StringUtil.nullToEmpty(fileReference.fileId);
                if (TextUtils.isEmpty(fileKey)) {
                    fileKey = StringUtil.nullToEmpty(fileReference.url);
                }
                Crtxcgi.CheckFileStatus status = statusMap.get(fileKey);
                if (status != null) {
                    matches.add(status);
                }
            }
        }
        return matches;
    }
}
