/*
 * Carries the points text and whether its layout shows; hidden by default.
 */
package app.booking.ui

data class TotalAmountJaldeBexModel(
    val isPointLayoutVisible: Boolean = false,
    val pointAmount: String = ""
)
