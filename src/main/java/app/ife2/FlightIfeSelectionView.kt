/*
 * Shows one flight as a card with its port names, a price line and an expandable list of
 * passengers whose IFE selection can be toggled. setItemModel must be called first: it stores the
 * model that every later update reads, fills the views and the adapter, then lays the bundle,
 * not-available and disabled states over the normal labels. Row clicks and whole-card expansion
 * both go through onPassengerSelectionChanged, which changes a passenger's isSelected in the model
 * list, refreshes the header and price labels and reports the change to the listener. The expand
 * arrow follows the expandable view's own collapse and expand callbacks.
 */
package app.ife2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import animation.getDimensionValue
import animation.getStringRes
import animation.getTranslatedText
import animation.setViewEnabled
import animation.setVisible
import app.flow2.bindView
import app.model3.FareAmount
import app.model3.TranslatableString
import app.model3.multiply2
import app.util4.BooleanUtils
import app.util4.isPositive
import app.util4.orZero
import com.lorberix.mea.android.ui.views.MTSExpandableView.ExpandableViewListener
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

class FlightIfeSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), ExpandableViewListener {

    /**
     * The whole header row; a click anywhere in it toggles expansion, and it is disabled together
     * with the card when the model is disabled.
     */
    private val layoutClickConsumer: LinearLayout by bindView(R.id.layout_ife_selection_item_clickable_layout)
    private val frameLayoutFlight: FrameLayout by bindView(R.id.layout_ife_selection_item_frame_layout_flight)
    private val textViewFlightDeparturePortName: PGSTextView by bindView(R.id.layout_ife_selection_item__textview_departure_flight_label)
    private val textViewFlightArrivalPortName: PGSTextView by bindView(R.id.layout_ife_selection_item_textview_arrival_flight_label)
    private val textViewPricePerPerson: PGSTextView by bindView(R.id.layout_ife_selection_item_textview_flight_price_per_person)
    private val textViewPerPersonLabel: PGSTextView by bindView(R.id.layout_ife_selection_item_textview_per_person_label)
    private val expandableViewIFE: PGSExpandableView by bindView(R.id.layout_ife_expandableview_selection_item)
    private val imageViewIfePassengerAddClear: PGSImageView by bindView(R.id.ife_passenger_imageview_add_clear)


    private val layoutIfeExpandableViewHeader: LinearLayout by bindView(R.id.layout_ife_expandableview_header_layout_container)
    private val textViewIFEPassengerSelectionHeader: PGSTextView by bindView(R.id.layout_ife_expandableview_header_textview_flight_explanation_label)
    private val imageViewIFEExpandArrow: PGSImageView by bindView(R.id.layout_ife_expandableview_header_imageview_arrow)

    private val recyclerViewIFEPassengerList: PGSRecyclerView by bindView(R.id.ife_passenger_list_recyclerview)
    private val textViewNotAvailableInfo: PGSTextView by bindView(R.id.layout_ife_textview_not_availabile_info)

    /**
     * Gets back a row position on click; that position indexes itemModel.passengerList, the list
     * handed to the adapter in setItemModel.
     */
    private val passengerAdapter: IfePassengerAdapter = IfePassengerAdapter(this::onPassengerItemClick)

    /**
     * Null until setItemModel runs; every update reads it through safe calls, so before then
     * counts fall back to zero and texts to empty or null.
     */
    private var itemModel: IfeFlightItemModel? = null

    private var listener: IfeSelectionListener? = null

    private var expanded = false

    init {
        // Fills the parent's width and wraps the inflated card's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.layout_ife_selection_item, this)
        cardElevation = getDimensionValue(R.dimen.elevation_default).toFloat()
        expanded = false
        expandableViewIFE.addExpandListener(this)
        recyclerViewIFEPassengerList.apply {
            adapter = passengerAdapter
            layoutManager = LinearLayoutManager(context)
        }

        layoutClickConsumer
            .setOnClickListener { toggleExpansion(it) }
    }

    /**
     * Reads the expandable view's actual state rather than a stored flag, so a click on an open
     * card collapses it and, through setExpanded, deselects every passenger.
     */
    private fun toggleExpansion(view: View) {
        setExpanded(!expandableViewIFE.isExpanded())
    }

    private fun onPassengerItemClick(position: Int) {
        onPassengerSelectionChanged(position)

    }

    /**
     * Counts only passengers that are selected and not disabled; for example, three such
     * passengers give count 3 and the amount from multiply2(3), formatted and followed by the
     * currency code. With no model or no matches, the no-passenger text is shown.
     */
    private fun updateSelectionHeader() {
        val count: Int = itemModel?.passengerList?.count { it.isSelected && it.isDisabled.not() }.orZero()
        val amount: FareAmount? = itemModel?.amount

        if (count == 0) {
            textViewIFEPassengerSelectionHeader.setText(getStringRes(R.string.ife_screen_noPassengerSelected_label))
        } else {
            val amountStr: String = amount?.multiply2(count)?.formatSelected().orEmpty()
            val currencyCode: String = amount?.currencyCode.orEmpty()

            textViewIFEPassengerSelectionHeader.setText(
                getStringRes(R.string.ife_screen_passengerAndPriceInformation_label, count, amountStr, currencyCode)
            )
        }
    }

    private fun setHeaderVisible(visible: Boolean) {
        layoutIfeExpandableViewHeader.setVisible(visible)
    }

    /**
     * With at least one active selection and ifeRequired false, the price shows amount times that
     * count under the total-per-flight caption. Otherwise it shows the single amount under the
     * per-person caption, which also covers a null model, leaving the price text null.
     */
    private fun updatePriceLabels(model: IfeFlightItemModel?) {
        val passengerCount: Int = model?.passengerList?.count { it.isSelected && it.isDisabled.not() }.orZero()
        if (passengerCount.isPositive() && model != null && model.ifeRequired.not()) {
            textViewPricePerPerson.setVisible(true)
            textViewPricePerPerson.text = model.amount?.multiply2(passengerCount)?.label

            textViewPerPersonLabel.setVisible(true)
            textViewPerPersonLabel.setText(textViewPerPersonLabel.getStringRes(R.string.ssr_ife_totalFlexFarePerFlight_label))

        } else {
            textViewPerPersonLabel.setVisible(true)
            textViewPerPersonLabel.setText(textViewPerPersonLabel.getStringRes(R.string.general_perPerson_label))
            textViewPricePerPerson.setVisible(true)
            textViewPricePerPerson.text = model?.amount?.label
        }
    }

    /**
     * True only when a model exists and some passenger is selected and not disabled; isTrue turns
     * the null from a missing model into false.
     */
    val passengersWithIfe: Boolean
        get() = BooleanUtils.isTrue(itemModel?.passengerList?.any { it.isSelected && it.isDisabled.not() })

    /**
     * Registered in init, these callbacks keep the arrow in step with the panel however the change
     * was triggered.
     */
    override fun onCollapse(v: View?) {
        AnimationHelper2.animateExpandArrow(imageViewIFEExpandArrow, false)
    }

    override fun onExpand(v: View) {
        AnimationHelper2.animateExpandArrow(imageViewIFEExpandArrow, true)
    }

    /**
     * Opens the panel without animation and shows the clear icon; unlike setExpanded it changes no
     * passenger selection and does not check notAvailableMessage.
     */
    private fun resetExpansionState() {
        expandableViewIFE.expandImmediately()
        AnimationHelper2.animateExpandArrow(imageViewIFEExpandArrow, true)

        imageViewIfePassengerAddClear.setImageResource(R.drawable.ic_icon_form_cancel)
    }

    fun setItemModel(ifeFlightItemModel: IfeFlightItemModel) {
        itemModel = ifeFlightItemModel
        with(ifeFlightItemModel) {
            updateSelectionHeader()
            // Header visibility counts every selected passenger, disabled ones included, whereas
            // the header text counts only enabled selections.
            val selectedCount: Int = passengerList.count { it.isSelected }
            setHeaderVisible(selectedCount > 0)

            textViewFlightDeparturePortName.text = departurePortName
            textViewFlightArrivalPortName.text = arrivalPortName
            textViewPricePerPerson.text = amount?.label

            passengerAdapter.passengers = passengerList

            // A model that arrives with a selection opens the panel at once, without writing
            // selections back the way setExpanded(true) would.
            val anyPassengerSelected = passengerList.any { it.isSelected }
            if (anyPassengerSelected) {
                resetExpansionState()
            }

            // Replaces the plain amount set above with the count-dependent price and caption.
            updatePriceLabels(ifeFlightItemModel)

            // Runs after updatePriceLabels has made both price labels visible, so hiding them here
            // wins; it also shows the message in place of the passenger panel, and setExpanded
            // later returns early for this model.
            val notAvailableMessage: TranslatableString? = ifeFlightItemModel.notAvailableMessage
            if (notAvailableMessage != null) {
                textViewPerPersonLabel.setVisible(false)
                textViewPricePerPerson.setVisible(false)

                textViewNotAvailableInfo.text = getTranslatedText(notAvailableMessage)
                textViewNotAvailableInfo.setVisible(true)
                expandableViewIFE.setVisible(false)
                imageViewIfePassengerAddClear.setViewEnabled(false)
                frameLayoutFlight.setViewEnabled(false)
            }

            // Runs after the not-available step, so for ifeRequired models the bundle text
            // replaces the price and header texts.
            updateBundleInformation()

            // Applied last so the disabled state overrides any enabling done above, on the card
            // itself and on its three interactive children.
            setViewEnabled(!ifeFlightItemModel.disable)
            imageViewIfePassengerAddClear.isEnabled = !ifeFlightItemModel.disable
            expandableViewIFE.isEnabled = !ifeFlightItemModel.disable

            layoutClickConsumer.isEnabled = !ifeFlightItemModel.disable
        }
    }

    fun setListener(listener: IfeSelectionListener) {
        this.listener = listener
    }

    /**
     * A null toggleValue flips the passenger; a non-null value forces it, as setExpanded does.
     * Disabled passengers are skipped entirely. The listener hears every change, even a forced one
     * that leaves the value as it was, with empty strings and FareAmount() used where the model
     * lacks a field.
     */
    private fun onPassengerSelectionChanged(position: Int, toggleValue: Boolean? = null) {
        itemModel?.passengerList?.get(position)?.let { passenger ->
            if (!passenger.isDisabled) {
                passenger.isSelected = toggleValue ?: !passenger.isSelected

                updateSelectionHeader()
                updatePriceLabels(itemModel)

                listener?.onSsrSelected(
                    segmentId = itemModel?.segmentId.orEmpty(),
                    passenger = passenger,
                    ssrCode = itemModel?.ssrCode.orEmpty(),
                    amount = itemModel?.amount ?: FareAmount()
                )
            }
        }
    }

    /**
     * Only for ifeRequired models: puts the bundle text in the price label, opens the panel, hides
     * the add/clear icon and disables the list. The header then counts every non-infant passenger,
     * whether selected or not.
     */
    private fun updateBundleInformation() {
        if (BooleanUtils.isTrue(itemModel?.ifeRequired)) {
            textViewPricePerPerson.setText(getStringRes(R.string.ife_screen_bundleInformation_label))
            textViewPerPersonLabel.setVisible(false)

            resetExpansionState()

            imageViewIfePassengerAddClear.setVisible(false)
            recyclerViewIFEPassengerList.setViewEnabled(false)

            textViewIFEPassengerSelectionHeader.setText(
                getStringRes(
                    R.string.ife_screen_passengerAndPriceInformation_free_label,
                    itemModel?.passengerList?.count { !it.isInfant }.orZero()
                )
            )
        }
    }

    /**
     * Expanding selects every passenger and collapsing deselects them all, each change reported to
     * the listener; models with a not-available message are left untouched.
     */
    fun setExpanded(selected: Boolean, initialState: Boolean = false) {
        if (itemModel?.notAvailableMessage != null) return

        if (selected) {
            expandableViewIFE.expand()
            setHeaderVisible(true)
            imageViewIfePassengerAddClear.setImageResource(R.drawable.ic_icon_form_cancel)
        } else {
            expandableViewIFE.collapse()
            setHeaderVisible(false)
            imageViewIfePassengerAddClear.setImageResource(R.drawable.ic_add)
        }

        // Apply the new state to every passenger unless only the initial state is being restored.
        if (initialState.not()) {
            itemModel?.passengerList?.forEachIndexed { index, _ ->
                onPassengerSelectionChanged(index, selected)
            }

            // Rows are redrawn once, after all passengers have changed, since
            // onPassengerSelectionChanged never notifies the adapter itself.
            passengerAdapter.notifyDataSetChanged()
        }
    }

}
