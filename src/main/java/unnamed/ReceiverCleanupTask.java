/*
 * A task whose finish step unregisters the given receiver from the application context. Its start
 * step does nothing. Unregistering requires that the receiver was registered with that context
 * beforehand.
 */
package unnamed;

import android.content.BroadcastReceiver;

class ReceiverCleanupTask extends BaseTask {
    final JsFuncGetNetworkType owner;
    final BroadcastReceiver receiver;

    ReceiverCleanupTask(JsFuncGetNetworkType owner, BroadcastReceiver receiver) {
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        AppContext.application.unregisterReceiver(receiver);
    }
}
