/*
 * Holds the souvenir ticket screen state in a StateFlow and fills it when the view model is built.
 * The init block checks the image cache for the two foreground assets, then bindImages loads three
 * images by resource id. A lambda turns the three resulting strings into a full state through
 * buildUiState, and each state replaces the current one through updateState. The class also sends
 * view and share analytics events.
 */
package app.ui.souvenir

import analytics2.AnalyticsTracker
import com.renbefen.pegasus.R
import app.content.ImageRepository
import app.errors.DialogViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import offer.OfferLoadState
import oa0.c_2

class SouvenirTicketViewModel : DialogViewModel() {

    private val _uiState =
        MutableStateFlow(SouvenirTicketUIState())

    /**
     * Read-only view of _uiState; in this class only updateState writes to it.
     */
    val uiState = _uiState.asStateFlow()

    init {
        // The cache is checked once, before bindImages, so both foreground flags reflect the cache
        // at construction only.
        val isFirstForegroundImageExists = hasAsset("personalizedOffer_souvenirTicket_firstForeground")
        val isSecondForegroundImageExists = hasAsset("personalizedOffer_souvenirTicket_secondForeground")
        bindImages(isFirstForegroundImageExists, isSecondForegroundImageExists)
    }

    fun hasAsset(assetId: String): Boolean {
        return ImageRepository.isAssetCached(assetId)
    }

    fun bindImages(
        isFirstForegroundImageExists: Boolean,
        isSecondForegroundImageExists: Boolean,
    ) {
        // with(ImageRepository) resolves the three loadImageById calls against that object.
        val subscription = with(ImageRepository) {
            c_2.i(
                loadImageById(R.string.personalizedOffer_souvenirTicket_background),
                loadImageById(R.string.personalizedOffer_souvenirTicket_firstForeground),
                loadImageById(R.string.personalizedOffer_souvenirTicket_secondForeground)
            ) { bgImage, firstFGImage, secondFGImage ->
                buildUiState(
                    isFirstForegroundImageExists,
                    isSecondForegroundImageExists,
                    bgImage,
                    firstFGImage,
                    secondFGImage
                )
            }
        }.e { state ->
            updateState { state }
        }
        // The returned subscription is handed to bindDisposable and is not kept in a field.
        subscription.bindDisposable()
    }

    /**
     * Each foreground state comes from its cache flag, not from its URL. For example, flags true
     * and false with three non-empty URLs give SUCCESS and CMS_NOT_FOUND, so the UI hides the
     * second image even though it has a URL.
     */
    private fun buildUiState(
        isFirstForegroundImageExists: Boolean,
        isSecondForegroundImageExists: Boolean,
        bgImage: String,
        firstFGImage: String,
        secondFGImage: String
    ) = SouvenirTicketUIState(
        backgroundImageUrl = bgImage,
        firstForegroundImageUrl = firstFGImage,
        firstForegroundImageState = isFirstForegroundImageExists.toImageState(),
        secondForegroundImageUrl = secondFGImage,
        secondForegroundImageState = isSecondForegroundImageExists.toImageState()
    )

    /**
     * MutableStateFlow.update applies the reducer atomically and retries if the value changes
     * meanwhile. The reducer passed here ignores the old state.
     */
    private fun updateState(reducer: (SouvenirTicketUIState) -> SouvenirTicketUIState) {
        _uiState.update { reducer(it) }
    }

    /**
     * Maps true to SUCCESS and false to CMS_NOT_FOUND; LOADING appears only as the initial
     * default.
     */
    fun Boolean.toImageState(): OfferLoadState {
        return if (this) {
            OfferLoadState.SUCCESS
        } else {
            OfferLoadState.CMS_NOT_FOUND
        }
    }

    /**
     * Each tracker sends a fixed event key and a display label and changes no state.
     */
    fun trackShareSouvenirTicket() {
        AnalyticsTracker.trackSouvenirTicket(
            "share_souvenir_ticket",
            "Share Souvenir Ticket"
        )
    }

    fun trackViewSouvenirTicket() {
        AnalyticsTracker
            .trackSouvenirTicket(
                "view_souvenir_ticket",
                "View Souvenir Ticket"
            )
    }
}
