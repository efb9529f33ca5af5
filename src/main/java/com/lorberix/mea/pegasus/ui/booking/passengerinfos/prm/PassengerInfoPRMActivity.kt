/*
 * Runs a screen where the user assigns wheelchair assistance to passengers on the departure flight
 * and, if there is one, the return flight. The activity is the view of a PassengerInfoPresenter:
 * clicks, radio group changes, checkbox changes and flight segment toggles are forwarded to the
 * presenter, and the presenter calls back the view methods to bind summaries, switch steps, show
 * or hide layouts and scroll to messages. State shared with the presenter is prmData, whose
 * ssrCode is set by the radio group, and two flags read back through isPrmEnabled and
 * isPrmAllowed. Input arrives as intent extras built by createNavigationEvent, and
 * savePrmSelection returns the passenger list to the caller, where getSelectionResult reads it.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setVisible
import app.booking.prm.PassengerInfoPrmBaseActivity
import app.booking.prm.PassengerInfoPresenter
import app.booking.prm.PassengerInfoView
import app.booking.prm.PGSPrm
import app.booking.prm.PassengerPrmAdapter
import app.booking.prm.PassengerSelectionListener
import app.booking.prm.SegmentSelectionListener
import app.checkin.share.ShareInfoSpaceDecoration
import app.contact.PassengerInfoItemDetailModel
import app.extensions.getChildViews
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.util4.withNewline
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.api.model.WheelChairSsrCode
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import nb0.Tooltip
import ticketinfo.presenter.TicketInfoStore

class PassengerInfoPRMActivity : PassengerInfoPrmBaseActivity<PassengerInfoView, PassengerInfoPresenter>(), PassengerInfoView, SegmentSelectionListener,
        PassengerSelectionListener {

    /**
     * Read lazily from the launching intent and null when the extra is absent. The same reference
     * is put back into the result intent by savePrmSelection.
     */
    private val passengerList by lazy { intent.getParcelableArrayListExtra<PassengerInfoItemDetailModel>(KEY_PASSENGER_LIST) }

    /**
     * Defaults to false when the extra is missing; it is passed to every departure flight binding
     * and every summary view.
     */
    private val departurePrmAvailable by lazy { intent.getBooleanExtra(KEY_DEPARTURE_FLIGHT_PRM_AVAILABLE, false) }

    private val returnPrmAvailable by lazy { intent.getBooleanExtra(KEY_RETURN_FLIGHT_PRM_AVAILABLE, false) }

    @BindView(R.id.activity_passenger_info_scroll_view)
    lateinit var scrollView: ScrollView

    @BindView(R.id.activity_passenger_info_prm_item_view_departure_flight)
    lateinit var itemViewDepartureFlight: PassengerInfoPRMFlightItemView

    @BindView(R.id.activity_passenger_info_prm_item_view_return_flight)
    lateinit var itemViewReturnFlight: PassengerInfoPRMFlightItemView

    @BindView(R.id.activity_passenger_info_prm_check_box_acceptance)
    lateinit var checkBoxAcceptance: PGSCheckBox

    @BindView(R.id.activity_passenger_info_prm_recyclerview_passengers)
    lateinit var recyclerViewPassengers: PGSRecyclerView

    @BindView(R.id.activity_passenger_info_prm_button_save_and_add_another_passenger)
    lateinit var buttonSaveAndAddAnotherPassenger: PGSButton

    @BindView(R.id.layout_passenger_info_prm_passenger_selected_button_selected)
    lateinit var buttonPassengerSelected: PGSButton

    @BindView(R.id.activity_passenger_info_prm_radio_group_need)
    lateinit var radioGroupNeed: RadioGroup

    @BindView(R.id.activity_passenger_info_prm_radion_button_to_plane)
    lateinit var radioButtonToPlane: PGSRadioButton

    @BindView(R.id.activity_passenger_info_prm_radion_button_to_planes_gate)
    lateinit var radioButtonToPlanesGate: PGSRadioButton

    @BindView(R.id.activity_passenger_info_prm_radion_button_to_planes_seat)
    lateinit var radioButtonToPlanesSeat: PGSRadioButton

    @BindView(R.id.activity_passenger_info_prm_textview_terms_message)
    lateinit var textViewTermsMessage: PGSTextView

    @BindView(R.id.activity_passenger_info_prm_layout_add_new_prm_container)
    lateinit var layoutAddNewPrmFormContainer: LinearLayout

    @BindView(R.id.activity_passenger_info_prm_layout_summary_container)
    lateinit var layoutPassengerSummaryContainer: LinearLayout

    @BindView(R.id.activity_passenger_info_prm_button_save_and_continue)
    lateinit var buttonSaveAndContinue: PGSButton

    @BindView(R.id.layout_passenger_info_prm_passenger_selected_button_cancel)
    lateinit var buttonCancelPassengerSelection: PGSButton

    @BindView(R.id.activity_passenger_info_prm_layout_more)
    lateinit var layoutMore: FrameLayout

    @BindView(R.id.activity_passenger_info_prm_layout_add_another_passenger)
    lateinit var layoutAddAnotherPrm: LinearLayout

    @BindView(R.id.activity_passenger_info_prm_imageview_more)
    lateinit var imageViewMore: PGSImageView

    @BindView(R.id.activity_passenger_info_prm_view_switcher)
    lateinit var viewSwitcher: ViewSwitcher

    @BindView(R.id.activity_passenger_info_prm_textview_flight_error_message)
    lateinit var textViewFlightSelectionErrorMessage: PGSTextView

    @BindView(R.id.activity_passenger_info_prm_textview_passenger_selection_error_message)
    lateinit var textViewPassengerSelectionErrorMessage: PGSTextView

    @BindView(R.id.activity_passenger_info_prm_textview_service_point_error_message)
    lateinit var textViewServicePointSelectionErrorMessage: PGSTextView

    @BindView(R.id.activity_passenger_info_prm_textview_new_service_title)
    lateinit var textViewNewServiceTitle: PGSTextView

    // data
    override var prmData: PGSPrm = PGSPrm()
    /**
     * Written only by the presenter through setPrmChecked and read back through isPrmEnabled;
     * changing it updates no view.
     */
    private var prmChecked = false
    /**
     * Mirrors the acceptance checkbox and is read back through isPrmAllowed.
     */
    private var prmSelected = false

    /**
     * Starts with the intent passengers that have no PRM data, or an empty list when the extra is
     * missing; setPassengersWithoutPrm later replaces the items. The click handler reads the
     * adapter's current list at click time, so it follows those replacements.
     */
    private val selectionAdapter by lazy {
        val items = passengerList?.filterNot { it.hasPrmData() }?.toMutableList() ?: mutableListOf()
        PassengerPrmAdapter(items).apply {
            setOnItemClickListener { _, position ->
                val passenger = this.getPassengers()[position]
                presenter.fillPassengerFields(passenger)
            }
        }
    }

    override fun isPrmEnabled() = prmChecked

    override fun setPrmChecked(selected: Boolean) {
        prmChecked = selected
    }

    /**
     * Appends one summary view without clearing the container, unlike showPrmSelected, which
     * rebuilds it.
     */
    override fun setSelectedPassenger(passengerModel: PassengerInfoItemDetailModel) {
        setVisible(layoutPassengerSummaryContainer, true)
        layoutPassengerSummaryContainer.addView(
            PassengerInfoPRMSummaryView(this).apply {
                bindPassenger(passengerModel, departurePrmAvailable, returnPrmAvailable)
                setListener(this@PassengerInfoPRMActivity)
            }
        )
    }

    override fun setMultiPassengerVisible(visible: Boolean) {
        setVisible(layoutMore, visible)
    }

    override fun setPrmCountVisible(visible: Boolean) {
        // The button appears only when requested and the add form is visible; for example, visible
        // = true with the form hidden leaves the button hidden.
        setVisible(buttonSaveAndAddAnotherPassenger, visible && layoutAddNewPrmFormContainer.visibility == View.VISIBLE)
    }

    /**
     * Each of these show methods only scrolls to an anchor view; this one scrolls to the
     * acceptance checkbox, and the next three scroll to the service point, flight and passenger
     * selection error messages.
     */
    override fun showPrmSelector() {
        scrollToView(checkBoxAcceptance)
    }

    override fun showEmptySelection() {
        scrollToView(textViewServicePointSelectionErrorMessage)
    }

    override fun showNoPassengers() {
        scrollToView(textViewFlightSelectionErrorMessage)
    }

    override fun showEmptyPrmState() {
        scrollToView(textViewPassengerSelectionErrorMessage)
    }

    /**
     * Only hides the add form; no message is shown here.
     */
    override fun showSelectPassengerError() {
        setVisible(layoutAddNewPrmFormContainer, false)
    }

    /**
     * Setting isChecked fires the checkbox listener from onCreate whenever the value changes,
     * which calls presenter.setPrmFlag in turn.
     */
    override fun setPrmSelectedFlag(selected: Boolean) {
        prmSelected = selected
        checkBoxAcceptance.isChecked = selected
    }

    /**
     * The view is removed before counting, so the presenter gets the remaining number of
     * summaries, for example 3 before and 2 passed on.
     */
    override fun onPassengerSelected(passengerId: String) {
        layoutPassengerSummaryContainer.removeView(findPassengerSummaryView(passengerId))
        presenter.removePassengerFromPrm(layoutPassengerSummaryContainer.childCount, passengerId)
    }

    /**
     * Returns the first summary whose passenger id matches, or null when none does.
     */
    private fun findPassengerSummaryView(passengerId: String): PassengerInfoPRMSummaryView? {
        return layoutPassengerSummaryContainer.getChildViews()
                .filterIsInstance<PassengerInfoPRMSummaryView>()
                .firstOrNull { it.getPassengerId() == passengerId }
    }

    override val passengers get() = passengerList

    override fun createPresenter() = PassengerInfoPresenter()

    override fun getLayoutResId() = R.layout.activity_passenger_info_prm

    override fun isPrmAllowed() = prmSelected

    /**
     * Despite the name, this toggles the service point error message; the two methods below
     * likewise toggle the passenger and flight selection error messages.
     */
    override fun setPrmOptionsVisible(visible: Boolean) {
        setVisible(textViewServicePointSelectionErrorMessage, visible)
    }

    override fun setPrmFieldsEnabled(visible: Boolean) {
        setVisible(textViewPassengerSelectionErrorMessage, visible)
    }

    override fun setPassengerSelectionVisible(visible: Boolean) {
        setVisible(textViewFlightSelectionErrorMessage, visible)
    }

    /**
     * The scroll is itself posted, so the tooltip is queued on a new Handler to appear 100 ms
     * later, anchored above the checkbox.
     */
    override fun showPrmUnavailable() {
        scrollToView(checkBoxAcceptance)
        Handler().postDelayed({
            TooltipHelper.showTooltip(checkBoxAcceptance, LocalizedStrings.getString(R.string.payment_termsAndCondition_tooltip), R.style.PGSTooltip_Gray, Tooltip.TooltipPosition.TOP)
        }, 100L)
    }

    /**
     * Posted so it runs on the UI queue after pending work; view.top is the target's offset within
     * its own parent.
     */
    private fun scrollToView(view: View) {
        scrollView.post { scrollView.smoothScrollTo(0, view.top) }
    }

    /**
     * Rebuilds the summary list from scratch; an empty list leaves the container visible but
     * empty.
     */
    override fun showPrmSelected(prmSelectedPassengers: List<PassengerInfoItemDetailModel>) {
        setVisible(layoutAddNewPrmFormContainer, false)
        layoutPassengerSummaryContainer.removeAllViews()

        setVisible(layoutPassengerSummaryContainer, true)
        prmSelectedPassengers.forEach {
            layoutPassengerSummaryContainer.addView(
                    PassengerInfoPRMSummaryView(this).apply {
                        bindPassenger(it, departurePrmAvailable, returnPrmAvailable)
                        setListener(this@PassengerInfoPRMActivity)
                    }
            )
        }
    }

    /**
     * The return flight view is reset only when visible, which setPassengersWithoutPrm makes it
     * when a return flight exists.
     */
    override fun clearPrmInputs() {
        itemViewDepartureFlight.resetSelection()
        if (itemViewReturnFlight.visibility == View.VISIBLE) {
            itemViewReturnFlight.resetSelection()
        }
    }

    override fun onBackPressed() {
        // savePrmSelection always returns true, so super.onBackPressed is never reached and the
        // activity finishes with a result.
        if (savePrmSelection()) return
        super.onBackPressed()
    }

    override fun getScreenData(): Void? = null

    override fun setLoading(loading: Boolean) {
        // Visibility follows the flag directly: true shows the save and continue button.
        setVisible(buttonSaveAndContinue, loading)
    }

    override fun setPrmStep(index: Int) {
        // Selects the switcher child by index; a ViewSwitcher holds at most two children.
        viewSwitcher.displayedChild = index
    }

    override fun setPrmAddedVisible(visible: Boolean) {
        setVisible(layoutAddAnotherPrm, visible)
    }

    override fun setPassengerName(passengerName: String) {
        buttonPassengerSelected.text = passengerName
    }

    /**
     * Shows the add form, shows the summaries only when prmAdded is true, and replaces the
     * adapter's items. The departure flight is always bound; the return flight view is bound and
     * shown only when the store has a return flight.
     */
    override fun setPassengersWithoutPrm(passengersWithoutPrm: ArrayList<PassengerInfoItemDetailModel>, prmAdded: Boolean) {
        setVisible(layoutPassengerSummaryContainer, prmAdded)
        setVisible(layoutAddNewPrmFormContainer, true)
        selectionAdapter.setItems(passengersWithoutPrm)

        itemViewDepartureFlight.bindFlight(TicketInfoStore.load().departureFlight, departurePrmAvailable)
        itemViewDepartureFlight.setListener(this)

        TicketInfoStore.load().returnFlight?.let {
            setVisible(itemViewReturnFlight, true)
            itemViewReturnFlight.bindFlight(it, returnPrmAvailable)
            itemViewReturnFlight.setListener(this)
        }
    }

    override fun clearSsrOptions() {
        // clearCheck reports -1 to the radio group listener from onCreate, which clears
        // prmData.ssrCode and tells the presenter nothing is selected.
        radioGroupNeed.clearCheck()
    }

    fun setupToolbar() {
        // The toolbar cancel action goes through closeScreen, which saves and finishes like the
        // back button.
        toolbar.setTitle(R.string.passengerInformation_ssrrequest_wch_title)
        toolbar.setToolbarVisibleState(false)
        toolbar.setImageAction(R.drawable.ic_cancel_dark) { closeScreen() }
    }

    fun closeScreen() {
        savePrmSelection()
    }

    /**
     * The three option setters fill the three radio buttons whose selection onCreate maps to WCHR,
     * WCHS and WCHC.
     */
    override fun showOption1(mainText: String, subText: String) {
        radioButtonToPlane.text = buildOptionText(mainText, subText)
    }

    override fun showOption2(mainText: String, subText: String) {
        radioButtonToPlanesGate.text = buildOptionText(mainText, subText)
    }

    override fun showOption3(mainText: String, subText: String) {
        radioButtonToPlanesSeat.text = buildOptionText(mainText, subText)
    }

    @OnClick(R.id.activity_passenger_info_prm_layout_add_another_passenger)
    fun onClickAddAnotherPassengerField() {
        // Hides the add-another row before the presenter refreshes the form.
        setVisible(layoutAddAnotherPrm, false)
        presenter.refreshAll()
    }

    @OnClick(R.id.layout_passenger_info_prm_passenger_selected_button_cancel)
    fun onClickCancelButton() {
        presenter.resetAll()
    }

    @OnClick(R.id.activity_passenger_info_prm_imageview_more)
    fun onClickMore() {
        // The candidate list is recomputed from the intent passengers at click time, not taken
        // from the adapter's current items.
        presenter.showPassengerSelection(passengerList?.filterNot { it.hasPrmData() } ?: emptyList(), LocalizedStrings.getString(R.string.passengerInformation_selectPassenger_title))
    }

    @OnClick(R.id.activity_passenger_info_prm_button_save_and_add_another_passenger)
    fun onClickSaveAndAddAnotherPassengerButton() {
        presenter.onConfirmPrm()
    }

    @OnClick(R.id.activity_passenger_info_prm_button_save_and_continue)
    fun onClickSaveAndContinueButton() {
        presenter.onSavePrm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The toolbar and terms link are set up, then the presenter initialises the passengers;
        // selectionAdapter is lazy, so it is created on first use either here or in a presenter
        // callback.
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupTermsMessage()
        presenter.initPrmPassengers()

        with(recyclerViewPassengers) {
            adapter = selectionAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ShareInfoSpaceDecoration(R.dimen.space_x_small))
        }

        // -1 is the RadioGroup id for no selection and maps to a null ssrCode. Any change reports
        // whether something is selected and hides the service point error message.
        radioGroupNeed.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                -1 -> prmData.ssrCode = null
                radioButtonToPlane.id -> prmData.ssrCode = WheelChairSsrCode.WCHR
                radioButtonToPlanesGate.id -> prmData.ssrCode = WheelChairSsrCode.WCHS
                radioButtonToPlanesSeat.id -> prmData.ssrCode = WheelChairSsrCode.WCHC
            }
            presenter.setPrmSelected(checkedId != -1)
            setPrmOptionsVisible(false)
        }

        // Both user taps and programmatic changes from setPrmSelectedFlag reach the presenter
        // here.
        checkBoxAcceptance.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPrmFlag(isChecked)
        }
    }

    /**
     * A null segmentId is passed to the presenter unchanged.
     */
    override fun onSegmentSelectionChanged(segmentId: String?, selected: Boolean) {
        presenter.onSegmentToggled(segmentId, selected)
    }

    /**
     * Always sets RESULT_OK with passengerList (possibly null), always finishes and always returns
     * true.
     */
    override fun savePrmSelection(): Boolean {
        Intent().run {
            putExtra(KEY_PRM_SELECTION_RESULT, passengerList)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
        return true
    }

    /**
     * Build option text with main text title and sub text
     *
     * @param mainText first title of the option
     * @param subText sub title of the option after new line
     * @return SpannableString output of the builder consist of main text and sub text
     */
    private fun buildOptionText(mainText: String, subText: String): SpannableString {
        // The main text ends with a newline, so the sub text starts on a second line, each in its
        // own text style.
        return TextSpans.concatStyled(radioGroupNeed.context,
                mainText.withNewline() to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                subText to R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey800)
    }

    /**
     * setup terms message
     * set terms message with a styled terms link part
     * clicking the terms link part notifies the presenter
     */
    private fun setupTermsMessage() {
        // set terms message
        val linkText = LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_termsLink_message)
        // The link text is fetched again as the format argument, so the message contains the same
        // words that setLinks styles and makes clickable; a tap calls presenter.openHelp.
        val termsMessage = LocalizedStrings.getString(
                R.string.passengerInformation_ssrrequest_terms_message,
                LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_termsLink_message))

        // set link style, font RobotoBold
        val linkSpan = linkText to
                R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase

        // set terms message spannable : linkSpan
        val message = arrayOf<CharSequence>(TextSpans.concatStyled(this, linkSpan))

        // set clickable link spannable. Click action of link text
        TextSpans.setLinks(termsMessage, textViewTermsMessage, message) { presenter.openHelp() }
    }

    /**
     * The keys are private, so extras are written only through createNavigationEvent and the
     * result is read only through getSelectionResult.
     */
    companion object {

        private val KEY_PASSENGER_LIST = "KEY_PASSENGER_LIST"
        private val KEY_PRM_SELECTION_RESULT = "KEY_PRM_SELECTION_RESULT"

        private val KEY_DEPARTURE_FLIGHT_PRM_AVAILABLE = "KEY_DEPARTURE_FLIGHT_PRM_AVAILABLE"
        private val KEY_RETURN_FLIGHT_PRM_AVAILABLE = "KEY_RETURN_FLIGHT_PRM_AVAILABLE"

        /**
         * For example, passing a list with two passengers, true and false offers selection on the
         * departure flight only.
         */
        fun createNavigationEvent(passengerList: ArrayList<PassengerInfoItemDetailModel>, departJourneyPrm: Boolean, returnJourneyPrm: Boolean) =
                ActivityNavigationEvent(PassengerInfoPRMActivity::class.java,
                        Bundle().apply {
                            putParcelableArrayList(KEY_PASSENGER_LIST, passengerList)
                            putBoolean(KEY_DEPARTURE_FLIGHT_PRM_AVAILABLE, departJourneyPrm)
                            putBoolean(KEY_RETURN_FLIGHT_PRM_AVAILABLE, returnJourneyPrm)
                        })

        /**
         * Returns null when the result intent lacks the extra.
         */
        fun getSelectionResult(data: Intent) = data.getParcelableArrayListExtra<PassengerInfoItemDetailModel>(KEY_PRM_SELECTION_RESULT)
    }
}
