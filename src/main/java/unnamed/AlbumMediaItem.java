package unnamed;

/**
 * One picture or video of the device's media store as the album shows it: its type (3 a picture,
 * 1 a video), its files, size in bytes, time taken (ms) and whether the user ticked it.
 */
public class AlbumMediaItem {
    public static final int TYPE_IMAGE = 3;

    public int type = TYPE_IMAGE;
    public long id;
    public String mImagePath;
    public String mVideoPath;
    public long mSize;
    public long dateTaken;
    public boolean selected;

    public AlbumMediaItem() {
    }

    public AlbumMediaItem(int type, long id, String imagePath, String videoPath, long size, long dateTaken) {
        this.type = type;
        this.id = id;
        this.mImagePath = imagePath;
        this.mVideoPath = videoPath;
        this.mSize = size;
        this.dateTaken = dateTaken;
    }
}
