/*
 * Immutable screen state holding passenger rows, split-button enablement, optional bottom-sheet
 * options and an optional success PNR list.
 */
package app.passenger.separation

data class VelriRoUiState(
        val passengerInfoList: List<PassengerInfoModel> = listOf(),
        val isSplitPnrButtonEnabled: Boolean = false,
        internal val separatePassengersBottomSheetOptions: SeparatePassengerBottomSheetOptions? = null,
        val successPnrInfoList: List<VelriRoSuccessPnrInfoModel>? = null
)
