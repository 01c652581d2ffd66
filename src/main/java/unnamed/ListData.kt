/*
 * Open generic base for list responses; it holds no fields of its own.
 */
package unnamed

open class ListData<DATA> {
    companion object FACTORY
}
