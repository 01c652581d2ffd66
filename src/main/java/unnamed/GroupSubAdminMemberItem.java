package unnamed;

/**
 * One row of the owner-and-admins list (GroupSubAdminDisplayActivity): a user with an optional
 * section header over it (owner, admins), the name (title), the name with the user's unit
 * (subtitle, when known), the job (description) and the avatar.
 */
public class GroupSubAdminMemberItem {
    private long mId;
    private String mHeader;
    private String mTitle;
    private String mSubtitle;
    private String mDescription;
    private String mImageUrl;
    private int mDefaultImageRes;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getDefaultImageRes() {
        return mDefaultImageRes;
    }

    /** The avatar's url, and the picture shown while it loads or without one. */
    public void setImage(String url, int defaultRes) {
        mImageUrl = url;
        mDefaultImageRes = defaultRes;
    }
}
