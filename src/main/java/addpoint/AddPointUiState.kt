/*
 * Holds the PNR radio choice, null by default, and continue's enabled flag, off by default.
 */
package addpoint

data class AddPointUiState(
    val isPnrSelected: Boolean? = null,
    val isContinueEnabled: Boolean = false
)
