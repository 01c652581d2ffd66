package unnamed;

/**
 * The selection rules of a member picker page (MemberSelectFragment): the adapter of such a page
 * decides which rows may be selected.
 */
public interface MemberSelectHelper extends SelectableCollectionChecker {
}
