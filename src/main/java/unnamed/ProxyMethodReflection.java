/*
 * ReflectMethodBase subclass that keeps the java.lang.reflect.Method given to its package-private
 * constructor.
 */
package unnamed;

import java.lang.reflect.Method;

public class ProxyMethodReflection extends ReflectMethodBase {
    private Method method;

    ProxyMethodReflection(Method method) {
        this.method = method;
    }
}
