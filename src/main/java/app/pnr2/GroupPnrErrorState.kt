/*
 * Holds the texts of a group PNR error; by default every text is empty and the bottom sheet is
 * hidden.
 */
package app.pnr2

data class GroupPnrErrorState(
    val errorTitle: String = "",
    val errorMessage: String = "",
    val buttonText: String = "",
    val showErrorBottomSheet: Boolean = false
)
