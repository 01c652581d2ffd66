package unnamed;

import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceDetailActivity;
import com.tencent.wework.msg.views.MessageListTextBaseItemView;

public class FaceCheckResultCallback implements tiv<Boolean, teo> {

    final MessageListTextBaseItemView view;

    public FaceCheckResultCallback(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    /**
     * result is unboxed, so it must not be null. True opens the face detail page for the current
     * account. The method always returns null.
     */
    @Override
    public teo invoke(Boolean result) {
        if (result) {
            AttendanceFaceDetailActivity.Companion.start(view.getActivity(), AccountHelper.getVid(), null);
        }
        return null;
    }

}
