package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * One file statistic: an event (such as "ptop_filemsg_preview") about a file, counted under the
 * file report id when report() is called. The setters return the reporter so calls chain.
 */
public class FileStatReporter {
    private static final String TAG = "FileStatReporter";
    /** The report id the file events are counted under. */
    private static final int FILE_REPORT_ID = 1001;

    private String fileId = "";
    private long fileSize = 0;
    private String event = "";

    public FileStatReporter setFileId(String fileId) {
        this.fileId = StringUtil.nullToEmpty(fileId);
        return this;
    }

    public FileStatReporter setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public FileStatReporter setEvent(String event) {
        this.event = StringUtil.nullToEmpty(event);
        return this;
    }

    public void report() {
        Logger2.i(TAG, "report", event, "fileId:", fileId, "size:", fileSize);
        StatisticsUtil.report(FILE_REPORT_ID, event);
    }
}
