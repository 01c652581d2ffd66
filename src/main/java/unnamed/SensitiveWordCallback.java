package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;

/**
 * Sensitive-word check of a long-pressed text: the action sheet is built with the result (a hit
 * still offers favorite) and shown; a tapped row runs its action.
 */
public class SensitiveWordCallback implements ICommonBooleanCallback {

    final MessageListTextBaseItemView view;

    public SensitiveWordCallback(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void onResult(boolean hitSpecificWord) {
        final DialogUtil2.ActionSheetBuilder builder = MessageListTextBaseItemView.buildMenuFor(view, hitSpecificWord);
        DialogUtil2.showActionSheet(view.getContext(), null, builder.getItems(), (dialog, which) -> builder.onChoice(which));
    }
}
