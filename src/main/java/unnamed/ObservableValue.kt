/*
 * Holds a value and notifies the registered Observers of it; each assignment posts a notification
 * through ThreadUtil2.runOnMainThread.
 */
package unnamed

import androidx.annotation.MainThread
import androidx.lifecycle.Observer

class ObservableValue<T> {

    private val observers: MutableList<Observer<T>> = mutableListOf()

    var value: T? = null
        set(value) {
            field = value
            // Observers receive the value current when the runnable runs.
            ThreadUtil2.runOnMainThread(NotifyRunnable(this))
        }


    internal fun notifyAllObservers() {
        for (observer in observers) {
            observer.onChanged(value)
        }
    }

    @MainThread
    fun observe(observer: Observer<T>) {
        observers.add(observer)
    }




    protected fun clear() {
        observers.clear()
    }

}
