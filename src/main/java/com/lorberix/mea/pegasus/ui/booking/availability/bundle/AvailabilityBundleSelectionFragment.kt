/*
 * Shows the bundle options for one flight and reports the user's choice to the host. newInstance
 * puts the flight model and two flags into the arguments, and the properties below read them back.
 * When the view is bound, the list is filled from the flight's legs and the header texts from its
 * cities and times. A click sets isEnabled to false and passes the flight, the chosen leg and both
 * flags to the listener, which is held only between onAttach and onDetach.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.bundle

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.availability.AvailabilityBundleAdapter
import app.booking.availability.BundleRequestError
import app.booking.availability.FlightSelectionListener
import app.booking.SelectableItem
import com.renbefen.pegasus.R
import app.ui.binding.BundleSelectionBinding
import app.date.DateFormatType
import availability3.AvailabilityFlightUIModel
import mvp2.BackNavigationWarningHost
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import unnamed.ExtraDelegate
import app.util4.DateFormatter
import app.util4.formatTime
import app.util4.orFalse
import app.util4.toDate

class AvailabilityBundleSelectionFragment :
    Hilt_AvailabilityBundleSelectionFragment<BackNavigationWarningHost, BundleRequestError, BundleSelectionBinding>(),
    SelectableItem {

    private var listener: FlightSelectionListener? = null
    /**
     * Read from the arguments under the selected-flight key, so the arguments must be set, as
     * newInstance does, before this is first used.
     */
    val selectedFlight: AvailabilityFlightUIModel by ExtraDelegate(
        ParcelableArgumentReader(this, BUNDLE_KEY_SELECTED_FLIGHT_KEY)
    )

    /**
     * A missing key reads as false. Because the value is lazy, the first read is kept and later
     * changes to the arguments are not seen.
     */
    val departureFlag: Boolean by lazy {
        arguments?.getBoolean(BUNDLE_KEY_DEPARTURE_FLIGHT_KEY).orFalse()
    }

    val shouldNavigate: Boolean by lazy {
        arguments?.getBoolean(BUNDLE_KEY_SHOULD_NAVIGATE_KEY).orFalse()
    }

    companion object {
        private const val BUNDLE_KEY_DEPARTURE_FLIGHT_KEY = "KeyDepartureFlight"
        private const val BUNDLE_KEY_SELECTED_FLIGHT_KEY = "KeySelectedFlight"
        private const val BUNDLE_KEY_SHOULD_NAVIGATE_KEY = "KeyShouldNavigate"

        /**
         * Sets all three argument keys that the properties above read.
         */
        fun newInstance(
            uiModel: AvailabilityFlightUIModel,
            isDepartureFlight: Boolean,
            shouldNavigate: Boolean
        ) =
            AvailabilityBundleSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_KEY_SELECTED_FLIGHT_KEY, uiModel)
                    putBoolean(BUNDLE_KEY_DEPARTURE_FLIGHT_KEY, isDepartureFlight)
                    putBoolean(BUNDLE_KEY_SHOULD_NAVIGATE_KEY, shouldNavigate)
                }
            }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bundle_selection
    }

    override fun createPresenter(): BundleRequestError {
        return BundleRequestError()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BundleSelectionBinding {
        return BundleSelectionBinding.inflate(inflater, container, false)
    }

    /**
     * The lifecycle owner is set before anything else so that data binding observes through the
     * view's lifecycle rather than the fragment's.
     */
    override fun onViewBound() {
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView()
        bindFlightDetails()
    }

    private fun setupRecyclerView() {
        binding.bundleSelectionRecyclerView.apply {
            // The adapter's items are getLegs(), and the index it reports back is used as a
            // position in that same list in onItemClick.
            adapter = AvailabilityBundleAdapter(bundles = selectedFlight.getLegs(),
                onItemClick = { index ->
                    onItemClick(index)
                })
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun onItemClick(index: Int) {
        // This is cleared before the listener runs, so isEnabled is already false if the host
        // checks it during the callback. No code here sets it back to true.
        setCanNavigate(false)
        // If the fragment is detached, listener is null and the selection is not reported.
        listener?.onFlightSelected(
            selectedFlight = selectedFlight.flight,
            selectedBundle = selectedFlight.getLegs()[index],
            isDepartureFlight = departureFlag,
            shouldNavigate = shouldNavigate
        )
    }


    private var canNavigate = true
    fun setCanNavigate(value: Boolean) {
        canNavigate = value
    }

    fun bindFlightDetails() {
        selectedFlight.apply {
            binding.fragmentBundleSelectionButtonSelectCurrentText.text = getArrivalCityName()
            binding.fragmentBundleSelectionButtonAddServiceText.text = getDestinationCityName()
            // If a time is null, the view's text is set to null.
            binding.fragmentBundleSelectionTextViewSubtitle.text = getArrivalTime()?.formatTime()
            binding.fragmentBundleSelectionButtonContinueText.text = getDepartureTime()?.formatTime()
            binding.fragmentBundleSelectionButtonIndividualServicesText.text =
                getArrivalTime()?.toLocalDate()?.let { DateFormatter.format(it, DateFormatType.SIMPLE) }
        }
    }

    /**
     * The title comes from remote config, using the departure key or the return key according to
     * departureFlag.
     */
    override val displayText: String
        get() = if (departureFlag) RemoteConfigProvider.getConfigValue(OnboardingKey.BOOKING_DEPARTURE_FLIGHT_PACKAGE_SELECTION_SCREEN_TITLE_KEY)
        else RemoteConfigProvider.getConfigValue(OnboardingKey.BOOKING_RETURN_FLIGHT_PACKAGE_SELECTION_SCREEN_TITLE_KEY)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FlightSelectionListener, or this cast throws
        // ClassCastException when the fragment attaches.
        listener = context as FlightSelectionListener
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops the fragment from holding on to a detached host.
        listener = null
    }

    override val isEnabled: Boolean
        get() = canNavigate
}
