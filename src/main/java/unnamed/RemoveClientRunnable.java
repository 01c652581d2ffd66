/*
 * Runnable that removes a client from the owning service's agK map, using the binder of the
 * client's agX as the key.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public class RemoveClientRunnable implements Runnable {

    final MediaBrowserServiceCompat.b client;

    public RemoveClientRunnable(MediaBrowserServiceCompat.b client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.this$0.agK.remove(client.agX.asBinder());
    }
}
