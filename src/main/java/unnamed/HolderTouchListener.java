/*
 * Starts a drag of its row when a finger goes down on the sort handle, provided the adapter has a
 * drag helper; returning false lets the touch continue to other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HolderTouchListener implements View.OnTouchListener {
    final ContactListAdapter2 mAdapter;
    final RecyclerView.ViewHolder holder;

    HolderTouchListener(ContactListAdapter2 adapter, RecyclerView.ViewHolder holder) {
        mAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mAdapter.mHolderTouchListener != null) {
            mAdapter.mHolderTouchListener.startDrag(holder);
        }
        return false;
    }
}
