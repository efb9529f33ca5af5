/*
 * Shows a flight card and a list of selectable passengers, and drives check-in through a presenter
 * chosen by flow type. The model, trigger source and flow come from the arguments set in
 * newInstance. Resolving the presenter first writes the flow into the shared SsrFlowManager and
 * then reads the flow type back. The continue button asks for the summary and runs the form
 * validator before the presenter continues. The presenter calls back into this view to show the
 * missing SSR dialog, the terms checkbox or a navigation, and that dialog's confirm and dismiss
 * callbacks lead back to the presenter.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerselection

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.isVisible
import animation.setVisible
import app.checkin.CheckinSsrManager
import app.dialog.ActionCallbacks
import app.dialog.MissingSsrDialogUIModel
import app.dialog.PassengerMissingSsrInfo
import app.flight.search.FlightCardUIModel
import app.flow2.SpannableTextHelper
import app.localization.LocalizedStrings
import app.model3.Passenger
import app.reservation.SsrFlowManager
import app.util4.orDefault
import app.validation.CheckBoxValidation
import app.validation.ValidatableField
import checkin.CheckinPassengerSelectionModel
import checkin.CheckinPresenter
import checkin.CheckinView
import checkin.PassengerSelectionAdapter
import checkin.PassengerSelectionItemModel
import checkin.PassengerSelectionListener
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.core.dialog.MissingSsrDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightCardView
import com.lorberix.mea.pegasus.ui.mandatoryssr.MandatorySsrSelectionActivity
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import login.validation.FormValidator
import pnr.mandatory.ssr.MandatorySsrSelectionUIModel as MandatorySsrSelectionUiModel
import butterknife.BindView

@AndroidEntryPoint
class CheckinPassengerSelectionFragment : Hilt_CheckinPassengerSelectionFragment<CheckinView, CheckinPresenter>(), CheckinView,
    PassengerSelectionListener, ActionCallbacks {

    /**
     * The delegate reads the parcelable from the arguments on every access instead of caching it.
     * newInstance stores it under KEY_UI_MODEL, and the cast assumes the value is there.
     */
    val uiModel: CheckinPassengerSelectionModel by ReadOnlyProperty<Fragment, CheckinPassengerSelectionModel> { _, _ ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as CheckinPassengerSelectionModel
    }

    @BindView(R.id.fragment_checkin_passenger_selection_flight_item)
    lateinit var flightCardView: PGSFlightCardView

    @BindView(R.id.fragment_checkin_passenger_selection_recyclerview)
    lateinit var recyclerView: PGSRecyclerView

    @BindView(R.id.fragment_checkin_passenger_selection_constraintlayout_terms_and_conditions_container)
    lateinit var constraintLayoutTermsAndConditionsContainer: ConstraintLayout

    @BindView(R.id.fragment_checkin_passenger_selection_textview_terms_and_conditions)
    lateinit var textViewTermsAndConditions: PGSTextView

    @BindView(R.id.fragment_checkin_passenger_selection_checkbox_terms_and_conditions)
    lateinit var checkBoxTermsAndConditions: PGSCheckBox

    @BindView(R.id.fragment_checkin_passenger_selection_button_continue)
    lateinit var buttonContinue: PGSButton

    @Inject
    lateinit var checkinPassengerSelectionUIPresenter: CheckinPresenter

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards CheckinPresenter>

    /**
     * Bundle.getInt without a default gives 0 for an absent key, so -1 is used only when the
     * fragment has no arguments at all.
     */
    private val navigationTriggerSource by lazy { arguments?.getInt("KEY_NAVIGATION_TRIGGER_SOURCE").orDefault(-1) }

    /**
     * A missing key, a stored null and missing arguments all give -1, which resolveCheckinFlow
     * treats as no flow to record.
     */
    private val navigationFlow by lazy { arguments?.getInt("KEY_NAVIGATION_FLOW", -1) ?: -1 }

    /**
     * Built on first use from the model's passenger list. The fragment is the listener, so
     * selection changes arrive in onPassengerItemChanged.
     */
    val passengerSelectionAdapter: PassengerSelectionAdapter by lazy {
        PassengerSelectionAdapter(uiModel.passengerModelList, this)
    }

    /**
     * Evaluated once, when createPresenter first runs, so the injected fields must already be set.
     * An unmatched key falls back to the default injected presenter, and the chosen presenter
     * receives the trigger source before use.
     */
    val checkinPresenter: CheckinPresenter by lazy {
        // Flow type 13 is the one-click check-in flow
        val presenterKey = if (resolveCheckinFlow() == 13) "CHECKIN_PASSENGER_TYPE_ONE_CLICK" else "CHECKIN_PASSENGER_TYPE_REGULAR"
        presenterMap.getOrDefault(presenterKey, checkinPassengerSelectionUIPresenter).apply {
            navigationSource = navigationTriggerSource
        }
    }

    /**
     * Holds no validators until showGenericError adds the terms checkbox, and proceedToCheckin
     * calls continueCheckin only when it passes.
     */
    private val formValidator = FormValidator()

    override fun getLayoutResId() = R.layout.fragment_checkin_passenger_selection

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)

        flightCardView.bindModel(FlightCardUIModel(uiModel.flightItemModel))

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, RecyclerView.VERTICAL))
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = passengerSelectionAdapter

        // The summary flag is set before validating and continuing, while onConfirm skips the
        // summary instead.
        buttonContinue.setOnClickListener { presenter.setShowSummary(true); proceedToCheckin() }
    }

    /**
     * Holds only the passengers currently selected in the adapter, unlike flights, which returns
     * every row.
     */
    override val passengers: List<Passenger>
        get() = passengerSelectionAdapter.getSelectedPassengers()

    override fun createPresenter() = checkinPresenter

    /**
     * A real flow (anything but -1) is written into the singleton first, so the flow type read
     * back reflects this screen's arguments. With -1, the singleton's previous value decides.
     */
    private fun resolveCheckinFlow(): Int {
        if (navigationFlow != -1) {
            SsrFlowManager.getInstance().setNavigationFlow(navigationFlow)
        }

        return SsrFlowManager.getInstance().getCheckinFlowType()
    }

    /**
     * Called when the missing SSR dialog is confirmed, because showMissingSsrPassengers registers
     * this fragment as the dialog's listener.
     */
    override fun onConfirm() {
        presenter.skipSummaryAndContinue()
    }

    override fun proceedToCheckin() {
        if (formValidator.isValid()) {
            presenter.continueCheckin()
        }
    }

    override fun setContinueEnabled(isEnabled: Boolean) {
        buttonContinue.isEnabled = isEnabled
    }

    /**
     * Dismissing that dialog hides the check-in loader without continuing.
     */
    override fun onDismiss() {
        presenter.hideCheckinLoader()
    }

    /**
     * The whole selection is rechecked on each change. For example, unticking the last of two
     * selected passengers empties the list and disables continue.
     */
    override fun onPassengerItemChanged(item: PassengerSelectionItemModel) {
        buttonContinue.isEnabled = passengers.isNotEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.flushInsiderAnalytics()
        buttonContinue.text = presenter.checkinButtonText
    }

    override fun showMissingSsrPassengers(missingSsrPassengerMap: Map<SsrType, List<PassengerMissingSsrInfo>>) {
        MissingSsrDialogFragment.newInstance(MissingSsrDialogUIModel(uiModel.flightItemModel, missingSsrPassengerMap))
                .apply { setListener(this@CheckinPassengerSelectionFragment) }
                .showDialog(childFragmentManager)
    }

    override fun clearCheckinSelection() {
        // Navigates to mandatory SSR selection using the PNR number and surname held in
        // CheckinSsrManager.checkinInfo.
        onNavigationEvent(MandatorySsrSelectionActivity.createNavigationEvent(MandatorySsrSelectionUiModel(CheckinSsrManager.checkinInfo.pnrNo, CheckinSsrManager.checkinInfo.surname)))
    }

    override fun showGenericError() {
        SpannableTextHelper.setLinkTextList(R.string.checkin_termsAndConditions_label, textViewTermsAndConditions, listOf(R.string.general_checkinRules_label)) { text ->
            if (text == LocalizedStrings.getString(R.string.general_checkinRules_label)) {
                presenter.openCheckinRules()
            }
        }

        constraintLayoutTermsAndConditionsContainer.setVisible(true)

        val container = constraintLayoutTermsAndConditionsContainer
        // When the check fails, the scroll is posted to the list's queue so it runs after pending
        // layout, and the tooltip follows it.
        val termsAndConditionsValidator: ValidatableField = CheckBoxValidation(checkBoxTermsAndConditions) {
            recyclerView.post { scrollToContainer(container) }
        }
        // The container was made visible just above, so the validator is enabled here.
        termsAndConditionsValidator.enabled = constraintLayoutTermsAndConditionsContainer.isVisible()
        // Each call adds one more validator to the form.
        formValidator.addValidator(termsAndConditionsValidator)
    }

    private fun scrollToContainer(container: ConstraintLayout) {
        // Asks the container's ancestors to scroll the whole container into view at once, then
        // shows the tooltip 100 ms later on the current thread's looper.
        container.requestRectangleOnScreen(Rect(0, 0, container.width, container.height), true)
        Handler().postDelayed({ showTermsTooltip() }, 100)
    }

    private fun showTermsTooltip() {
        TooltipHelper.showSimpleTooltip(checkBoxTermsAndConditions, LocalizedStrings.getString(R.string.checkin_termsAndCondition_tooltip), R.style.PGSTooltip_Gray)
    }

    /**
     * Holds every row model from the adapter, selected or not.
     */
    override val flights: List<PassengerSelectionItemModel>
        get() = passengerSelectionAdapter.uiModelList

    companion object {

        fun newInstance(uiModel: CheckinPassengerSelectionModel?, navigationTriggerSource: Int, navigationFlow: Int?): CheckinPassengerSelectionFragment {
            // These keys differ from the activity's intent keys, and createFragment translates
            // between them. A null flow is stored here as null.
            val arguments = bundleOf("KEY_UI_MODEL" to uiModel, "KEY_NAVIGATION_TRIGGER_SOURCE" to navigationTriggerSource, "KEY_NAVIGATION_FLOW" to navigationFlow)
            val fragment = CheckinPassengerSelectionFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
