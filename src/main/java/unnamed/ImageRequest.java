package unnamed;

/**
 * A picture to load: its url or path, and for pictures stored by file id the id, its keys, the
 * source it comes from and whether it is a secret (deleted after preview). A width and height
 * above 0 ask for the picture at that size.
 */
public class ImageRequest {

    private String url;
    private long fileId;
    private byte[] key1;
    private byte[] key2;
    private byte[] key3;
    private byte[] key4;
    private byte[] key5;
    private int sourceType;
    private boolean secret;
    private int width;
    private int height;

    public ImageRequest(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    private ImageRequest() {
    }

    public String getUrl() {
        return url;
    }

    /** A secret picture (deleted after preview) is not kept in the caches. */
    public boolean isSecret() {
        return secret;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final ImageRequest request = new ImageRequest();

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder setFileId(long fileId) {
            request.fileId = fileId;
            return this;
        }

        public Builder setKey1(byte[] key) {
            request.key1 = key;
            return this;
        }

        public Builder setKey2(byte[] key) {
            request.key2 = key;
            return this;
        }

        public Builder setKey3(byte[] key) {
            request.key3 = key;
            return this;
        }

        public Builder setKey4(byte[] key) {
            request.key4 = key;
            return this;
        }

        public Builder setKey5(byte[] key) {
            request.key5 = key;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            request.sourceType = sourceType;
            return this;
        }

        public Builder setSecret(boolean secret) {
            request.secret = secret;
            return this;
        }

        public ImageRequest build() {
            return request;
        }
    }
}
