/*
 * Sets a list row's right-hand text from a flag and a string: the string when the flag is true,
 * otherwise empty text.
 */
package unnamed;

import com.tencent.wework.contact.views.CommonListItemView;

class RightTextCallback implements BiValueCallback {
    final ContactSelectAdapter adapter;
    final CommonListItemView itemView;

    RightTextCallback(ContactSelectAdapter contactSelectAdapter, CommonListItemView commonListItemView) {
        this.adapter = contactSelectAdapter;
        this.itemView = commonListItemView;
    }

    @Override
    public boolean apply(Object obj, Object obj2) {
        // The untyped arguments are cast to Boolean and String, and the result is always false.
        return setRightTextIfChecked((Boolean) obj, (String) obj2);
    }

    public boolean setRightTextIfChecked(Boolean bool, String str) {
        if (bool) {
            this.itemView.setRightText(str);
        } else {
            this.itemView.setRightText("");
        }
        return false;
    }
}
