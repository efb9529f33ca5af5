/*
 * Screen state holding the entry list, empty by default until loading completes.
 */
package garnono.offline

data class GarnoNoUIState(
    val garnoNoList: List<GarnoNoUIModel> = emptyList()
)
