/*
 * Dialog click handler that first runs the base dialog handling. It then forwards OK to the
 * holder's onActivityReady and cancel to onCancel. Nothing is forwarded once the holder reports
 * its activity gone.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zwfw.YueZhengYi.R;

final class ConfirmCancelClickListener extends FileCheckChoiceDialog {

    final ActivityBoundHolder handler;

    ConfirmCancelClickListener(Context ctx, ActivityBoundHolder holder) {
        super(ctx);
        handler = holder;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (this.handler.isActivityGone()) {
            return;
        }
        if (view.getId() == R.id.tv_ok) {
            this.handler.onActivityReady();
        } else if (view.getId() == R.id.tv_cancel) {
            this.handler.onCancel();
        }
    }
}
