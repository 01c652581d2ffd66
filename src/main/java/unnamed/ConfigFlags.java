/*
 * Holds one shared flag that starts null, so readers must handle unset.
 */
package unnamed;

public abstract class ConfigFlags {
    public static Boolean enabled = null;
}
