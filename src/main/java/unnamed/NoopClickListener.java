/*
 * Dialog click listener with an empty body, for buttons that need no action.
 */
package unnamed;

import android.content.DialogInterface;

final class NoopClickListener
implements DialogInterface.OnClickListener {
    NoopClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }
}
