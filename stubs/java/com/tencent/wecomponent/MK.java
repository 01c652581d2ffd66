// Stand-in for the wecomponent MK service registry (outside code): maps service interfaces to one shared implementation each.
package com.tencent.wecomponent;

import com.tencent.wecomponent.annotation.ImplApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A service is an instance registered directly, or a class name that is instantiated by reflection
 * on the first lookup. An interface registered neither way falls back to the class its
 * {@link ImplApi} annotation names. Each interface gets one instance for the process.
 */
public final class MK {
    private static final Map<Class<?>, Object> sInstances = new ConcurrentHashMap<>();
    private static final Map<Class<?>, String> sImplNames = new ConcurrentHashMap<>();

    private MK() {
    }

    public static <T> void registerService(Class<T> api, T impl) {
        sInstances.put(api, api.cast(impl));
        sImplNames.remove(api);
    }

    /** Nothing is loaded here, so the class need not exist until the service is first used. */
    public static <T> void registerService(Class<T> api, String implClassName) {
        sImplNames.put(api, implClassName);
        sInstances.remove(api);
    }

    /**
     * @throws IllegalStateException if no implementation is known or it cannot be created
     */
    public static <T> T service(Class<T> api) {
        Object instance = sInstances.get(api);
        if (instance == null) {
            synchronized (MK.class) {
                instance = sInstances.get(api);
                if (instance == null) {
                    instance = create(api);
                    sInstances.put(api, instance);
                }
            }
        }
        return api.cast(instance);
    }

    private static Object create(Class<?> api) {
        String name = sImplNames.get(api);
        if (name == null) {
            ImplApi implApi = api.getAnnotation(ImplApi.class);
            if (implApi == null) {
                throw new IllegalStateException("no service registered for " + api.getName());
            }
            name = implApi.name();
        }
        try {
            Class<?> implClass = Class.forName(name, true, api.getClassLoader());
            Object instance = implClass.getDeclaredConstructor().newInstance();
            return api.cast(instance);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("cannot create " + name + " for " + api.getName(), e);
        }
    }
}
