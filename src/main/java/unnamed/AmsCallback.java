package unnamed;

import java.lang.reflect.Method;

/**
 * Receives every call made on an activity-manager binder that ProxyFactory wrapped.
 */
public interface AmsCallback {
    /** Handles a call of method with args on target (the real binder) and returns its result. */
    Object onInvoke(Object target, Method method, Object[] args) throws Throwable;
}
