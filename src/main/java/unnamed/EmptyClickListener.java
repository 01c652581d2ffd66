/*
 * Dialog click listener whose onClick is empty, so the button it is attached to runs no action of
 * its own.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
  final ContactSorter settingEngine;

  EmptyClickListener(ContactSorter sorter) {
    settingEngine = sorter;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
  }
}
