/*
 * Defers an assignment: running it stores the value captured at construction into the holder's
 * value field.
 */
package unnamed;

class AssignRunnable implements Runnable {
    final ValueHolder holder;
    final Object value;

    AssignRunnable(final ValueHolder holder, final Object value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        this.holder.value = this.value;
    }
}
