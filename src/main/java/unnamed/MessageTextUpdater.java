/*
 * Pushes message text into a MessageItemTextView that a ContentSource supplies on demand. Each
 * setContent call first refreshes the conversation ids, type, context and view from the source. It
 * then writes the text only when the text is a different object from the last one written, or when
 * an update is forced.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.views.MessageItemTextView;

public class MessageTextUpdater {
    private Context mContext;
    private final MessageTextUpdater.ContentSource contentSource;
    private boolean forceUpdate = false;
    private MessageItemTextView contentView;
    private long mConversationRemoteId;
    private long mConversationId;
    private int conversationType;
    private CharSequence content;

    public void setContent(CharSequence content){
        this.updateData();
        // This is a reference comparison, so an equal but distinct CharSequence instance is still
        // written.
        if(this.content==content&&!this.forceUpdate){
            return;
        }

        // The cached content changes only after a successful write, so a call made while the view
        // is unavailable is retried by the next call with the same text.
        if (ViewUtil.isAvailable(this.contentView)) {
            this.contentView.setText(content);
            this.content = content;
        }
    }

    public MessageTextUpdater(MessageTextUpdater.ContentSource source) {
        this.contentSource = source;
    }

    public interface ContentSource {
        public Conversation2 getConversation();

        public MessageItemTextView getContentView();
    }

    /**
     * Keeps the previous values when the source returns no conversation or no view, so fields can
     * lag behind a source that has gone null.
     */
    private void updateData() {

        if(contentSource!=null){
            Conversation2 conversation2 = contentSource.getConversation();
            if(conversation2!=null){
                this.mConversationRemoteId = conversation2.getRemoteId();
                this.mConversationId = conversation2.getLocalId();
                this.conversationType = conversation2.getConversationType();
            }

            if (this.contentSource.getContentView() != null) {
                this.mContext = this.contentSource.getContentView().getContext();
                this.contentView = this.contentSource.getContentView();
            }
        }
    }


}
