package unnamed;

import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Wraps an object in a java.lang.reflect.Proxy implementing all of its interfaces; each call is
 * handed to the callback together with the wrapped object.
 */
public class ProxyFactory {

    private ProxyFactory() {
    }

    public static Object create(Object target, AmsCallback callback) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> itf : type.getInterfaces()) {
                interfaces.add(itf);
            }
        }
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]),
                (proxy, method, args) -> callback.onInvoke(target, method, args));
    }
}
