package unnamed;

/**
 * One file of a multipart upload: its file name, bytes, form field name and content type.
 */
public class FilePart {
    final String fileName;
    final byte[] data;
    final String fieldName;
    final String contentType;

    public FilePart(String fileName, byte[] data, String fieldName, String contentType) {
        this.fileName = fileName;
        this.data = data;
        this.fieldName = fieldName;
        this.contentType = contentType;
    }
}
