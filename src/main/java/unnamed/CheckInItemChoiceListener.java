/*
 * Dialog click listener for the check-in result item's action sheet that forwards the clicked
 * index unchanged to the builder's onChoice, which decides the action.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListCheckInResultBaseItemView;

public class CheckInItemChoiceListener implements DialogInterface.OnClickListener {
    final DialogUtil.ActionSheetBuilder actionSheet;
    final MessageListCheckInResultBaseItemView itemView;

    public CheckInItemChoiceListener(MessageListCheckInResultBaseItemView messageListCheckInResultBaseItemView, DialogUtil.ActionSheetBuilder actionSheetBuilder) {
        this.itemView = messageListCheckInResultBaseItemView;
        this.actionSheet = actionSheetBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.actionSheet.onChoice(which);
    }
}
