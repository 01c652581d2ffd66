/*
 * Confirm-dialog listener created by NetworkCheckItemClickHandler. On the positive button it
 * forwards the held item to the wrapped listener so the action proceeds. Any other button drops
 * the item.
 */
package unnamed;

import android.content.DialogInterface;

class MobileNetworkConfirmListener implements DialogInterface.OnClickListener {
    final NetworkCheckItemClickHandler outer;
    final DialogItem item;

    MobileNetworkConfirmListener(NetworkCheckItemClickHandler outer, DialogItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            outer.itemClickListener.onListItemClick(item);
        }
    }
}
