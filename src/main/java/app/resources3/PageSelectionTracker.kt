package app.resources3

abstract class PageSelectionTracker {

    private var lastSelectedPosition: Int = -1
    private var lastNextPosition: Int = -1

    abstract val pageCount: Int

    abstract fun onPageOffsetChanged(selectedPosition: Int, nextPosition: Int, positionOffset: Float)

    abstract fun onPageDeactivated(position: Int)

    /**
     * Mimics [ViewPager.OnPageChangeListener]
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        // Calculate the offset of all given pages. Should be between 0 and the last page if
        // [positionOffset] isn't 0
        var offsetPositionIndex = position + positionOffset
        // Check if we are on the final page and set lower offset if so
        val totalPages = (pageCount - 1).toFloat()
        // A scroll exactly onto the last page is moved just below it, so that page becomes "next".
        // For example, with pageCount 3 and position 2 at offset 0, the index becomes 1.9999,
        // which gives selected 1 and next 2.
        if (offsetPositionIndex == totalPages)
        {
            offsetPositionIndex = totalPages - 0.0001f
        }

        val selectedPosition = offsetPositionIndex.toInt()
        val nextPosition = selectedPosition + 1
        // Stops when there is no pair of pages. With pageCount 1, totalPages is 0 and next is 1.
        if (nextPosition > totalPages || selectedPosition < 0) return

        // % 1 keeps only the fraction between the two pages.
        onPageOffsetChanged(selectedPosition, nextPosition, offsetPositionIndex % 1)

        // The first call only records the positions.
        if (lastSelectedPosition != -1) {
            if (selectedPosition > lastSelectedPosition) {
                for (i in lastSelectedPosition until selectedPosition) {
                    onPageDeactivated(i)
                }
            }
            // When moving back, the pages past the new next page, up to the old next page, are
            // deactivated.
            if (nextPosition < lastNextPosition) {
                onPageDeactivated(lastNextPosition)
                for (i in selectedPosition + 2..lastNextPosition) {
                    onPageDeactivated(i)
                }
            }
        }

        lastSelectedPosition = selectedPosition
        lastNextPosition = nextPosition
    }

}
