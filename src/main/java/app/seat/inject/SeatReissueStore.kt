/*
 * Holds, for the whole process, the reissue seat selections, the built SeatReissue list and a set
 * of captured leg indices; reset replaces all three. setSelectionStorage merges incoming
 * selections by leg, and removeLegIndex drops one leg from both the set and the selections.
 */
package app.seat.inject

import api.dto.SeatReissue
import seat.passenger.SeatPassengerSelectionStorage

object SeatReissueStore {
    private var selectionStorage = SeatPassengerSelectionStorage(mutableListOf())
    private var reissueList = arrayListOf<SeatReissue>()
    private val reissuedLegIndices = mutableSetOf<Int>()

    fun reset() {
        selectionStorage = SeatPassengerSelectionStorage(mutableListOf())
        reissueList = arrayListOf()
        reissuedLegIndices.clear()
    }

    fun getReissueList() = reissueList

    fun getSelections() = selectionStorage.passengerSelectionList

    /**
     * Indices go into a set, so legs captured repeatedly are stored once.
     */
    fun captureLegIndices() {
        val indices = getSelections().map { it.legIndex }
        reissuedLegIndices.addAll(indices)
    }

    fun removeLegIndex(legIndex: Int) {
        reissuedLegIndices.remove(legIndex)
        selectionStorage = SeatPassengerSelectionStorage(getSelections().filterNot { it.legIndex == legIndex })
    }

    fun containsLegIndex(legIndex: Int) = reissuedLegIndices.contains(legIndex)

    fun setReissueList(reissueList: ArrayList<SeatReissue>) {
        this.reissueList = reissueList
    }

    /**
     * When selections already exist, the incoming list must be non-empty; its first leg index
     * picks which existing selections to drop. Example: existing legs 0 and 1 with incoming leg 1
     * give the incoming leg-1 items first, then the old leg-0 items.
     */
    fun setSelectionStorage(storage: SeatPassengerSelectionStorage) {
        val selections = getSelections()
        if (selections.isEmpty()) {
            selectionStorage = storage
        } else {
            val firstIndex = storage.passengerSelectionList.first().legIndex
            selectionStorage = SeatPassengerSelectionStorage(storage.passengerSelectionList + selections.filter { it.legIndex != firstIndex })
        }
    }
}
