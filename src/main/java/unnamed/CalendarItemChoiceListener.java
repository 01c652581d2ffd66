/*
 * Dialog click listener for the calendar item's action sheet that forwards the clicked index
 * unchanged to the builder's onChoice, which decides the action for that entry.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListCalendarBaseItemView;

public class CalendarItemChoiceListener implements DialogInterface.OnClickListener {
    final DialogUtil.ActionSheetBuilder actionSheet;
    final MessageListCalendarBaseItemView itemView;

    public CalendarItemChoiceListener(MessageListCalendarBaseItemView messageListCalendarBaseItemView, DialogUtil.ActionSheetBuilder actionSheetBuilder) {
        this.itemView = messageListCalendarBaseItemView;
        this.actionSheet = actionSheetBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.actionSheet.onChoice(which);
    }
}
