package unnamed;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;

/**
 * Sees the picker's row and title-bar clicks before the page handles them
 * (CommonSelectFragment.setInterruptListener); returning true means the click was taken.
 */
public interface SelectInterruptListener {
    boolean onInterruptItemClick(ContactItem item, int position, long id);

    boolean onInterruptTopBarButtonClick(View view, int buttonIndex);
}
