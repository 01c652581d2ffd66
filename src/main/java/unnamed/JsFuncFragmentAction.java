/*
 * Exposes a JS action that asks the held JsWebFragment to perform action 1. It reports status 0
 * timed from the call's start and returns the inherited result map unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.web.JsWebFragment;

import java.util.Map;

public class JsFuncFragmentAction extends BaseJsAction {
    private JsWebFragment fragment;

    public JsFuncFragmentAction(JsApi2 jsApi2, String name, JsWebFragment jsWebFragment) {
        super(jsApi2, name);
        this.fragment = jsWebFragment;
    }

    @Override
    protected Map<String, Object> execute(JsApi2 jsApi2, String callbackId, Bundle args) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        this.fragment.performAction(1);
        report(this.reportKey, currentTimeMillis, 0);
        return this.result;
    }
}
