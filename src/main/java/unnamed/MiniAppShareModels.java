/*
 * Plain data holders for share content, each a public static nested class with public mutable
 * fields and no behavior. They cover a title and description, app page links and titles, ratings,
 * content entries and media messages.
 */
package unnamed;

public class MiniAppShareModels {

  public static class TitleDescInfo {
    public String mTitle;

    public String mDesc;
  }

  public static class AppPageLinkInfo {

    public String mAppId;

    public String mUrl;

    public String mPagePath;

    public long createTime;
  }

  public static class RatingInfo {
    public String mainText;

    public String subText;

    public String code;

    /**
     * A float, unlike every other field in these holders, which are strings or longs.
     */
    public float score;
  }

  public static class ContentInfo {
    /**
     * seqId is a long, while the remaining fields of this entry are strings.
     */
    public long seqId;

    public String label;

    public String hint;

    public String iconUrl;

    public String tag;

    public String actionUrl;

    public String extra;
  }

  public static class AppPageTitleInfo {

    public String mAppId;

    public String mUrl;

    public String mPagePath;

    public String mTitle;

    public long createTime;
  }

  public static class MediaMessageInfo {
    public String mediaKind;

    public String mMediaId;

    public String mUserId;

    public String mUrl;

    public String mValue;

    public long createTime;
  }

}
