/*
 * Shows a flight availability leg with a card for the already selected flight. The presenter is
 * chosen on first use by looking up the flowType argument in an injected map of presenters. Each
 * time a flight is selected, the selected-flight card is rebuilt and made visible. Layout views
 * reach the base class through overridden properties backed by the generated binding.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import animation.isVisible
import availability.AvailabilityPresenter
import app.ui.binding.AvailabilityReturnBinding
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.lorberix.mea.pegasus.ui.common.redirection.PGSRedirectionView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.flights.departure.DepartureFlightPresenter
import app.extensions.setVisibility
import javax.inject.Inject
import kotlin.reflect.KProperty
import availability3.SelectedFlightCardHolder
import availability3.SelectedFlightUiModel
import unnamed.ExtraDelegate

@AndroidEntryPoint
class AvailabilityReturnFragment : Hilt_AvailabilityReturnFragment<AvailabilityReturnBinding>() {

    /**
     * Keyed by flow type string. It must be injected before flowPresenter is first read.
     */
    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards AvailabilityPresenter>

    /**
     * Read once. Missing arguments or a missing key_type give "AVAILABILITY_TYPE_DEPARTURE".
     */
    val flowType by lazy {
        arguments?.getString("key_type") ?: "AVAILABILITY_TYPE_DEPARTURE"
    }

    // Title passed in through the fragment arguments
    private val title: String by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getString("key_title").orEmpty()
    }

    // Presenter for the current flow type, falling back to the departure presenter
    val flowPresenter by lazy {
        // If the map has no presenter for flowType, a DepartureFlightPresenter is constructed
        // directly instead of being taken from injection. Lazy keeps whichever presenter is chosen
        // for the fragment's lifetime, so later argument changes have no effect.
        presenterMap[flowType] ?: DepartureFlightPresenter()
    }

    override fun isReturnFlow() = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_availability_return
    }

    override fun onSelectedFlight(model: SelectedFlightUiModel) {
        super.onSelectedFlight(model)
        // Each selection builds a new card holder on the same container and binds the model to it,
        // then shows the container if it was hidden.
        createDateAdapter().bind(model)

        if (!flexibleContainer.isVisible()) {
            flexibleContainer.setVisibility(true)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AvailabilityReturnBinding.inflate(inflater, container, false)

    override fun createPresenter(): AvailabilityPresenter = flowPresenter

    override val datesCard: CardView
        get() = binding.datesCard

    override val flexibleSearchView: PGSRedirectionView
        get() = binding.flexibleSearchView

    override val recyclerView: RecyclerView
        get() = binding.datesRecyclerView

    override val flightsRecyclerView: RecyclerView
        get() = binding.flightsRecyclerView

    override val skeletonContainer: View
        get() = binding.rootView

    override val campaignView: SasCampaignView
        get() = binding.sasCampaignView

    override val defaultRouteTitle: String
        get() = title

    val flexibleContainer: FrameLayout get() = binding.selectedFlightView.root

    fun createDateAdapter(): SelectedFlightCardHolder {
        // Tapping the card asks the fragment's presenter to show details for the card's flight.
        return SelectedFlightCardHolder(flexibleContainer) {
            presenter.showFlightDetails(it.flight)
        }
    }

    override fun onRetryClicked() {
        // Retry asks the presenter to load flights again, unlike the departure fragment, which
        // only clears its cache.
        presenter.loadFlights()
    }

    companion object Factory {
        fun newInstance(title: String?, flowType: String): AvailabilityFragment<AvailabilityReturnBinding> {
            val args = Bundle().apply {
                putString("key_title", title)
                putString("key_type", flowType)
            }
            return AvailabilityReturnFragment().apply {
                arguments = args
            }
        }
    }
}
