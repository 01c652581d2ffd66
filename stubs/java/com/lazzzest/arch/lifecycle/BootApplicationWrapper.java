// Stand-in for the lazzzest arch-lifecycle BootApplicationWrapper (outside code): hands the Application's lifecycle on to the boot components listed for ServiceLoader.
package com.lazzzest.arch.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Wraps the Application and forwards each lifecycle call to every {@link Component} named in
 * META-INF/services/com.lazzzest.arch.lifecycle.BootApplicationWrapper$Component, in file order.
 * The components are loaded on the first forwarded call, so building the wrapper in the
 * Application's constructor touches nothing.
 */
public class BootApplicationWrapper {

    /** A boot component; it overrides only the calls it needs. Needs a public no-arg constructor. */
    public interface Component {
        default void onAttachBaseContext(Context base) {
        }

        default void onCreate(Application application) {
        }

        default void onTerminate() {
        }

        default void onConfigurationChanged(Configuration configuration) {
        }

        default void onLowMemory() {
        }

        default void onTrimMemory(int level) {
        }
    }

    private final Application application;
    private List<Component> components;

    public BootApplicationWrapper(Application application) {
        this.application = application;
    }

    private synchronized List<Component> components() {
        if (components == null) {
            List<Component> found = new ArrayList<>();
            for (Component component : ServiceLoader.load(Component.class, application.getClass().getClassLoader())) {
                found.add(component);
            }
            components = found;
        }
        return components;
    }

    public void onAttachBaseContext(Context base) {
        for (Component component : components()) {
            component.onAttachBaseContext(base);
        }
    }

    public void onCreate() {
        for (Component component : components()) {
            component.onCreate(application);
        }
    }

    public void onTerminate() {
        for (Component component : components()) {
            component.onTerminate();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        for (Component component : components()) {
            component.onConfigurationChanged(configuration);
        }
    }

    public void onLowMemory() {
        for (Component component : components()) {
            component.onLowMemory();
        }
    }

    public void onTrimMemory(int level) {
        for (Component component : components()) {
            component.onTrimMemory(level);
        }
    }
}
