/*
 * Defers writing a member's name into nameView until both the tail label and the name's parent
 * have been measured, then caps the name's width so name and tail fit side by side. setDisplayName
 * registers one instance on several views and passes in the one-slot array holding it, so the
 * listener can unregister itself.
 */
package unnamed;

import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.widget.TextView;

final class MaxWidthAdjuster implements View.OnLayoutChangeListener {
    final TextView tailView;
    final TextView nameView;
    final OnLayoutChangeListener[] listeners;
    final CharSequence[] sequences;

    MaxWidthAdjuster(TextView tailView, TextView nameView, OnLayoutChangeListener[] listeners, CharSequence[] sequences) {
        this.tailView = tailView;
        this.nameView = nameView;
        this.listeners = listeners;
        this.sequences = sequences;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView textView = this.tailView;
        // Widths are zero before the first measure pass, so earlier layout callbacks do nothing
        // and the listener stays attached. Example: a parent of 300px and a tail of 80px give
        // nameView a max width of 220px.
        if (textView != null && this.nameView != null && textView.getMeasuredWidth() > 0 && ((View) this.nameView.getParent()).getMeasuredWidth() > 0) {
            // Only the view that reported this change drops the listener.
            view.removeOnLayoutChangeListener(this.listeners[0]);
            this.nameView.setMaxWidth(((View) this.nameView.getParent()).getMeasuredWidth() - this.tailView.getMeasuredWidth());
            this.nameView.setText(this.sequences[0]);
        }
    }
}
