// Stand-in for the native core's mock workflow service (outside code): a fixed demo list of the
// approval apps for trying the approvals without the server, the built-in leave and expense entries.
package com.tencent.weworklocal.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.callback.IGetApplyListCallback;
import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;

import wwcore.Core;

public class WorkflowApplyMockService {
    private static final WorkflowApplyMockService sService = new WorkflowApplyMockService();

    public static WorkflowApplyMockService getService() {
        return sService;
    }

    /** The demo apps, as a serialized WwWorkflow.ApplyList; always code 0. */
    public void GetApplyList(final IGetApplyListCallback callback) {
        WwWorkflow.ApplyList list = new WwWorkflow.ApplyList();
        list.commAppList = new WwWorkflow.CommAppList[] {app(10018, "请假"), app(10019, "报销")};
        final byte[] data = MessageNano.toByteArray(list);
        Core.get().postToMain(() -> callback.onResult(0, data));
    }

    private static WwWorkflow.CommAppList app(int eventType, String name) {
        WwWorkflow.CommAppList app = new WwWorkflow.CommAppList();
        app.eventType = eventType;
        app.name = name;
        return app;
    }
}
