/*
 * Processes the Intent returned by a forward target picker and passes it, with the message list,
 * to MessageCache. The request code sets the mode: 108 selects single mode, and whether the code
 * is 109 is written into the Intent as the serial-forward flag before the Intent is passed on.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.msg.controller.MessageListFragment;

import java.util.List;

/**
 * MessageListFragment中转发结果处理器
 */
public class ForwardResultRunnable implements Runnable {
    final MessageListFragment fragment;
    final Intent data;
    final int requestCode;
    final List list;

    public ForwardResultRunnable(MessageListFragment fragment, Intent data, int requestCode, List list) {
        this.fragment = fragment;
        this.data = data;
        this.requestCode = requestCode;
        this.list = list;
    }

    @Override
    public void run() {
        if (data == null) {
            Logger.w("MessageListFragment", "onActivityResult no data requestCode :", requestCode);
            return;
        }

        final boolean isSingleMode = (108 == requestCode);
        data.putExtra("select_extra_key_is_serial_forward", (109 == requestCode));
        final int forwardOpType = data.getIntExtra("select_extra_key_forward_op_type", 0);

        // Any op type other than 0 or -1 takes the options path; a missing extra reads as 0.
        // Otherwise a plain forward is tried, and on success a statistics counter is bumped by
        // target kind.
        if (forwardOpType != 0 && forwardOpType != -1) {
            MessageCache.forwardWithOptions(fragment.getActivity(), data, list, isSingleMode);
        } else {
            if (MessageCache.tryForward(fragment.getActivity(), data, list, isSingleMode)) {
                Boolean isPerson = ContactPicker.parseIndeed(data);
                // When parseIndeed returns null, no statistic is recorded.
                if (isPerson != null) {
                    if (isPerson) {
                        StatisticsUtil.addCount(78502618, "forward_indeed", 1);
                    } else {
                        StatisticsUtil.addCount(78502618, "forward_to_newchat_indeed", 1);
                    }
                }
            }
        }

    }
}
