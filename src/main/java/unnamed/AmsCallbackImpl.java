package unnamed;

import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.launch.WwApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * WwApplication's activity-manager hook: calls pass through to the real binder, and a call that
 * fails there is logged and answered with WwApplication.getReturn's default (0, true or null)
 * instead of crashing the caller.
 */
public class AmsCallbackImpl implements AmsCallback {
    private static final String TAG = "AmsCallbackImpl";

    final WwApplication owner;

    public AmsCallbackImpl(WwApplication owner) {
        this.owner = owner;
    }

    @Override
    public Object onInvoke(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof Error) {
                throw cause;
            }
            Logger2.w(TAG, "ams call failed:", method.getName(), cause);
            return defaultReturn(method);
        }
    }

    private Object defaultReturn(Method method) throws Exception {
        Method getReturn = ReflecterHelper.getDeclaredMethod(owner, "getReturn", Method.class);
        return getReturn.invoke(null, method);
    }
}
