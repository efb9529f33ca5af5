package passengerinfo

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.booking.prm.PassengerInfoCallback
import app.contact.BookingBaseView
import app.contact.BookingView
import app.contact.ContactInfoItemDetailModel
import app.contact.ContactInfoView
import app.contact.PassengerFormListener
import app.contact.PassengerInfoItem
import app.contact.PassengerInfoItemDetailModel
import app.contact.PassengerInfoItemDetailView
import app.contact.RemovableItemListener
import app.model3.Country
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.expandableview.PassengerInfoItemView

/**
 * Builds and keeps the passenger info screen's forms: one expandable card a passenger or contact
 * item, in the order of the model. The contact card holds the contact form and each passenger's
 * card the passenger's form, whose calls go to navigationDisplaySource; the cards report taps to
 * listener.
 */
class PassengerInfoController(
    private val displaySource: BookingView,
    private val navigationDisplaySource: BookingBaseView,
    private val fragment: Fragment,
    private val callback: PassengerInfoCallback,
    private val listener: RemovableItemListener,
) {
    private val itemViews = ArrayList<PassengerInfoItemView>()

    /** Replaces the cards in the layout by one for each item. */
    fun populateItems(layout: LinearLayout, items: ArrayList<PassengerInfoItem>) {
        clearAll()
        val context = fragment.requireContext()
        items.forEach { item ->
            val itemView = PassengerInfoItemView(context, model = item)
            itemView.setListener(listener)
            if (item is ContactInfoItemDetailModel) {
                val form = ContactInfoView(context, model = item)
                form.setListener(navigationDisplaySource)
                // The contact form's validity, reported as the fields change, takes its fields
                // into the contact's model.
                form.initPresenter(object : PassengerFormListener {
                    override fun onNameValidChanged(valid: Boolean) {
                        form.refresh()
                        item.valid = valid
                        navigationDisplaySource.showModel(item)
                    }

                    override fun onHesValidChanged(valid: Boolean) = Unit
                })
                itemView.expandableView.setExpandableView(form)
            } else if (item is PassengerInfoItemDetailModel) {
                val form = PassengerInfoItemDetailView(context, item, navigationDisplaySource)
                itemView.expandableView.setExpandableView(form)
            }
            itemViews.add(itemView)
            layout.addView(itemView)
        }
    }

    /** The card at the index takes the focus: it opens and the others close. */
    fun onItemFocused(index: Int) {
        itemViews.forEachIndexed { i, view -> if (i == index) view.setExpanded(true, false) else view.collapse(false) }
    }

    /** A card is ready once it is shown and enabled. */
    fun isItemReady(index: Int): Boolean = itemViews.getOrNull(index)?.let { it.isShown() && it.model.enabled } ?: false

    /** While the amount bar is shown the layout's cards can be edited; without it they are locked. */
    fun setAmountVisible(layout: LinearLayout, visible: Boolean) {
        itemViews.filter { it.parent == layout }.forEach { it.setItemEnabled(visible && it.model.enabled) }
    }

    /**
     * Binds every card to its item again, a card being open to the user once it is open or every
     * card above it is valid (an open card counts as shown), and confirms the forms when all are
     * valid.
     */
    fun refreshItems() {
        itemViews.forEachIndexed { i, view ->
            view.model.enabled = view.model.expanded || itemViews.take(i).all { it.model.valid }
            view.model.shown = view.model.shown || view.model.expanded
            (view.expandableView.expandableView as? PassengerInfoItemDetailView)?.run { showPickedApis(); showResponsibleAdult(itemViews.map { it.model }) }
            view.bindModel(view.model)
            view.setValid(view.model.valid)
        }
        if (itemViews.isNotEmpty() && itemViews.all { it.model.valid }) callback.onConfirm()
    }

    /** Each card's form takes its fields into its item and tells whether they are valid. */
    fun validateItems() {
        itemViews.forEach { view ->
            view.getExpandableView()?.refresh()
            view.model.valid = view.validate(false)
        }
    }

    /** Each form takes the page's starting country; the contact's phone its country code, unless it holds one. */
    fun setCountry(country: Country) = itemViews.forEach { it.getExpandableView()?.setCountry2(country) }

    /** The contact form takes the country picked for the phone that asked for it (its own or a receiver's). */
    fun onPhoneCountryPicked(country: Country) =
        itemViews.forEach { (it.expandableView.expandableView as? ContactInfoView)?.onCountryChanged(country) }

    /** The card's form shows why it is not valid, each field's message. */
    fun showErrors(index: Int) {
        itemViews.getOrNull(index)?.validate(true)
    }

    fun clearAll() {
        itemViews.forEach { (it.parent as? LinearLayout)?.removeView(it) }
        itemViews.clear()
    }
}
