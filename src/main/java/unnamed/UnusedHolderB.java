/*
 * Declares another empty package-private class without fields or methods.
 */
package unnamed;

class UnusedHolderB {
}
