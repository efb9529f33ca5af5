/*
 * Models the cheapest-card screen as loading, content or error, each split into a departure object
 * and a return object. Because the tree is sealed, an exhaustive when must cover all six leaves.
 */
package flexiblesearch2

sealed class FlexibleSearchState {
    sealed class LoadingState : FlexibleSearchState() {
        object LoadingDepartureState : LoadingState()
        object LoadingReturnState : LoadingState()
    }

    sealed class ContentState : FlexibleSearchState() {
        object ContentDepartureState : ContentState()
        object ContentReturnState : ContentState()
    }

    sealed class ErrorState : FlexibleSearchState() {
        object ErrorDepartureState : ErrorState()
        object ErrorReturnState : ErrorState()
    }
}
