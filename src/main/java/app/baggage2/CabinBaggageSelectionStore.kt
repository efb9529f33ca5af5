/*
 * Holds cabin baggage selection state in a process-wide singleton. It keeps the locked, saved,
 * PDBG-only and skip-check flags plus a map of selection states keyed by passenger and segment.
 * The state lasts until reset, which always clears the flags but keeps the map when called from
 * the baggage screen.
 */
package app.baggage2

import baggage.selection2.CabinBaggageSelectionState

object CabinBaggageSelectionStore {
    private var isLocked: Boolean = false
    private var isSaved: Boolean = false
    private var selectionStates: Map<CabinBaggageSelectionKey, CabinBaggageSelectionState> = emptyMap()
    /** Only the cabin bag (PDBG) can be bought on the leg, so the skip-baggage check is not run. */
    private var isPdbgOnly: Boolean = false
    /** The skip-baggage check of the current leg has run. */
    private var isSkipChecked: Boolean = false

    fun isLocked(): Boolean = isLocked

    fun isSaved(): Boolean = isSaved

    fun setLocked(locked: Boolean) {
        isLocked = locked
    }

    fun setSaved(saved: Boolean) {
        isSaved = saved
    }

    fun isPdbgOnly(): Boolean = isPdbgOnly

    fun setPdbgOnly(pdbgOnly: Boolean) {
        isPdbgOnly = pdbgOnly
    }

    fun setSkipChecked(skipChecked: Boolean) {
        isSkipChecked = skipChecked
    }

    fun reset(fromBaggageScreen: Boolean = false) {
        isLocked = false
        isSaved = false
        isPdbgOnly = false
        isSkipChecked = false
        if (!fromBaggageScreen) {
            selectionStates = emptyMap()
        }
    }

    /**
     * Null ids become empty strings before lookup, so they match entries stored under empty ids.
     * Unknown keys return CabinBaggageSelectionState.EMPTY, never null.
     */
    fun getSelectionState(passengerId: String?, segmentId: String?): CabinBaggageSelectionState {
        val key = CabinBaggageSelectionKey(
            passengerId.orEmpty(),
            segmentId.orEmpty(),
        )
        return selectionStates[key] ?: CabinBaggageSelectionState.EMPTY
    }

    fun putSelectionState(
        passengerId: String,
        segmentId: String,
        state: CabinBaggageSelectionState,
    ) {
        val key = CabinBaggageSelectionKey(passengerId, segmentId)
        // Each write copies the map and swaps the reference, so a map obtained earlier is not
        // changed. A repeated passenger/segment pair overwrites its earlier state.
        selectionStates = selectionStates.toMutableMap().apply {
            put(key, state)
        }
    }

    /**
     * Data-class equality makes two keys with the same passenger and segment ids address the same
     * entry.
     */
    private data class CabinBaggageSelectionKey(
        private val passengerId: String,
        private val segmentId: String,
    )
}
