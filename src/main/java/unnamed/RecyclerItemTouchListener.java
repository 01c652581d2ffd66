/*
 * Watches touches on a RecyclerView without taking them. Each event passes through a
 * GestureDetector, whose tap and long-press handlers find the row under the touch point and report
 * it to the Callback. Scrolling and the rows' own click handling keep working because this
 * listener never intercepts.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into the callback's item clicks, with the
 * row's adapter position. A touch that ends off any row, or is cancelled, reports a cancel.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface Callback {
        void onItemClick(View view, int pos);

        void onItemClickCancel();

        void onItemLongClick(View view, int pos);
    }

    private final RecyclerView mRecyclerView;
    private final Callback mCallback;
    private final GestureDetector mGestureDetector;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, Callback callback) {
        mRecyclerView = recyclerView;
        mCallback = callback;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    mCallback.onItemClickCancel();
                } else {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a row
                    // still on screen but no longer in the adapter, so callbacks must check the
                    // position.
                    mCallback.onItemClick(child, mRecyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                // A long press off any row reports nothing. GestureDetector sends no single tap
                // after a long press, so one press never produces both callbacks.
                if (child != null) {
                    mCallback.onItemLongClick(child, mRecyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A cancelled gesture, for example when a parent takes the touch to scroll, never reaches
        // onSingleTapUp, so the cancel is reported here before the detector sees the event.
        if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mCallback.onItemClickCancel();
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves every event to RecyclerView, which is also why onTouchEvent below
        // never receives anything.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
