/*
 * Holds one reflective call: the proxy type given to ProxyBase, the Method, its argument array and
 * an index, all fixed at construction.
 */
package unnamed;

import java.lang.reflect.Method;

public class ProxyInvocation extends ProxyBase {

    private int index;
    private Method method;
    private Object[] args;

    ProxyInvocation(Class<?> proxyType, Method method, Object[] args, int index) {
        super(proxyType);
        this.method = method;
        this.args = args;
        this.index = index;
    }


}
