/*
 * A BaseDataProvider subclass that adds nothing and inherits all its behavior.
 */
package unnamed;

public class DefaultDataProvider extends BaseDataProvider {


}
