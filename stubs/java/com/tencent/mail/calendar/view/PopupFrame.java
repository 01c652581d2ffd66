// Stand-in for the mail calendar library's com.tencent.mail.calendar.view.PopupFrame: a frame
// that pops up over a screen and reports the action tapped in it.
package com.tencent.mail.calendar.view;

import android.content.Context;
import android.widget.FrameLayout;

public class PopupFrame extends FrameLayout {

    /** Told the action tapped in the popup. */
    public interface OnPopupActionListener {
        void onPopupAction(int action);
    }

    public PopupFrame(Context context) {
        super(context);
    }
}
