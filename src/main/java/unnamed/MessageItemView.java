/*
 * Contract for a view that shows one message in a conversation's message list. Callers push data
 * into it through setters for ids, sender, title, time, status, content type, selection, edit mode
 * and long-click. bindItem and recycleItem each take a conversation and a MessageItem.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

import java.util.Collection;

public interface MessageItemView {

  void setNewMessagePivot(boolean isNewMessagePivot);

  /**
   * Takes both local and remote forms of the message id and of the sequence id, plus the sender id
   * and send status.
   */
  void setIds(long localMessageId, long remoteMessageId, long senderId, int sendStatus,
    long localSeqId, long remoteSeqId);

  int getType();

  void setPhotoImage(String imageUrl, int defaultDrawableID);

  void setUser(User user);

  /**
   * The icon text's visibility is a boolean, while iconVisibility is an int.
   */
  void setTitle(CharSequence titleText, CharSequence iconText, boolean iconTextVisible,
    int iconVisibility);

  void setTime(String timeText);

  void setSourceApp(WwMessage.ExtraSourceApp sourceApp, long conversationId);

  void setStatus(int status);

  void setContentType(int type);

  void setExtraContentType(int extraContentType);

  /**
   * Sets many display options in one call. fileState is limited to the values allowed by the
   * MessageItem.FileState annotation.
   */
  void setExtraState(int shownLength, CharSequence title, boolean hidePhotoImage,
    boolean hideRichStatus, CharSequence time, int suffixVisibility, Message msg, boolean isSending,
    boolean isJump, int sourceAppVisibility, long sourceAppId, boolean isShowNickName,
    int contentVisibility, boolean isCollection, @MessageItem.FileState int fileState,
    boolean isOnlineFile, boolean txCollectionEntrance);

  /**
   * Overload of setTime that takes client and server timestamps as longs instead of a preformatted
   * string.
   */
  void setTime(long clientTimeStamp, long serverTimeStamp);

  void setMessagetType(int messagetype);

  void setItemSelected(boolean select);

  void bindItem(Conversation2 mConversation, MessageItem msg);

  void recycleItem(Conversation2 mConversation, MessageItem msg);

  void setEditMode(boolean bIsEditMode);

  void setEnableLongClick(boolean bEnable);

  /**
   * Receives message ids as a collection of Long values.
   */
  void setDisplayedMessage(Collection<Long> displayedAtMessages);

  void setConvType(int convType);

  void setTitleSuffixIcon(int iconId);

  void setSenderId(long senderId);

  void setLocationState(boolean showAck, boolean required, boolean everyOne);
}
