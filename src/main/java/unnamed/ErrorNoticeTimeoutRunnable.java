/*
 * When run, dispatches the "tpf_error_notice_time_out" event with zero arguments and a null
 * object; the held view is not passed on.
 */
package unnamed;

import com.tencent.wework.msg.views.ErrorNoticeView;

public class ErrorNoticeTimeoutRunnable implements Runnable {

    final ErrorNoticeView noticeView;

    public ErrorNoticeTimeoutRunnable(ErrorNoticeView errorNoticeView) {
        this.noticeView = errorNoticeView;
    }

    @Override
    public void run() {
        AppContext.getEventDispatcher().dispatch("tpf_error_notice_time_out", 0, 0, 0, (Object) null);
    }
}
