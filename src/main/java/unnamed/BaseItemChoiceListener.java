/*
 * Dialog click listener for the base item's action sheet built with DialogUtil2; it forwards the
 * clicked index unchanged to the builder's onChoice, which decides the action.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListBaseItemView;

public class BaseItemChoiceListener implements DialogInterface.OnClickListener {
    final DialogUtil2.ActionSheetBuilder actionSheet;
    final MessageListBaseItemView itemView;

    public BaseItemChoiceListener(MessageListBaseItemView messageListBaseItemView, DialogUtil2.ActionSheetBuilder actionSheetBuilder) {
        this.itemView = messageListBaseItemView;
        this.actionSheet = actionSheetBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.actionSheet.onChoice(which);
    }
}
