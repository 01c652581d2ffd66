/*
 * Applies a show or hide to an IndexBar unless its visibility is locked, then reports the change.
 */
package unnamed;

import android.indexablelistview.IndexBar;
import android.view.View;

public class IndexBarVisibilityTask implements Runnable {

    final IndexBar indexBar;
    final boolean show;


    public IndexBarVisibilityTask(IndexBar indexBar, boolean show2) {
        this.indexBar = indexBar;
        show = show2;


    }

    @Override
    public void run() {
        if (IndexBar.isVisibilityLocked(indexBar)) {
            return;
        }



        // Showing clears the adapter's sections and hiding hands the adapter the bar's sections;
        // the callback then gets true when the bar was hidden, along with the section count.
        if (show) {
            indexBar.setVisibility(View.VISIBLE);
            IndexBar.getIndexAdapter(indexBar).setSections(null);
        } else {
            indexBar.setVisibility(View.GONE);
            IndexBar.getIndexAdapter(indexBar).setSections(IndexBar.getSections(indexBar));
        }


        if (IndexBar.getVisibilityCallback(indexBar) != null) {
            IndexBar.getVisibilityCallback(indexBar).onResult(!show, IndexBar.getSections(indexBar).size());
        }

    }
}
