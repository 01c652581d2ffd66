package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.zwfw.YueZhengYi.R;

/**
 * Opens a message when its content is tapped: a document in the web screen, a link in the browser,
 * a picture in the viewer, a video in the video viewer. The callback hears whether the message was opened, with a tip when it
 * was not.
 */
public class MessageClickHandler {
    private static final String TAG = "MessageClickHandler";

    private static final MessageClickHandler sInstance = new MessageClickHandler();

    /** The result of a tap. */
    public interface Callback {
        void onResult(boolean handled, String tips);
    }

    private MessageClickHandler() {
    }

    public static MessageClickHandler getInstance() {
        return sInstance;
    }

    /** Opens the item tapped from the scene (0: the chat). */
    public void handleClick(Context context, MessageItem item, int scene, Callback callback) {
        Logger2.d(TAG, "handleClick", scene, item == null ? -1 : item.getContentType());
        if (item == null) {
            callback.onResult(false, null);
            return;
        }

        // A document (a TcntDoc link) opens in the web screen, its link resolved for the signed-in user.
        if (item.isTcntOrMailDocMessage() && item.getLinkMessage() != null) {
            IWeDoc.get().getTnctDocUtil().resolveUrl(StringUtil.bytesToString(item.getLinkMessage().linkUrl),
                    url -> JsWebActivity.startWebActivityForAuth(context, url));
            callback.onResult(true, null);
            return;
        }

        if (item.isLink() && item.getLinkMessage() != null) {
            String url = StringUtil.bytesToString(item.getLinkMessage().linkUrl);
            if (!TextUtils.isEmpty(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    callback.onResult(true, null);
                } catch (ActivityNotFoundException e) {
                    Logger2.w(TAG, "handleClick no browser", url);
                    callback.onResult(false, AppContext.getString(R.string.message_open_unsupported));
                }
                return;
            }
        }

        // A picture opens full screen in the viewer (ShowImageController), from its file.
        if (item.isImageMessage() && !TextUtils.isEmpty(item.getUrl())) {
            Intent intent = new Intent(context, com.tencent.wework.msg.controller.ShowImageController.class);
            intent.putExtra(com.tencent.wework.msg.controller.ShowImageController.EXTRA_IMAGE_ID, item.getUrl());
            intent.putExtra(com.tencent.wework.msg.controller.ShowImageController.EXTRA_HAS_TOP_BAR, true);
            intent.putExtra(com.tencent.wework.msg.controller.ShowImageController.EXTRA_CONVERSATION_ID, item.getConversationId());
            intent.putExtra(com.tencent.wework.msg.controller.ShowImageController.EXTRA_MESSAGE_ID, item.getLocalId());
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            callback.onResult(true, null);
            return;
        }

        // A video opens in the video viewer, which plays it or downloads it first.
        if (item.isVideoMessage() && item.getVideoMessage() != null) {
            Conversation2 conversation = ConversationManager.getInstance().getConversation(item.getConversationId());
            context.startActivity(com.tencent.wework.msg.controller.ShowVideoController.createIntent(context,
                    item.getVideoMessage(), 0, conversation != null && conversation.isSaasConversation())
                    .putExtra(com.tencent.wework.msg.controller.ShowVideoController.EXTRA_CONVERSATION_ID, item.getConversationId())
                    .putExtra(com.tencent.wework.msg.controller.ShowVideoController.EXTRA_MESSAGE_ID, item.getLocalId()));
            callback.onResult(true, null);
            return;
        }

        // A text is shown whole in its row (a double tap opens it full screen there).
        if (item.isTextMessage()) {
            callback.onResult(true, null);
            return;
        }

        callback.onResult(false, AppContext.getString(R.string.message_open_unsupported));
    }
}
