/*
 * Wraps the adapter's notifyDataSetChanged in a Runnable so the refresh can be posted or run
 * later.
 */
package unnamed;

class NotifyDataSetChangedTask implements Runnable {
    final ContactSelectAdapter adapter;


    NotifyDataSetChangedTask(ContactSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
