package unnamed;

/**
 * An admin's row of the owner-and-admins list: the admin's name with the unit, once known, is
 * shown under the name (the row's subtitle); the title keeps the plain name the rows are sorted by.
 */
public class UnitInfoCallbackForSubtitle implements GovUnitHelper.UnitInfoCallback {
    final GroupSubAdminMemberItem item;

    public UnitInfoCallbackForSubtitle(GroupSubAdminMemberItem item) {
        this.item = item;
    }

    @Override
    public void getUnitInfoCallback(String name) {
        item.setSubtitle(name);
    }
}
