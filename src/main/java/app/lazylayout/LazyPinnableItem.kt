/*
 * Wraps an item's content so that pin requests from inside it go to a PinnableItem remembered per
 * key and list. On each composition the item receives its current index and its enclosing pinnable
 * container. The item is then provided as LocalPinnableContainer, and leaving composition releases
 * every pin it still holds.
 */
package app.lazylayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LocalPinnableContainer

@Composable
internal fun LazyLayoutPinnableItem(
    key: Any?,
    index: Int,
    pinnableItemList: PinnedItemList,
    content: @Composable () -> Unit,
) {
    val pinnableItem = remember(key, pinnableItemList) {
        PinnableItem(key, pinnableItemList)
    }
    pinnableItem.setIndex(index)

    // Read before the provider below, so this is the enclosing container, not this item.
    val pinnedItem = LocalPinnableContainer.current
    pinnableItem.pinnedItem = pinnedItem

    DisposableEffect(pinnableItem) {
        PinnedItemHandle(pinnableItem)
    }

    CompositionLocalProvider(
        LocalPinnableContainer provides pinnableItem,
        content
    )
}

private class PinnedItemHandle(
    private val pinnableItem: PinnableItem
) : DisposableEffectResult {
    override fun dispose() {
        pinnableItem.releaseAll()
    }
}
