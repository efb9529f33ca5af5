package com.lorberix.mea.pegasus.ui.home.passengerselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.HomePassengerSelectionBinding
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import app.flow2.ConfigPreferences
import app.flow2.ResourceUtils
import animation.collectInViewLifecycle
import animation.setTextKeepBounds
import animation.setVisible
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import ticketinfo.presenter.TicketInfoStore
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.util4.orZero
import passenger.selection.PassengerSelectionAdapter
import passenger.selection.PassengerSelectionItem
import passenger.selection.PassengerSelectionListener
import passenger.selection.PassengerSelectionUiModel
import passenger.selection.PassengerSelectionViewModel
import passenger.selection.PassengerType
import unnamed.ExtraDelegate

class HomePassengerSelectionFragment :
    Hilt_HomePassengerSelectionFragment<HomePassengerSelectionBinding>(HomePassengerSelectionBinding::inflate) {

    override val viewModel: PassengerSelectionViewModel by viewModels()
    /**
     * The cast throws if "KEY_UI_MODEL" is missing, so the fragment must be opened with the extras
     * built in newInstance.
     */
    private val uiModel: PassengerSelectionUiModel by ExtraDelegate { _: androidx.fragment.app.Fragment, _: kotlin.reflect.KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as PassengerSelectionUiModel
    }
    @Inject
    lateinit var adapter: PassengerSelectionAdapter
    private lateinit var resultModel: PassengerSelectionUiModel

    override fun HomePassengerSelectionBinding.setupViews() {

        // Seed resultModel from the launch argument so that validation and the result can read it
        // before the first list emission.
        resultModel = uiModel

        observePassengers()

        viewModel.updatePassengers(uiModel)

        setupRecyclerView()

        binding.selectButton.setOnClickListener { onDoneButtonClick(it) }

        refreshPnrMessage()
    }

    override val toolbarModel: ToolbarModel
        get() = ToolbarModel(
        title = LocalizedStrings.getString(R.string.searchFlights_passengerScreen_title),
        displayBack = false,
        toolbarPrimaryActionType = ActionButtonWithIcon(R.drawable.v2_ic_line_x_small_cross, R.color.grey_base, onClick = {
            onCloseClicked()
        })
    )

    private fun onCloseClicked(

    ) {
        // Closing finishes without setting a result, so the caller never receives RESULT_OK.
        requireActivity().finish()
    }

    private fun returnResult() {
        // The caller reads the counts back under "KEY_RESULT_MODEL".
        finishWithResult(Activity.RESULT_OK, Intent().putExtra("KEY_RESULT_MODEL", resultModel))
    }

    private fun onPassengerChanged(type: PassengerType, amount: Int) {
        viewModel.updatePassengerCount(type, amount)
    }

    fun onDoneButtonClick(
        view : View
    ) {
        // The result is set only when no validation message is shown; validatePassengers returns
        // true when it shows one.
        if (validatePassengers().not()) returnResult()
    }

    private fun setupRecyclerView() = with(binding.selectionsRecyclerView) {
        itemAnimator = null
        adapter = this@HomePassengerSelectionFragment.adapter
        addItemDecoration(
            SectionDividerDecoration(
                DividerConfig(
                    ResourceUtils.instance.getDrawable(R.drawable.divider_1dp_grey460_horizontal)
                )
            )
        )

        this@HomePassengerSelectionFragment.adapter.setListener(PassengerSelectionListener { passengerType, amount ->
            onPassengerChanged(passengerType, amount)
        })
    }

    private fun observePassengers() {
        collectInViewLifecycle(viewModel.passengerItems) { items ->
            adapter.submitItems(items)
            // Each emission replaces the result with counts rebuilt from the current items, so the
            // launch model's counts no longer apply.
            resultModel = PassengerSelectionUiModel(passengerCount = countPassengers(items))
            // The group reservation message is rebuilt after every count change.
            refreshPnrMessage()
        }
    }

    // Shows the first failing rule's message; returns true when an error is shown.
    private fun validatePassengers(): Boolean {

        // The first failing rule wins. With the route enabled, at least one adult or soldier, and
        // then an adult, are required. Otherwise those two checks are skipped and only the size
        // and infant rules apply.
        val error =  if (TicketInfoStore.isRouteEnabled()) {
            when {
                resultModel.hasAdultOrSoldier().not() -> LocalizedStrings.getString(R.string.searchFlights_minPassenger_message)
                resultModel.hasAdults().not() -> LocalizedStrings.getString(R.string.searchFlights_adultRequired_message)
                else -> {
                    // The 9-passenger limit applies only while group PNR is off. For example, 10
                    // passengers with group PNR on pass this check and go on to the infant check.
                    if (resultModel.fitsWithin(9).not() && ConfigPreferences.isGroupPnrEnabled.not()) {
                        LocalizedStrings.getString(R.string.searchFlights_maxPassenger_message)
                    } else resultModel.hasAdultForEachInfant().not().let {
                        if (it) LocalizedStrings.getString(R.string.searchFlights_infant_message)
                        else null
                    }
                }
            }
        }else{
            when {
                resultModel.fitsWithin(9).not() && ConfigPreferences.isGroupPnrEnabled.not() -> LocalizedStrings.getString(R.string.searchFlights_maxPassenger_message)
                else -> resultModel.hasAdultForEachInfant().not().let {
                    if (it) LocalizedStrings.getString(R.string.searchFlights_infant_message)
                    else null
                }
            }
        }

        binding.errorTextView.setTextKeepBounds(error)

        return error != null
    }


    private fun refreshPnrMessage() {
        val message = viewModel.getGroupReservationMessage(requireContext())
        binding.groupPnrMessageLayout.setVisible(message != null)
        binding.groupPnrMessageTextView.setTextKeepBounds(message)
    }

    companion object {

        fun newInstance(uiModel: PassengerSelectionUiModel, requestCode: Int = 65462): PgsNavigationEvent {
            return PgsNavigationEvent(
                activityClass = PgsContentModalActivity::class.java,
                bundle = Bundle().apply { putParcelable("KEY_UI_MODEL", uiModel) },
                contentModalType = ContentModalType.HOME_PASSENGER_SELECTION,
                requestCode = requestCode
            )
        }

        fun createFragment() = HomePassengerSelectionFragment()
    }

    /**
     * Only the first item of each type is counted, and a missing type counts as zero. For example,
     * [ADULT 2, INFANT 1] gives PassengerCount(2, 0, 1, 0).
     */
    fun countPassengers(items: List<PassengerSelectionItem>): PassengerCount {
        val adult =
            items.firstOrNull { it.passengerType == PassengerType.ADULT }?.amount.orZero()
        val child =
            items.firstOrNull { it.passengerType == PassengerType.CHILD }?.amount.orZero()
        val infant =
            items.firstOrNull { it.passengerType == PassengerType.INFANT }?.amount.orZero()
        val soldier =
            items.firstOrNull { it.passengerType == PassengerType.SOLDIER }?.amount.orZero()

        return PassengerCount(adult, child, infant, soldier)
    }
}
