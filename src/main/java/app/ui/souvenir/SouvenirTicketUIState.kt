/*
 * Immutable state of the souvenir ticket screen: three image URLs, empty by default, and load
 * states for the two foreground images, which start as LOADING.
 */
package app.ui.souvenir

import offer.OfferLoadState

data class SouvenirTicketUIState(
    val backgroundImageUrl: String = "",
    val firstForegroundImageUrl: String = "",
    val firstForegroundImageState: OfferLoadState = OfferLoadState.LOADING,
    val secondForegroundImageUrl: String = "",
    val secondForegroundImageState: OfferLoadState = OfferLoadState.LOADING
)
