package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds its elements weakly: an element nobody else keeps is dropped by the garbage collector, and
 * its reference is removed the next time the list is added to.
 */
public class WeakReferenceList<T> {
    private final List<WeakReference<T>> mReferences = new ArrayList<>();

    public void add(T element) {
        Iterator<WeakReference<T>> iterator = mReferences.iterator();
        while (iterator.hasNext()) {
            T held = iterator.next().get();
            if (held == null) {
                iterator.remove();
            } else if (held == element) {
                return;
            }
        }
        mReferences.add(new WeakReference<>(element));
    }

    /** A snapshot: listeners may add while the caller iterates. */
    public Iterator<WeakReference<T>> getIterator() {
        return new ArrayList<>(mReferences).iterator();
    }
}
