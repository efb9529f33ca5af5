/*
 * Shows a souvenir ticket screen with a share button when the fragment's arguments ask for that
 * offer type, and leaves the view empty otherwise. The offer type travels as an enum ordinal in
 * the bundle built by navigationEvent and is read back once, lazily, by resolveOfferType.
 * setupViews picks which Compose views to fill, binding the ticket layout to the view model's
 * state. Sharing captures that same layout as an image file.
 */
package com.lorberix.mea.pegasus.ui.personalizedoffer

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import animation.clearWindowFlags
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.offer.OfferType
import app.flow2.ScreenshotCapturer
import app.ui.souvenir.ShareButton
import app.ui.souvenir.SouvenirTicketContent
import app.ui.souvenir.SouvenirTicketViewModel
import com.lorberix.mea.pegasus.databinding.FragmentPersonalizedOfferBinding

class PersonalizedOfferFragment : Hilt_PersonalizedOfferFragment<FragmentPersonalizedOfferBinding>(
    FragmentPersonalizedOfferBinding::inflate
) {

    private val viewModelLazy = viewModels<SouvenirTicketViewModel>()
    /**
     * Lazy, so the arguments bundle is read on first use in setupViews rather than at
     * construction.
     */
    private val offerType: OfferType by lazy { resolveOfferType() }

    override val viewModel: SouvenirTicketViewModel
        get() = viewModelLazy.value

    private val layoutView: ComposeView
        get() = binding.fragmentSouvenirTicketLayout

    private val topBarView: ComposeView
        get() = binding.fragmentSouvenirTicketTopBar

    private fun setupContent() {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        layoutView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        layoutView.setContent {
            val uiState by viewModel.uiState.collectAsState()
            SouvenirTicketContent(uiModel = uiState)
        }
    }

    private fun setupTopBarContent() {
        topBarView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        topBarView.setContent {
            ShareButton(
                onShareClicked = {
                    viewModel.trackShareSouvenirTicket()
                    // Captures the ticket layout into a file and shares it when the capture succeeded
                    val file = ScreenshotCapturer.capture(layoutView, false) { }
                    file?.let {
                        ScreenshotCapturer.share(requireContext(), it)
                    }
                }
            )
        }
    }

    override fun FragmentPersonalizedOfferBinding.setupViews() {
        clearWindowFlags()
        // Only SOUVENIR_TICKET fills the Compose views; the top bar is set up before the ticket
        // content.
        when (offerType) {
            OfferType.SOUVENIR_TICKET -> {
                setupTopBarContent()
                setupContent()
            }
            OfferType.NONE -> { }
        }
        // Tracking runs for every offer type, NONE included.
        viewModel.trackViewSouvenirTicket()
    }

    // Any missing or unknown offer type falls back to NONE
    private fun resolveOfferType(): OfferType =
        arguments?.getInt("KEY_OFFER_TYPE")?.let {
            // Only an exact ordinal match yields SOUVENIR_TICKET; null arguments also give NONE.
            if (it == OfferType.SOUVENIR_TICKET.ordinal) OfferType.SOUVENIR_TICKET
            else OfferType.NONE
        } ?: OfferType.NONE

    companion object {
        fun newInstance() = PersonalizedOfferFragment()

        fun navigationEvent(type: OfferType): PgsNavigationEvent {
            // Stores the ordinal that resolveOfferType compares against, so both sides depend on
            // the same enum order.
            val args = bundleOf("KEY_OFFER_TYPE" to type.ordinal)
            return PgsNavigationEvent(
                bundle = args,
                contentModalType = ContentModalType.PERSONALIZED_OFFER,
            )
        }
    }
}
