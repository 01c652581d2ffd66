package unnamed;

/**
 * The owner's row of the owner-and-admins list: the owner's name with the unit, once known,
 * becomes the row's title.
 */
public class UnitInfoCallbackForTitle implements GovUnitHelper.UnitInfoCallback {
    final GroupSubAdminMemberItem item;

    public UnitInfoCallbackForTitle(GroupSubAdminMemberItem item) {
        this.item = item;
    }

    @Override
    public void getUnitInfoCallback(String name) {
        item.setTitle(name);
    }
}
