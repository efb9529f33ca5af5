/*
 * Holds an error sheet's texts and whether its button dismisses it; by default it does.
 */
package app.bridetec

data class PGSErrorBottomSheetUIModel @JvmOverloads constructor(
    val title: String,
    val message: String,
    val submitButtonText: String,
    val dismissOnSubmitButtonPressed: Boolean = true
)
