package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.model.contact.ContactChooseItemData;
import com.tencent.wework.msg.model.contact.ContactItemChooseDataProvider_Params;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hears the picks of a picker opened by ContactPickerResult.createIntent. A picker that picks
 * among existing entries (scene 2002: the admins to remove) hands them over as
 * ContactChooseItemData (onChooseDataChosen); the others as contacts (onContactItemsChosen).
 * success is false and isCancel true when the picker was closed without a pick.
 */
public abstract class ContactChooserBase extends ContactPickerResult.ItemHandler {
    protected final Activity activity;
    protected final ContactItemChooseDataProvider_Params params;

    public ContactChooserBase(Activity activity, ContactItemChooseDataProvider_Params params) {
        this.activity = activity;
        this.params = params;
    }

    public abstract boolean onContactItemsChosen(Activity activity, boolean success, boolean isCancel,
            List<ContactItem> contactItems);

    public abstract boolean onChooseDataChosen(Activity activity, boolean success, boolean isCancel,
            List<ContactChooseItemData> selected);

    @Override
    public void onSpecialItemClick(Activity activity, boolean cancelled, ContactItem[] contactItems) {
        List<ContactItem> items = new ArrayList<>(Arrays.asList(contactItems == null ? new ContactItem[0] : contactItems));
        if (params != null && params.chooseParams != null && params.chooseParams.mItemFilterType == 2002) {
            List<ContactChooseItemData> selected = new ArrayList<>();
            for (ContactItem item : items) {
                selected.add(new ContactChooseItemData(item));
            }
            onChooseDataChosen(activity, !cancelled, cancelled, selected);
        } else {
            onContactItemsChosen(activity, !cancelled, cancelled, items);
        }
    }
}
