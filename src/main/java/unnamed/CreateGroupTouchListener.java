/*
 * Touch listener for the create-group activity that hides the soft keyboard for the touched view
 * on every touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.contact.controller.ContactCreateNewGroupActivity;

public class CreateGroupTouchListener implements View.OnTouchListener {
    final ContactCreateNewGroupActivity activity;

    public CreateGroupTouchListener(ContactCreateNewGroupActivity contactCreateNewGroupActivity) {
        this.activity = contactCreateNewGroupActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppContext.hideSoftInput(view);
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
