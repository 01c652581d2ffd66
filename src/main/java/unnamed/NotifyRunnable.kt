/*
 * Runnable that notifies every observer of its ObservableValue when it runs.
 */
package unnamed

internal class NotifyRunnable(private val owner: ObservableValue<*>) : Runnable {

    override fun run() {
        owner.notifyAllObservers()
    }

}
