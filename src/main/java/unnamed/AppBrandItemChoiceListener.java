/*
 * Dialog click listener for the app-brand item's action sheet that forwards the clicked index
 * straight to the builder's onChoice, so the sheet's own handler decides what each entry does.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListAppBrandBaseItemView;

public class AppBrandItemChoiceListener implements DialogInterface.OnClickListener {
    final DialogUtil.ActionSheetBuilder actionSheet;
    final MessageListAppBrandBaseItemView itemView;

    public AppBrandItemChoiceListener(MessageListAppBrandBaseItemView messageListAppBrandBaseItemView, DialogUtil.ActionSheetBuilder actionSheetBuilder) {
        this.itemView = messageListAppBrandBaseItemView;
        this.actionSheet = actionSheetBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.actionSheet.onChoice(which);
    }
}
