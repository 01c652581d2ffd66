/*
 * Proxy contract with an unmodifiable list naming hashCode, equals and toString, and a nested
 * callback for reporting a proxy's exceptions.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface ProxyObject {
    List<String> IGNORED_METHODS = Collections.unmodifiableList(Arrays.asList("hashCode", "equals", "toString"));
    interface ExceptionHandler {
        void onException(ProxyObject obj, Throwable throwable);
    }
}
