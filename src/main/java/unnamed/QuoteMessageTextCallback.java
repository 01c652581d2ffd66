/*
 * Adapts a quote message row to MessageTextUpdater.ContentSource, so the text updater reaches the
 * row's conversation and its text view through the row itself.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.msg.views.MessageListQuoteMessageBaseItemView;

/**
 * The quote row's conversation and text view, for the text updater.
 */
public class QuoteMessageTextCallback implements MessageTextUpdater.ContentSource {

    final MessageListQuoteMessageBaseItemView view;

    public QuoteMessageTextCallback(MessageListQuoteMessageBaseItemView view) {
        this.view = view;
    }

    @Override
    public Conversation2 getConversation() {
        // Both getters ask the view on each call and nothing is cached, so they follow whatever
        // the row holds at that moment.
        return view.getConversationItem();
    }

    @Override
    public MessageItemTextView getContentView() {
        return view.getMessageTextView();
    }
}
