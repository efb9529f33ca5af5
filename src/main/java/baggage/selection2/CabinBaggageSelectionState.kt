package baggage.selection2

/**
 * The cabin baggage choice of one passenger on one segment: included in the fare or bundle,
 * bought (the PDBG item), declined, or not chosen yet.
 */
enum class CabinBaggageSelectionState {
    INCLUDED,
    SELECTED,
    NOT_SELECTED,
    EMPTY,
}
