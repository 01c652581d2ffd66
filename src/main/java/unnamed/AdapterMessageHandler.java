/*
 * Delivers a new data list to the contact adapter on the looper's thread: a message with what 0
 * carries the list in obj, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class AdapterMessageHandler extends Handler {
    final ContactListAdapterBase adapter;

    AdapterMessageHandler(ContactListAdapterBase contactListAdapterBase, Looper looper) {
        super(looper);
        this.adapter = contactListAdapterBase;
    }

    @Override
    public void handleMessage(@NonNull @NotNull Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            // The cast needs obj to hold a List; any other object fails here with a
            // ClassCastException.
            this.adapter.setDataList((List) msg.obj, true);
        }
    }
}
