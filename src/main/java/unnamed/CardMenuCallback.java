package unnamed;

import com.tencent.wework.msg.views.MessageListTextCardBaseItemView;

/**
 * The card menu's tap: the tapped item's id is its row in the builder, which runs that row's task.
 */
public class CardMenuCallback implements OnConversationEventListener.ListItemClickListener {

    final MessageListTextCardBaseItemView view;
    final DialogUtil2.ActionSheetBuilder actionSheetBuilder;

    public CardMenuCallback(MessageListTextCardBaseItemView messageListTextCardBaseItemView, DialogUtil2.ActionSheetBuilder actionSheetBuilder) {
        this.view = messageListTextCardBaseItemView;
        this.actionSheetBuilder = actionSheetBuilder;
    }

    @Override
    public void onListItemClick(DialogItem item) {
        actionSheetBuilder.onChoice(item.itemId);
    }
}
