package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

class ForwardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ForwardDialog this$0;

    ForwardSpanSizeLookup(ForwardDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public int getSpanSize(int position) {
        // With fewer than two users, the one head fills the whole five-column row.
        return this.this$0.val$users.length < 2 ? 5 : 1;
    }
}
