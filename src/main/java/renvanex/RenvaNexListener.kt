/*
 * Selection callbacks that the adapter hands to every row holder.
 */
package renvanex

interface RenvaNexListener {
    fun onItemSelected(uiModel: RenvaNexItemUIModel)
    fun onItemDeselected(uiModel: RenvaNexItemUIModel)
}
