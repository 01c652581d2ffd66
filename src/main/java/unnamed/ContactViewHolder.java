/*
 * Base holder for the selection list. Subclasses implement bind, may override the no-op setEnable,
 * and call notifyItemClick, which reports the click to the listener the adapter sets on each bind.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.contact.model.ContactItem;

abstract class ContactViewHolder extends RecyclerView.ViewHolder {

    private ContactSelectAdapter2.ItemClickListener listener;

    public ContactViewHolder(View itemView) {
        super(itemView);
    }

    protected void notifyItemClick() {
        if (this.listener != null) {
            // getAdapterPosition gives -1 when the holder has no current position, and receivers
            // check for that.
            this.listener.onItemClick(getAdapterPosition(), this.itemView);
        }
    }

    public void setListener(ContactSelectAdapter2.ItemClickListener listener) {
        this.listener = listener;
    }

    public abstract void bind(ContactItem item);

    public void setEnable(boolean enable) {
    }
}
