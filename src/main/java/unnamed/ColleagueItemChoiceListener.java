/*
 * Dialog click listener for the colleague item's action sheet that forwards the clicked index
 * unchanged to the builder's onChoice, which decides the action.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListColleagueItemView;

public class ColleagueItemChoiceListener implements DialogInterface.OnClickListener {
    final DialogUtil.ActionSheetBuilder actionSheet;
    final MessageListColleagueItemView itemView;

    public ColleagueItemChoiceListener(MessageListColleagueItemView messageListColleagueItemView, DialogUtil.ActionSheetBuilder actionSheetBuilder) {
        this.itemView = messageListColleagueItemView;
        this.actionSheet = actionSheetBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.actionSheet.onChoice(which);
    }
}
