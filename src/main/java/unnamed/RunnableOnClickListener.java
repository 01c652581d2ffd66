package unnamed;

import android.content.DialogInterface;

final class RunnableOnClickListener implements DialogInterface.OnClickListener {

    final Runnable runnable;

    RunnableOnClickListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button runs the task. Other buttons do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            runnable.run();
        }
    }
}
