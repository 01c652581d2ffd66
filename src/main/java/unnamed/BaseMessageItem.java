/*
 * Empty abstract subclass of BaseItem that message item types such as VideoMessageItem2 extend.
 */
package unnamed;

public abstract class BaseMessageItem extends BaseItem {
}
