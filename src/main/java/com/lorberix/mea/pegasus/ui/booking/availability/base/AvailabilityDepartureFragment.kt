/*
 * Shows the departure leg of flight availability as a Hilt-injected fragment. Its layout views
 * come from a generated binding and reach the base class through overridden properties. The
 * injected departure presenter is returned from createPresenter, and the route title is read from
 * the fragment arguments. A retry empties the shared departure flight store.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvailabilityDepartureBinding
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.lorberix.mea.pegasus.ui.common.redirection.PGSRedirectionView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.flights.departure.DepartureFlightPresenter
import app.flights.DailyFlightStore
import javax.inject.Inject
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate

@AndroidEntryPoint
class AvailabilityDepartureFragment: Hilt_AvailabilityDepartureFragment<AvailabilityDepartureBinding>() {

    /**
     * Must be injected before createPresenter runs, since reading an unset lateinit property
     * throws.
     */
    @Inject
    lateinit var injectedPresenter: DepartureFlightPresenter

    // Title passed in through the fragment arguments
    private val title: String by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getString("key_title").orEmpty()
    }

    /**
     * Note that a null or missing "key_title" argument gives an empty title when
     * getDefaultRouteTitle reads the title.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_availability_departure
    }

    /**
     * The flight list is shown only after the base class has finished hiding its loading state.
     */
    override fun hideLoadingState() {
        super.hideLoadingState()
        showFlightList()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AvailabilityDepartureBinding.inflate(inflater, container, false)

    override fun createPresenter(): DepartureFlightPresenter = injectedPresenter

    override val datesCard: CardView
        get() = binding.datesCard

    override val flexibleSearchView: PGSRedirectionView
        get() = binding.flexibleSearchView

    override val recyclerView: RecyclerView
        get() = binding.datesRecyclerView

    override val flightsRecyclerView: RecyclerView
        get() = binding.flightsRecyclerView

    /**
     * The whole root view serves as the skeleton container.
     */
    override val skeletonContainer: View
        get() = binding.rootView

    override val campaignView: SasCampaignView
        get() = binding.sasCampaignView

    override val defaultRouteTitle: String
        get() = title

    /**
     * Retry clears the cached departure flights and hides progress. It does not start a new load
     * here.
     */
    override fun onRetryClicked() {
        DailyFlightStore.departureFlights.clear()
        hideProgress()
    }

    companion object Factory {
        /**
         * Stores title and flowType in the arguments. A null title is saved as is and later read
         * back as an empty string by the title delegate.
         */
        fun newInstance(title: String?, flowType: String): AvailabilityFragment<AvailabilityDepartureBinding> {
            val args = Bundle().apply {
                putString("key_title", title)
                putString("key_type", flowType)
            }
            return AvailabilityDepartureFragment().apply {
                arguments = args
            }
        }
    }
}
