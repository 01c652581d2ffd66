/*
 * Kotlin callback for a face check started from a text message view: a true result opens the
 * attendance face detail page for the current account's vid, and a false result does nothing.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceDetailActivity;
import com.tencent.wework.msg.views.MessageListTextBaseItemView;

public class FaceCheckResultCallback implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {

    final MessageListTextBaseItemView view;

    public FaceCheckResultCallback(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public kotlin.Unit invoke(Boolean result) {
        if (result) {
            AttendanceFaceDetailActivity.Companion.start(view.getActivity(), AccountUtil.getVid(), null);
        }
        return null;
    }

}
