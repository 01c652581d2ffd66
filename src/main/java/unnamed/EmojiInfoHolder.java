/*
 * Emoji item that can carry a loading flag. It can be built from EmojiManager's current emoji
 * info, or as a placeholder that wraps a new empty EmojiInfo marked as loading.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

public class EmojiInfoHolder extends ActivityUtils.EmojiItem {
  private static final String TAG = "nzg";
  /**
   * False for items from the constructor or createFromCurrent; only createLoading sets it true.
   */
  private boolean mIsLoading = false;

  public EmojiInfoHolder(EmojiInfo emojiInfo) {
    super(emojiInfo);
  }

  public static EmojiInfoHolder createFromCurrent() {
    return new EmojiInfoHolder(EmojiManager.getInstance().getCurrentEmojiInfo());
  }

  public static EmojiInfoHolder createLoading() {
    EmojiInfoHolder holder = new EmojiInfoHolder(new EmojiInfo());
    holder.setLoading(true);
    return holder;
  }

  private void setLoading(boolean isloading) {
    mIsLoading = isloading;
  }
}
