package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

/**
 * Runs a method of a dynamically delivered SDK: the module (a jar or dex named name) is looked for
 * in the dl folder, the class is loaded from it (or from the app when already present) and its
 * method "run" called with the arguments, off the main thread. The callback hears the result on
 * the main thread.
 */
public class DlEngineTask<T> {
    public static final int ERR_NO_MODULE = -1;
    public static final int ERR_INVOKE = -2;

    private final String name;
    private final DlEngineCallback<DlEngineResponse> callback;
    private final String className;
    private final Object[] args;
    private final Class<?>[] types;

    public DlEngineTask(String name, DlEngineCallback<DlEngineResponse> callback, String className, Object[] args, Class<?>[] types) {
        this.name = name;
        this.callback = callback;
        this.className = className;
        this.args = args;
        this.types = types;
    }

    public void post() {
        ThreadUtil2.post(this::run);
    }

    private void run() {
        File module = new File(FileUtil.getDir("dl"), name + ".jar");
        if (!module.isFile()) {
            module = new File(FileUtil.getDir("dl"), name + ".dex");
        }
        Class<?> cls;
        try {
            ClassLoader loader = module.isFile()
                    ? new DexClassLoader(module.getPath(), FileUtil.getDir("dl_opt"), null, getClass().getClassLoader())
                    : getClass().getClassLoader();
            cls = Class.forName(className, true, loader);
        } catch (Throwable e) {
            Logger2.w("DlEngineTask", "no module", name, module, e);
            ThreadUtil2.runOnMainThread(() -> callback.onFailed(ERR_NO_MODULE, "module " + name + " not found"));
            return;
        }
        ThreadUtil2.runOnMainThread(() -> callback.onProgress(0.5f));
        try {
            Method method = cls.getMethod("run", types);
            Object value = method.invoke(cls.getDeclaredConstructor().newInstance(), args);
            ThreadUtil2.runOnMainThread(() -> callback.onSuccess(new DlEngineResponse(value)));
        } catch (Throwable e) {
            Logger2.w("DlEngineTask", "invoke failed", className, e);
            ThreadUtil2.runOnMainThread(() -> callback.onFailed(ERR_INVOKE, String.valueOf(e)));
        }
    }
}
