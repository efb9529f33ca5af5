/*
 * Binds one passenger row that has an adult checkbox and optional infant and extra-seat boxes, and
 * keeps the three boxes in step. Ticking the infant or baggage box only sets the adult box. The
 * adult box's listener then runs onCheckedChanged, which writes the state into the model, syncs
 * the other two boxes and fires the optional callback. bindModel must run before any box changes,
 * because the handlers use the lateinit model.
 */
package app.weldetec

import android.view.ViewGroup
import android.widget.CompoundButton
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.renbefen.pegasus.R
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils
import app.flow2.bindViewHolderView
import app.extensions.applyPadding
import app.extensions.setVisibility
import checkin.PassengerSelectionItemModel

class VelriRoViewHolder(
    parent: ViewGroup,
    private val onItemCheckChange: (() -> Unit)?,
) :
    DisposingViewHolder(parent, R.layout.list_item_separate_passenger) {

    /**
     * bindModel sets this before it touches any checkbox, so handler calls fired during binding
     * update the new model and not the previous one.
     */
    private lateinit var model: PassengerSelectionItemModel

    private val checkBoxAdult: PGSCheckBox by bindViewHolderView(R.id.list_item_separate_passenger_checkbox_adult)
    private val checkBoxInfant: PGSCheckBox by bindViewHolderView(R.id.list_item_separate_passenger_checkbox_infant)
    private val checkBoxCabinBaggage: PGSCheckBox by
        bindViewHolderView(R.id.list_item_separate_passenger_checkbox_cabin_baggage)

    /**
     * The listeners are kept as fields so that onCheckedChanged can detach and then reattach these
     * same instances.
     */
    private val adultCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onAdultCheckChanged(button, isChecked)
    }
    private val infantCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onInfantChecked(button, isChecked)
    }
    private val cabinBaggageCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onCabinBaggageChecked(button, isChecked)
    }

    /**
     * Because the listeners are attached here, changes that bindModel makes in code also reach the
     * handlers.
     */
    init {
        checkBoxAdult.setOnCheckedChangeListener(adultCheckListener)
        checkBoxInfant.setOnCheckedChangeListener(infantCheckListener)
        checkBoxCabinBaggage.setOnCheckedChangeListener(cabinBaggageCheckListener)
    }

    fun bindModel(model: PassengerSelectionItemModel) {
        this.model = model
        // model.padding is a dimension resource applied as the row's padding (a height would hide the row).
        val marginPadding = ResourceUtils.getDimensionPixelOffset(model.padding)
        itemView.applyPadding(marginPadding)
        val passengerModel = model.passenger

        // The adult listener is already attached, so this fires onCheckedChanged when the box
        // differs from model.selected. That also sets infantSelected and calls onItemCheckChange.
        checkBoxAdult.isChecked = model.selected
        checkBoxAdult.text = passengerModel.name

        with(passengerModel) {
            // The infant box shows only when the passenger has an infant, and its text is the
            // infant's name.
            if (passengerModel.infantPassenger != null) {
                checkBoxAdult.isChecked = model.selected
                checkBoxInfant.setVisibility(true)
                checkBoxInfant.text = infantPassenger?.name.orEmpty()
            } else {
                checkBoxInfant.setVisibility(false)
            }
            // The extra-seat box shows only when there is an extra-seat passenger, and its text is
            // that passenger's name.
            if (passengerModel.extraSeatPassenger != null) {
                checkBoxAdult.isChecked = model.selected
                checkBoxCabinBaggage.setVisibility(true)
                checkBoxCabinBaggage.text = extraSeatPassenger?.name.orEmpty()
            } else {
                checkBoxCabinBaggage.setVisibility(false)
            }
            // The holder is marked not recyclable on every bind, so RecyclerView keeps it out of
            // its reuse pool.
            this@VelriRoViewHolder.setIsRecyclable(false)
        }
    }

    private fun onAdultCheckChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        onCheckedChanged(isChecked)
    }

    /**
     * For example, ticking the infant box sets the adult box to true. The adult listener calls
     * onCheckedChanged(true), which also ticks the baggage box, so all three end up checked.
     */
    private fun onInfantChecked(compoundButton: CompoundButton, isChecked: Boolean) {
        checkBoxAdult.isChecked = isChecked
    }

    private fun onCabinBaggageChecked(compoundButton: CompoundButton, isChecked: Boolean) {
        checkBoxAdult.isChecked = isChecked
    }

    /**
     * Writes isChecked into both selected and infantSelected, even when the row has no infant. It
     * never changes the adult box itself, so a direct call leaves that box as it was.
     */
    fun onCheckedChanged(isChecked: Boolean) {
        model.selected = isChecked
        model.infantSelected = isChecked

        // Detach the listeners so syncing the linked boxes does not re-check the adult box.
        checkBoxInfant.setOnCheckedChangeListener(null)
        checkBoxCabinBaggage.setOnCheckedChangeListener(null)

        checkBoxInfant.isChecked = isChecked
        checkBoxCabinBaggage.isChecked = isChecked

        checkBoxInfant.setOnCheckedChangeListener(infantCheckListener)
        checkBoxCabinBaggage.setOnCheckedChangeListener(cabinBaggageCheckListener)

        // The callback runs after the model is updated, so a VelriRoAdapter query made from it
        // sees the new selection.
        onItemCheckChange?.invoke()
    }
}
