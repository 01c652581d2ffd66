/*
 * Callback for three separate actions, each given the view involved.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {
    void onFirstAction(View view);

    void onSecondAction(View view);

    void onThirdAction(View view);
}
