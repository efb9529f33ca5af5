// Stands in for com.thoughtbot.expandablerecyclerview.models.ExpandableGroup, which the original
// build renamed into package expandable (the library on Maven Central is built on the old support
// RecyclerView): a group's title and its child items.
package expandable

open class ExpandableGroup<T>(val title: String?, val items: List<T>) {

    val itemCount: Int
        get() = items.size
}
