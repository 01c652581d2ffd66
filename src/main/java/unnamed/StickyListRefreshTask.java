/*
 * Runnable that passes the holder's listView to IndexableStickyListView.i and calls ba on the
 * result, reading the list view at run time.
 */
package unnamed;

import android.indexablelistview.IndexableStickyListView;

class StickyListRefreshTask implements Runnable {
  final StickyListHolder holder;

  StickyListRefreshTask(StickyListHolder listHolder) {
    holder = listHolder;
  }

  @Override
  public void run() {
    IndexableStickyListView.i(holder.listView).ba();
  }
}
