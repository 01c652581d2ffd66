/*
 * Shows file-check result dialogs and toasts for a message and task pair, reading the stored state
 * code and statuses from FileCheckManager and building their text with FileCheckBuilder. State 3
 * leads to a continue dialog built from the doubt entries. States 2, 4, 5 and 7 to 10 lead to an
 * "again" dialog built from the forbidden entry. State 11 shows a file-expired alert, and other
 * codes show nothing.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.zwfw.YueZhengYi.R;

import java.util.HashMap;
import java.util.List;

public class FileCheckDialogs {
    /**
     * Receive mode picks the continue-send string and send mode the continue-download string; the
     * dialog opens on entry 0 of the doubt list.
     */
    public static void showContinueDialog(long messageId, String taskId, boolean isReceiveMode, Crtxcgi.CheckFileStatus[] statuses, ActivityBoundHolder holder) {
        int resId;
        if (isReceiveMode) {
            resId = R.string.file_check_continue_send;
        } else {
            resId = R.string.file_check_continue_down;
        }
        showAlarmDialog(messageId, taskId, 0, AppContext.getString(resId), FileCheckBuilder.buildDoubtDialogItems(statuses), holder);
    }

    public static void showAgainDialog(boolean isReceiveMode, Crtxcgi.CheckFileStatus[] statuses, ActivityBoundHolder holder) {
        int resId;
        if (isReceiveMode) {
            resId = R.string.file_check_again_send;
        } else {
            resId = R.string.file_check_again_down;
        }
        showSimpleDialog(AppContext.getString(resId), FileCheckBuilder.buildForbiddenDialogItem(statuses), holder);
    }

    /**
     * listIndex must be a valid index into infos. The dialog title is the entry's title followed
     * by the action title. The listener gets the whole list and the index.
     */
    static void showAlarmDialog(long messageId, String taskId, int listIndex, String title, List<HashMap<String, String>> infos, ActivityBoundHolder holder) {
        Logger2.d("FileCheckDialogManager", "[OnFileCheck]showAlarmDialog messageId", Long.valueOf(messageId), "taskId", taskId, "index", Integer.valueOf(listIndex));
        FileCheckChoiceDialog dialog = new FileCheckNextClickListener(AppContext.getTopActivity(), holder, listIndex, infos, messageId, taskId, title);
        HashMap<String, String> itemMap = infos.get(listIndex);
        String mainTitle = itemMap.get("title");
        dialog.setTitle(mainTitle + title);
        dialog.setDetailTitle(mainTitle);
        dialog.setDetail(itemMap.get("content"));
        dialog.show();
    }

    private static void showSimpleDialog(String title, HashMap<String, String> tagMap, ActivityBoundHolder holder) {
        FileCheckChoiceDialog dialog = new ConfirmCancelClickListener(AppContext.getTopActivity(), holder);
        String mainTitle = tagMap.get("title");
        dialog.setTitle(mainTitle + title);
        dialog.setDetailTitle(mainTitle);
        dialog.setDetail(tagMap.get("content"));
        dialog.show();
    }

    /**
     * Codes not listed, such as 0, 1 or 6, return without showing anything.
     */
    public static void showStatusDialog(long messageId, String taskId, boolean isReceiveMode, int stateCode, ActivityBoundHolder holder) {
        switch (stateCode) {
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
                showAgainDialog(isReceiveMode, FileCheckManager.getInstance().getStatuses(messageId, taskId), holder);
                return;
            case 3:
                showContinueDialog(messageId, taskId, isReceiveMode, FileCheckManager.getInstance().getStatuses(messageId, taskId), holder);
                return;
            case 11:
                showFileExpiredDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Unlike showStatusDialog, code 11 here shows the forbidden entry rather than the expired
     * alert. Code 3 shows only the first doubt entry, which is the virus entry when both were
     * found; other codes are logged and nothing is shown.
     */
    public static void showStatusToast(long messageId, String taskId) {
        int stateCode = FileCheckManager.getInstance().getStateCodeOf(messageId, taskId);
        Crtxcgi.CheckFileStatus[] statuses = FileCheckManager.getInstance().getStatuses(messageId, taskId);
        HashMap<String, String> map;
        switch (stateCode) {
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                map = FileCheckBuilder.buildForbiddenDialogItem(statuses);
                break;
            case 3:
                map = FileCheckBuilder.buildDoubtDialogItems(statuses).get(0);
                break;
            default:
                Logger2.d("FileCheckDialogManager", "code error:", Integer.valueOf(stateCode), "messageId:", Long.valueOf(messageId), "taskId", taskId);
                return;
        }
        FileCheckDetailDialog detailDialog = new FileCheckDetailDialog(AppContext.getTopActivity());
        detailDialog.setContent(map.get("content"));
        detailDialog.setTitle(map.get("title"));
        detailDialog.show();
    }

    public static void showFileExpiredDialog() {
        DialogUtil2.showAlert(AppContext.getTopActivity(), null, AppContext.getString(R.string.file_preview_download_file_exprired), AppContext.getString(com.tencent.qmui.R.string.common_sure), null);
    }

    /**
     * The file name is formatted into the prompt, and the runnable is passed through
     * RunnableOnClickListener as the dialog's click listener.
     */
    public static void showRemindDownloadDialog(String fileName, Runnable runnable) {
        DialogUtil2.showConfirmDialog(AppContext.getTopActivity(), null, AppContext.getString(R.string.file_check_remind_download, fileName), AppContext.getString(R.string.file_check_download), AppContext.getString(com.tencent.qmui.R.string.common_cancel), new RunnableOnClickListener(runnable));
    }

    public static void showNotExistToast(String fileName) {
        FileCheckDetailDialog toastDialog = new FileCheckDetailDialog(AppContext.getTopActivity());
        toastDialog.setTitle(AppContext.getString(R.string.file_check_remind_not_exist, fileName));
        toastDialog.show();
    }
}
