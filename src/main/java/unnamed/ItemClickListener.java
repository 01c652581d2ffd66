/*
 * Routes a tap on a contact list row by its item id rather than its position. Ids 1 to 7 open
 * screens from the fragment, ids 8 and 9 favorite or unfavorite the fragment's department, and
 * other ids are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.zwfw.YueZhengYi.R;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    final ContactListFragment fragment;

    public ItemClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Logger2.v("ContactListFragment", "onItemClick", index, id);
        // The long id is cast to int, so ids outside the int range wrap before matching; the
        // position index is only logged.
        switch ((int) id) {
            case 1:
                ContactListFragment.navApplyList(this.fragment);
                return;
            case 2:
                ContactListFragment.navGroupList(this.fragment);
                return;
            case 3:
                ContactListFragment.navExternalContact(this.fragment);
                return;
            case 4:
                ContactListFragment.navDepartmentList(this.fragment);
                return;
            case 5:
            // Ids 5 and 6 open the same corp contact screen, both passing true.
            case 6:
                ContactListFragment.navCorpContact(this.fragment, true);
                return;
            case 7:
                ContactListFragment.navFavoriteList(this.fragment);
                return;
            // Favorite state is refreshed before the toast so the view already matches it.
            case 8:
                FavoriteDepartmentManager.addFavorite(ContactListFragment.getDepartment(this.fragment));
                ContactListFragment.refreshFavoriteState(this.fragment);
                Toast.makeText(this.fragment.getActivity(), R.string.contact_list_had_favorite_department, Toast.LENGTH_SHORT).show();
                return;
            case 9:
                // Mirrors case 8: remove, then refresh, then the unfavorite toast.
                FavoriteDepartmentManager.removeFavorite(ContactListFragment.getDepartment(this.fragment));
                ContactListFragment.refreshFavoriteState(this.fragment);
                Toast.makeText(this.fragment.getActivity(), R.string.contact_list_had_unfavorite_department, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
