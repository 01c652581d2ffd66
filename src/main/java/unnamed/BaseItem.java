package unnamed;

/**
 * The base of the items lists and viewers hold (BaseMessageItem and its kinds).
 */
public abstract class BaseItem {
}
