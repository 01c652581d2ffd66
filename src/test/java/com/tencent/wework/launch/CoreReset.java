package com.tencent.wework.launch;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import unnamed.ConversationManager;
import unnamed.MessageManager;
import wwcore.Core;

/**
 * Every test starts from its data file: before Robolectric creates the test's Application, the core
 * stand-in (which outlives a test in the shared JVM) is put back as a new process finds it, and the
 * app's copies of its conversations and shown messages (one per process) are dropped.
 * Registered in META-INF/services; Robolectric runs it inside the test's sandbox.
 */
public final class CoreReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Core.reset();
        drop(ConversationManager.class);
        drop(MessageManager.class);
    }

    private static void drop(Class<?> singleton) {
        try {
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
