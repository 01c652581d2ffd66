package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * Counts the previews of sent files (an outgoing file opened from its chat row).
 */
public class PreviewReporter {
    private static final String TAG = "PreviewReporter";
    /** The report id the file events are counted under (as FileStatReporter). */
    private static final int FILE_REPORT_ID = 1001;

    public static final PreviewReporter INSTANCE = new PreviewReporter();

    private PreviewReporter() {
    }

    public void reportPreview(String fileId, byte[] aesKey, byte[] fileName, long fileSize) {
        Logger2.i(TAG, "reportPreview", fileId, StringUtil.bytesToString(fileName), fileSize);
        StatisticsUtil.report(FILE_REPORT_ID, "outgoing_filemsg_preview");
    }
}
