/*
 * One detail row; typeWch controls whether its status image shows.
 */
package app.weldetec

data class PassengerInfoDetailItemModel(
    val title: String,
    val typeWch: Boolean,
)
