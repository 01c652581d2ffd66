/*
 * Sets a view holder's text from a flag and a string: true shows the string, false clears the text
 * to empty. The generic apply casts its two arguments and always returns true.
 */
package unnamed;

class TextUpdateCallback implements BiValueCallback {
   final ContactListAdapterBase adapter;
   final ContactListAdapterBase.ContactItemViewHolder viewHolder;

   TextUpdateCallback(ContactListAdapterBase contactListAdapterBase, ContactListAdapterBase.ContactItemViewHolder contactItemViewHolder) {
      this.adapter = contactListAdapterBase;
      this.viewHolder = contactItemViewHolder;
   }

   @Override
   public boolean apply(Object key, Object value) {
      return this.updateText((Boolean)key, (String)value);
   }

   public boolean updateText(Boolean value, String remoteId) {
      // A null flag fails here when it is unboxed.
      if (value) {
         this.viewHolder.setText(remoteId);
      } else {
         this.viewHolder.setText("");
      }

      return true;
   }
}
