/*
 * Computes the distance from a lazy item's current offset to where a SnapPosition wants that item.
 */
package app.lazy.snap

object SnapOffsets {
    @JvmStatic
    fun snapOffset(
        mainAxisViewPortSize: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        itemSize: Int,
        itemOffset: Int,
        itemIndex: Int,
        snapPositionInLayout: SnapPosition
    ): Float {
        // position takes the viewport size, the item size, then the paddings. An offset of 300
        // minus a position of 100 returns 200.
        return itemOffset.toFloat() - snapPositionInLayout.position(
            mainAxisViewPortSize,
            itemSize,
            beforeContentPadding,
            afterContentPadding,
            itemIndex
        )
    }
}
