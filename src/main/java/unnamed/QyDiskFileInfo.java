package unnamed;

/**
 * A file of the corp cloud disk: its id and the store it is kept in.
 */
public class QyDiskFileInfo {
    private final String fileId;
    private final long storeId;

    public QyDiskFileInfo(String fileId, long storeId) {
        this.fileId = fileId;
        this.storeId = storeId;
    }

    public String getFileId() {
        return fileId;
    }

    public long getStoreId() {
        return storeId;
    }
}
