/*
 * Forwards a delete-button click on a pager page to the adapter's page listener, read at click
 * time; nothing happens while none is set.
 */
package unnamed;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoPagerAdapter adapter;

    PhotoDeleteClickListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.pageListener != null) {
            adapter.pageListener.onDeleteClick();
        }
    }
}
