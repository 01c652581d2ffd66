package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.model.ContactItem;

import java.util.Collection;

/**
 * A picker adapter or helper that may refuse rows before they are selected (it tells the user
 * why itself).
 */
public interface SelectableCollectionChecker {
    /** Whether the items may be selected; false refuses the click. */
    boolean canSelect(Activity activity, Collection<ContactItem> items);
}
