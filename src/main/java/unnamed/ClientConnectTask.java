/*
 * Registers one media browser client connection when run. It drops any old entry for the client's
 * binder, builds a new connection record, and asks the service for a root using the client's
 * package, uid and hints. It then either reports failure to the client or stores the record in a
 * map keyed by binder, links it to binder death and sends the root. The field agL is set to the
 * new record only around the root lookup and is cleared right after it.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

public class ClientConnectTask implements Runnable {
    final int clientPid;
    final MediaBrowserServiceCompat.d serviceImpl;
    final MediaBrowserServiceCompat.e callbacks;
    final String clientPackage;
    final int clientUid;
    final Bundle rootHints;

    public ClientConnectTask(MediaBrowserServiceCompat.d serviceImpl,
                             MediaBrowserServiceCompat.e callbacks, String clientPackage, int clientUid, int clientPid,
                             Bundle rootHints) {
        this.serviceImpl = serviceImpl;
        this.callbacks = callbacks;
        this.clientPackage = clientPackage;
        this.clientUid = clientUid;
        this.clientPid = clientPid;
        this.rootHints = rootHints;
    }

    @Override
    public void run() {
        // The binder, not the callbacks object, is the map key, so a client that connects again
        // replaces its earlier entry.
        IBinder asBinder = this.callbacks.asBinder();
        // Removing first means a reconnecting client keeps no old record if the new root lookup
        // returns null.
        this.serviceImpl.this$0.agK.remove(asBinder);
        MediaBrowserServiceCompat.b connection = this.serviceImpl.this$0.new b(this.clientPackage,
                this.clientUid, this.clientPid, this.rootHints, this.callbacks);
        this.serviceImpl.this$0.agL = connection;
        connection.agZ = this.serviceImpl.this$0.a(this.clientPackage, this.clientUid, this.rootHints);
        this.serviceImpl.this$0.agL = null;
        // With no root, nothing is stored for this binder and the client is only told of the
        // failure; a RemoteException from that call is logged and ignored.
        if (connection.agZ == null) {
            Log.i("MBServiceCompat", "No root for client " + this.clientPackage +
                    " from service " + getClass().getName());
            try {
                this.callbacks.mR();
            } catch (RemoteException ex) {
                Log.w("MBServiceCompat", "Calling onConnectFailed() failed. Ignoring. pkg=" +
                        this.clientPackage);
            }
        } else {
            try {
                this.serviceImpl.this$0.agK.put(asBinder, connection);
                // The connection record is the death recipient, with flags 0, so it is told when
                // the client's process dies.
                asBinder.linkToDeath(connection, 0);
                // The root is sent only when agN is set; otherwise the client stays registered
                // without that call.
                if (this.serviceImpl.this$0.agN != null) {
                    this.callbacks.a(connection.agZ.getRootId(),
                            this.serviceImpl.this$0.agN, connection.agZ.getExtras());
                }
            } catch (RemoteException ex) {
                Log.w("MBServiceCompat", "Calling onConnect() failed. Dropping client. pkg=" +
                        this.clientPackage);
                // If storing, linking or sending fails with RemoteException, the entry just added
                // is removed again, so the client is not kept.
                this.serviceImpl.this$0.agK.remove(asBinder);
            }
        }
    }
}
