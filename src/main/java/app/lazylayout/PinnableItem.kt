/*
 * Counts pins on one lazy item and mirrors them outward. The first pin registers the item in the
 * PinnedItemList and pins the parent container; the last release undoes both. The item returns
 * itself as the handle, so all handles share one count. Index, count, parent handle and parent
 * container are kept in snapshot state.
 */
package app.lazylayout

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.PinnableContainer

internal class PinnableItem(
    override val key: Any?,
    private val pinnedItemList: PinnedItemList
) : PinnableContainer, PinnableContainer.PinnedHandle, PinnedItemList.PinnedItem {
    /**
     * Stays -1 until setIndex is first called.
     */
    private val indexState = mutableIntStateOf(-1)
    private val pinCountState = mutableIntStateOf(0)
    private val pinHandleState = mutableStateOf<PinnableContainer.PinnedHandle?>(null)
    private val pinnedItemState = mutableStateOf<PinnableContainer?>(null)

    override val index: Int
        get() = indexState.intValue
    private val currentItem: PinnableContainer?
        get() = pinnedItem

    /**
     * Example: pin, pin, release leaves pinCount at 1, with one list entry and one parent handle
     * still held.
     */
    override fun pin(): PinnableContainer.PinnedHandle {
        if (pinCount == 0) {
            pinnedItemList.pin(this)
            pinHandle = currentItem?.pin()
        }
        pinCount++
        return this
    }

    override fun release() {
        // Throws IllegalStateException when no pin is outstanding.
        check(pinCount > 0) { "Release should only be called once" }
        pinCount--
        if (pinCount == 0) {
            pinnedItemList.release(this)
            pinHandle?.release()
            pinHandle = null
        }
    }

    fun releaseAll() {
        // repeat reads pinCount once before looping, so the count ends at zero.
        repeat(pinCount) { release() }
    }

    fun setIndex(value: Int) {
        indexState.intValue = value
    }

    private var pinCount: Int
        get() = pinCountState.intValue
        set(value) {
            pinCountState.intValue = value
        }

    var pinnedItem: PinnableContainer?
        get() = pinnedItemState.value
        set(value) {
            // Reads here are not observed, so setting the parent during composition does not
            // subscribe the caller to this state. If the parent changes while the item is pinned,
            // the old handle is released and the new parent is pinned.
            Snapshot.withoutReadObservation {
                if (value !== pinnedItem) {
                    pinnedItemState.value = value
                    if (pinCount > 0) {
                        pinHandle?.release()
                        pinHandle = value?.pin()
                    }
                }
            }
        }

    private var pinHandle: PinnableContainer.PinnedHandle?
        get() = pinHandleState.value
        set(value) {
            pinHandleState.value = value
        }
}
