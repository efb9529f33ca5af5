/*
 * Runs a bottom-sheet dialog in which the user sets how many adults, children, infants and, when
 * the model allows it, soldiers travel. The selection model comes from the fragment arguments.
 * setUpViews binds one PassengerCountView per type, with limits read from integer resources, and
 * each view reports taps back through the PassengerTypeListener methods, which change the model's
 * counts. The okay button runs a fixed chain of checks on the model; if all pass, it hands the
 * count to the parent fragment's PassengerCountCallback and closes. The count and any error text
 * are carried across recreation in the saved-instance bundle.
 */
package com.lorberix.mea.pegasus.ui.booking.search.passengerselection

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.core.dialog.BaseBottomDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.ConfigPreferences
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import app.localization.localized
import animation.setVisible
import kotlin.properties.ReadOnlyProperty
import app.remoteconfig.RemoteConfig2
import app.model3.PassengerCount
import app.extensions.setVisibility
import app.passenger.PassengerCountCallback
import app.passenger.PassengerCountUIModel
import app.passenger.PassengerSelectionUIModel
import passenger.selection.PassengerType
import app.passenger.PassengerTypeListener

class PassengerSelectionDialogFragment : BaseBottomDialogFragment(), PassengerTypeListener {

    companion object {
        /**
         * Bundle keys: KEY_MODEL is used for the arguments, and the other two for the state
         * written in onSaveInstanceState and read back in onViewStateRestored.
         */
        private const val KEY_MODEL = "KEY_MODEL"
        private const val KEY_PASSENGER_COUNT = "KEY_PASSENGER_COUNT"
        private const val KEY_ERROR_MESSAGE = "KEY_ERROR_MESSAGE"
    }

    // Read from the fragment arguments; a missing model fails on first access
    val model: PassengerSelectionUIModel by ReadOnlyProperty<Fragment, PassengerSelectionUIModel> { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_MODEL) as PassengerSelectionUIModel
    }

    /**
     * Set from the parent fragment in onAttach and cleared in onDetach. onOkayClick calls it
     * through ?., so a click after detach reports nothing.
     */
    private var listener: PassengerCountCallback? = null

    /**
     * Upper limit that onOkayClick passes to fitsWithin; it stays 0 until setUpViews reads the
     * resource.
     */
    private var maxPassengerCount = 0
    /**
     * Text of the last failed check, where empty means the selection passed. It is saved and
     * restored with the instance state so a shown error survives recreation.
     */
    private var errorMessage: String = ""

    @BindView(R.id.pgs_passenger_selection_view_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.pgs_passenger_selection_view_error)
    lateinit var textViewError: PGSTextView

    @BindView(R.id.pgs_passenger_selection_count_view_adult)
    lateinit var countViewAdult: PassengerCountView

    @BindView(R.id.pgs_passenger_selection_count_view_child)
    lateinit var countViewChild: PassengerCountView

    @BindView(R.id.pgs_passenger_selection_count_view_infant)
    lateinit var countViewInfant: PassengerCountView

    @BindView(R.id.pgs_passenger_selection_count_view_soldier)
    lateinit var countViewSoldier: PassengerCountView

    @BindView(R.id.pgs_passenger_selection_text_view_group_pnr_message)
    lateinit var groupPnrMessage: PGSTextView

    @BindView(R.id.pgs_passenger_selection_button_okay)
    lateinit var buttonOkay: PGSButton

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The hard cast requires this dialog to be shown as a child of a fragment implementing
        // PassengerCountCallback; any other parent, or none, makes the cast throw at attach time.
        listener = parentFragment as PassengerCountCallback
    }

    override fun onDetach() {
        // Dropping the reference keeps the dialog from holding on to the parent after it is
        // detached.
        listener = null
        super.onDetach()
    }

    override fun getLayoutResId() = R.layout.fragment_dialog_passenger_selection

    /**
     * Adds to the chosen type's count. For an adult at 20 the step is 10, giving 30; at 19 the
     * step is 1, giving 20. Soldiers always move by one.
     */
    override fun onPassengerTypeSelected(passengerType: PassengerType) {
        // Above 20 passengers (soldiers excepted) the count moves in steps of 10
        model.updateCount(
            passengerType = passengerType,
            operation = Int::plus,
            value = if (passengerType != PassengerType.SOLDIER
                && model.getCountFor(passengerType) >= 20
            ) 10 else 1
        )
    }

    /**
     * Uses updateCount's default amount, so unlike onPassengerTypeSelected the step here does not
     * grow at 20 or above.
     */
    override fun onPassengerIncrement(passengerType: PassengerType) {
        model.updateCount(
            passengerType = passengerType,
            operation = Int::plus
        )
    }

    /**
     * Mirrors the large step of onPassengerTypeSelected, but only strictly above 20. From 30 a
     * child drops to 20, and from 20 it drops by one to 19.
     */
    override fun onPassengerDecrement(passengerType: PassengerType) {
        model.updateCount(
            passengerType = passengerType,
            operation = Int::minus,
            value = if (passengerType != PassengerType.SOLDIER
                && model.getCountFor(passengerType) > 20
            ) 10 else 1
        )
    }

    /**
     * Subtracts updateCount's default amount; it is the same call as onPassengerIncrement with the
     * operation reversed.
     */
    override fun onPassengerReset(passengerType: PassengerType) {
        model.updateCount(
            passengerType = passengerType,
            operation = Int::minus
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
    }

    private fun setUpViews() {
        // Renders the group reservation hint for the count the dialog opens with.
        onDismiss()

        textViewTitle.text = R.string.searchFlights_passengerInformation_title.localized()
        buttonOkay.text = R.string.general_ok_button.localized()

        // Read here so onOkayClick can compare the chosen total against it.
        maxPassengerCount = ResourceUtils.getInteger(R.integer.booking_max_passenger_count)

        // When soldiers are available, the adult minimum comes from a separate resource.
        setupAdultCounter(
            ResourceUtils.getInteger(
                if (model.soldierAvailable)
                    R.integer.booking_min_adult_count_with_soldier
                else
                    R.integer.booking_min_adult_count
            )
        )

        setupChildCounter()
        setupInfantCounter()
        setupSoldierCounter()
    }

    /**
     * Each setup function builds a PassengerCountUIModel from the model's current count and
     * resource limits, binds it, and registers this fragment for the view's taps. With group PNR
     * enabled the adult cap becomes 99 instead of the resource value.
     */
    fun setupAdultCounter(minAdultCount: Int) {
        val adultModel = PassengerCountUIModel(
            passengerType = PassengerType.ADULT,
            title = R.string.searchFlights_adultInfo_label.localized(),
            minCount = minAdultCount,
            maxCount = if (ConfigPreferences.isGroupPnrEnabled) 99 else ResourceUtils.getInteger(R.integer.booking_max_adult_count),
            currentCount = model.passengerCount.adultCount
        )
        countViewAdult.bindModel(adultModel)

        countViewAdult.setListener(this)
    }

    /**
     * Follows the adult pattern and adds an interval label; its minimum does not depend on soldier
     * availability.
     */
    fun setupChildCounter() {
        val childModel = PassengerCountUIModel(
            passengerType = PassengerType.CHILD,
            title = R.string.searchFlights_childInfo_label.localized(),
            minCount = ResourceUtils.getInteger(R.integer.booking_min_child_count),
            maxCount = if (ConfigPreferences.isGroupPnrEnabled) 99 else ResourceUtils.getInteger(R.integer.booking_max_child_count),
            currentCount = model.passengerCount.childCount,
            interval = R.string.searchFlights_childInterval_label.localized()
        )
        countViewChild.bindModel(childModel)

        countViewChild.setListener(this)
    }

    /**
     * Infant limits follow the same 99-or-resource rule. Whether the infants fit the adults is
     * only checked on okay, by hasEnoughAdults.
     */
    fun setupInfantCounter() {
        val infantModel = PassengerCountUIModel(
            passengerType = PassengerType.INFANT,
            title = R.string.searchFlights_infantInfo_label.localized(),
            minCount = ResourceUtils.getInteger(R.integer.booking_min_infant_count),
            maxCount = if (ConfigPreferences.isGroupPnrEnabled) 99 else ResourceUtils.getInteger(R.integer.booking_max_infant_count),
            currentCount = model.passengerCount.infantCount,
            interval = R.string.searchFlights_infantInterval_label.localized()
        )
        countViewInfant.bindModel(infantModel)

        countViewInfant.setListener(this)
    }

    /**
     * The soldier view is bound and wired only when soldiers are available, but its visibility is
     * set in both cases, so it is hidden otherwise. Its maximum ignores the group PNR setting.
     */
    fun setupSoldierCounter() {
        if (model.soldierAvailable) {
            countViewSoldier.bindModel(
                PassengerCountUIModel(
                    passengerType = PassengerType.SOLDIER,
                    title = R.string.searchFlights_soldierInfo_label.localized(),
                    minCount = ResourceUtils.getInteger(R.integer.booking_min_soldier_count),
                    maxCount = ResourceUtils.getInteger(R.integer.booking_max_soldier_count),
                    currentCount = model.passengerCount.soldierCount
                )
            )
            countViewSoldier.setListener(this)
        }
        countViewSoldier.setVisibility(model.soldierAvailable)
    }

    // Shows the group reservation hint once the paying passenger count reaches the group minimum
    override fun onDismiss() {
        val paxCount = model.passengerCount.getPayingCount()
        // For example, with a minimum of 10 and an instant limit of 20: 9 paying passengers hide
        // the hint, 15 take the first branch, and 25 take the second.
        if (paxCount >= RemoteConfig2.groupMinCount) {
            groupPnrMessage.setVisible(true)
            if (paxCount <= RemoteConfig2.groupRezvInstantPaxLimit) {
                // Each pair names a substring to draw in bold. The number and label are the same
                // values passed as format arguments below, so the bold spans fall on the inserted
                // text. The number shown is one below the group minimum.
                val keyToStyles = arrayOf(
                    "${RemoteConfig2.groupMinCount - 1}" to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase,
                    R.string.general_groupReservation_label.localized() to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
                )
                groupPnrMessage.text = TextSpans.styleSubstrings(
                    context = requireContext(),
                    mainText = R.string.searchFlights_groupReservationBookingFlowDirection_native_message.localized(
                        RemoteConfig2.groupMinCount - 1,
                        R.string.general_groupReservation_label.localized()
                    ),
                    mainTextStyle = R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                    styleSpans = *keyToStyles
                )
            } else {
                // Above the instant limit, the same message is built with the limit itself and the
                // request form label instead.
                val keyToStyles = arrayOf(
                    "${RemoteConfig2.groupRezvInstantPaxLimit}" to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase,
                    R.string.general_groupReservationRequestForm_label.localized() to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
                )
                groupPnrMessage.text = TextSpans.styleSubstrings(
                    context = requireContext(),
                    mainText = R.string.searchFlights_groupReservationBookingFlowDirection_native_message.localized(
                        RemoteConfig2.groupRezvInstantPaxLimit,
                        R.string.general_groupReservationRequestForm_label.localized()
                    ),
                    mainTextStyle = R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                    styleSpans = *keyToStyles
                )
            }
        } else {
            // Hides the hint so that a smaller count clears any earlier message.
            groupPnrMessage.setVisible(false)
        }
    }

    @OnClick(R.id.pgs_passenger_selection_image_view_close)
    fun onDismissClick() {
        // Closes without calling the listener, so the parent keeps its previous count.
        dismiss()
    }

    @OnClick(R.id.pgs_passenger_selection_button_okay)
    fun onOkayClick() {
        // The checks run in order and the first failure wins. For example, with soldiers off and
        // group PNR off, a total over the maximum reports the maximum message even if the infant
        // check would also fail. The maximum check is skipped when group PNR is enabled, and the
        // first two checks apply only when soldiers are available.
        errorMessage =
            if (model.soldierAvailable && !model.hasAdultOrSoldier())
                R.string.searchFlights_minPassenger_message.localized()
            else if (model.soldierAvailable && !model.canRemovePassenger())
                R.string.searchFlights_adultRequired_message.localized()
            else if (!model.fitsWithin(maxPassengerCount) && !ConfigPreferences.isGroupPnrEnabled)
                R.string.searchFlights_maxPassenger_message.localized()
            else if (!model.hasEnoughAdults())
                R.string.searchFlights_infant_message.localized()
            else
                ""

        if (errorMessage.isEmpty()) {
            // The parent receives the count before dismiss, and the error text is hidden in case
            // an earlier attempt showed one.
            listener?.onPassengerCountChanged(model.passengerCount)
            dismiss()
            textViewError.setVisible(false)
        } else {
            textViewError.text = errorMessage
            textViewError.setVisible(true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // Only the count and error are stored; the rest of the model is read again from the
            // arguments.
            putParcelable(KEY_PASSENGER_COUNT, model.passengerCount)
            putString(KEY_ERROR_MESSAGE, errorMessage)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // Writes the saved count back into the model, replacing the one from the arguments;
            // the cast expects what onSaveInstanceState stored.
            model.passengerCount = it.getParcelable<Parcelable>(KEY_PASSENGER_COUNT) as PassengerCount
            errorMessage = it.getString(KEY_ERROR_MESSAGE) ?: ""
        }
        // The error is shown again only when the saved text is not empty; otherwise the error view
        // keeps its current state.
        if (errorMessage.isNotEmpty()) {
            textViewError.text = errorMessage
            textViewError.setVisible(true)
        }
    }

}
