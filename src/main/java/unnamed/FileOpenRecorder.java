/*
 * Keeps in memory the files opened lately, newest at index 0, capped at 50 entries. record is
 * synchronized, so calls from different threads cannot interleave their remove, insert and trim
 * steps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The files opened lately from chats, the newest first (at most MAX_RECORDS). Opening a file
 * again moves it to the front.
 */
public class FileOpenRecorder {
    private static final String TAG = "FileOpenRecorder";
    private static final int MAX_RECORDS = 50;

    public static final FileOpenRecorder INSTANCE = new FileOpenRecorder();

    private final List<Record> records = new ArrayList<>();

    private FileOpenRecorder() {
    }

    public synchronized void record(String fileId, byte[] aesKey, String fileName, long fileSize) {
        // Walking backwards lets remove(i) shift only entries already checked; a null fileId
        // matches an entry stored as "".
        for (int i = records.size() - 1; i >= 0; i--) {
            if (StringUtil.nullToEmpty(fileId).equals(records.get(i).fileId)) {
                records.remove(i);
            }
        }
        records.add(0, new Record(StringUtil.nullToEmpty(fileId), aesKey, fileName, fileSize));
        // Each call adds one entry, so a full list of 50 grows to 51 and loses only its oldest,
        // last entry.
        while (records.size() > MAX_RECORDS) {
            records.remove(records.size() - 1);
        }
        Logger2.d(TAG, "record", fileId, fileName, fileSize);
    }

    private static class Record {
        final String fileId;
        final byte[] aesKey;
        final String fileName;
        final long fileSize;

        Record(String fileId, byte[] aesKey, String fileName, long fileSize) {
            this.fileId = fileId;
            this.aesKey = aesKey;
            this.fileName = fileName;
            this.fileSize = fileSize;
        }
    }
}
