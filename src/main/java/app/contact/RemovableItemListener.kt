/*
 * Lets an item ask its owner to remove an item by index, or signal a change.
 */
package app.contact

interface RemovableItemListener {
    fun removeItemAt(itemIndex: Int)
    fun notifyChanged()
}
