package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.param.WxaBootParam;
import com.tencent.wework.common.web.JsWebFragment;
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi;
import com.tencent.wwl.jsfunext.api.IJsExtFuncRegister;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Routes the app's modules by process (Kotlin-object style: use {@link #INSTANCE}). The main
 * process is the one named exactly as the mini-program host package (WxaBootParam.packageName, set
 * in WwApplication's constructor); other processes attach by name. The modules are the JS
 * extension suppliers found through ServiceLoader, checked by JsExtFuncNameChecker.
 */
public final class ModuleRouter {
    public static final ModuleRouter INSTANCE = new ModuleRouter();

    private static final String TAG = "ModuleRouter";

    private volatile Application mApplication;
    private volatile String mProcessName;
    private volatile List<IJsExtFuncRegister> mJsExtRegisters = Collections.emptyList();

    private ModuleRouter() {
    }

    /** Falls back to the application's package before the boot param is set. */
    public boolean isMainProcessName(String processName) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        String host = WxaBootParam.packageName;
        if (TextUtils.isEmpty(host) && mApplication != null) {
            host = mApplication.getPackageName();
        }
        return processName.equals(host);
    }

    /** A non-main process (push, mini-program container, ...) joins by its name. */
    public void attach(Application application, String processName) {
        mApplication = application;
        mProcessName = processName;
        Logger2.i(TAG, "attach process: " + processName);
    }

    /** The main process hands over its Application. */
    public void setApplication(Application application) {
        mApplication = application;
        mProcessName = application.getPackageName();
        Logger2.i(TAG, "setApplication main process: " + mProcessName);
    }

    /**
     * Loads the JS extension suppliers, drops those whose names break the "ext_" prefix rules and
     * every supplier whose prefix another one also claims.
     */
    public void initModules() {
        List<IJsExtFuncRegister> found = new ArrayList<>();
        try {
            for (IJsExtFuncRegister register : ServiceLoader.load(IJsExtFuncRegister.class, ModuleRouter.class.getClassLoader())) {
                if (JsExtFuncNameChecker.INSTANCE.checkRegister(register)) {
                    found.add(register);
                }
            }
        } catch (Throwable e) {
            // A broken services entry must not stop process start.
            Logger2.e(TAG, "initModules load failed: " + e);
        }
        List<IJsExtFuncRegister> registers = JsExtFuncNameChecker.INSTANCE.filterConflictingRegisters(found);
        mJsExtRegisters = Collections.unmodifiableList(new ArrayList<>(registers));
        StringBuilder prefixes = new StringBuilder();
        for (IJsExtFuncRegister register : mJsExtRegisters) {
            prefixes.append(register.supplierPrefix()).append(' ');
        }
        Logger2.i(TAG, "initModules: " + mJsExtRegisters.size() + " js ext suppliers " + prefixes.toString().trim());
    }

    /**
     * Registers into a page's bridge one JsExtFuncDelegate per function of the loaded suppliers,
     * each under its function name.
     */
    public void registerJsExtFuncs(FragmentActivity activity, JsWebFragment fragment, JsApi2 jsApi2) {
        for (IJsExtFuncRegister register : mJsExtRegisters) {
            for (IJsExtFuncApi api : register.registerJsFunc()) {
                jsApi2.register(new JsExtFuncDelegate(activity, fragment, jsApi2, api));
            }
        }
    }
}
