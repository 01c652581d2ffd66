/*
 * Callback that receives the Intent and title of a clicked message intent span.
 */
package unnamed;

import android.content.Intent;

public interface MessageIntentSpanListener {
    public boolean handleMessageIntentSpanClicked(Intent intent, String title);
}
