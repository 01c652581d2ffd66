/*
 * Gives each tile one of five spans, except a lone user's tile, which takes all five spans.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

class ForwardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ForwardDialog dialog;

    ForwardSpanSizeLookup(ForwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getSpanSize(int position) {
        return this.dialog.users.length < 2 ? 5 : 1;
    }
}
