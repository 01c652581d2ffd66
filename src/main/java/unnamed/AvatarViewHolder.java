/*
 * Shows a contact item in a row whose whole view is a PhotoImageView. The constructor casts the
 * item view and routes its clicks through ViewHolderClickListener, and bind picks a photo or a
 * text avatar from the item's type.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;

class AvatarViewHolder extends ContactViewHolder {

    public PhotoImageView avatarView;

    public AvatarViewHolder(View itemView) {
        super(itemView);
        this.avatarView = (PhotoImageView) itemView;
        this.avatarView.setOnClickListener(new ViewHolderClickListener(this));
    }

    @Override
    public void bind(ContactItem item) {
        bindAvatar(item);
    }

    public void bindAvatar(ContactItem contactItem) {
        // Type 2 uses only the photo URL, and falls back to the item's default image resource when
        // the URL is empty.
        if (2 == contactItem.mType) {
            String src = contactItem.getPhotoUrl();
            if (!StringUtil.isEmpty(src)) {
                this.avatarView.setContact(src);
            } else {
                this.avatarView.setImageResource(contactItem.getDefaultPhotoResId());
            }
        } else {
            // Type 5 gets its display name as text only when the phone info's source is 0, and
            // type 9 gets the temp phone. Every non-2 type then passes the photo URL to
            // setContact.
            if (5 == contactItem.mType && contactItem.mPhoneContactBaseInfo != null) {
                if (contactItem.mPhoneContactBaseInfo.getSource() == 0) {
                    this.avatarView.setText(contactItem.mPhoneContactBaseInfo.getDisplayName());
                }
            } else if (9 == contactItem.mType && !TextUtil.isEmpty(contactItem.mTempPhone)) {
                this.avatarView.setText(contactItem.mTempPhone);
            }
            this.avatarView.setContact(contactItem.getPhotoUrl());
        }
    }
}
