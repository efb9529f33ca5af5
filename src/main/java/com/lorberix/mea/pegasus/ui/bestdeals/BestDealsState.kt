/*
 * The three states the best-deals screen renders: loading, a loaded item list, or an error.
 */
package com.lorberix.mea.pegasus.ui.bestdeals

import bestdeals2.BestDealsItemModel

sealed interface BestDealsState {
    object LoadingState : BestDealsState
    class SuccessState(val bestDealsItemList: List<BestDealsItemModel>) : BestDealsState
    object ErrorState : BestDealsState
}
