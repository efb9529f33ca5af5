/*
 * Holds the list of share options shown in a bottom sheet.
 */
package app.share2

data class ShareOptionsBottomSheetParams(
    val optionsList: List<ShareOption> = emptyList()
)
