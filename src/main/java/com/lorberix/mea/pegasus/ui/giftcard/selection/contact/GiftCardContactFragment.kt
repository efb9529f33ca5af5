/*
 * Runs the gift card contact step, where a sender card and a recipient card each have their own
 * view holder and validator. The fragment passes user actions from the holders and phone views on
 * to the presenter. Those actions are country picker taps, the send-to-other toggle and the
 * saved-contact click. Both holders are written back into presenter.contactModel when the fragment
 * is hidden and before its state is saved, and showContactModel pushes that model into the holders
 * again.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.contact

import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import app.flow2.bindFragmentView
import app.giftcard2.ContactRefreshListener
import app.giftcard2.GiftCardContactFromValidator
import app.giftcard2.GiftCardContactModel
import app.giftcard2.GiftCardContactFragment2 as GiftCardContactPresenter
import app.giftcard2.GiftCardContactToValidator
import app.giftcard2.GiftCardContactView
import app.giftcard2.SendToggleListener
import app.localization.LocalizedStrings
import app.model3.Country
import app.model3.MemberContact
import app.session.SessionManager
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class GiftCardContactFragment : Hilt_GiftCardContactFragment<GiftCardContactView, GiftCardContactPresenter>(), GiftCardContactView, SendToggleListener,
    ContactRefreshListener {

    private val textViewTitle by bindFragmentView<PGSTextView>(R.id.layout_giftcard_item_title_textview_title)
    private val textViewSubtitle by bindFragmentView<PGSTextView>(R.id.layout_giftcard_item_title_textview_subtitle)

    private val cardViewContactFrom by bindFragmentView<CardView>(R.id.fragment_giftcard_contact_layout_from)

    /**
     * Lazy, so the card view is resolved on first use in onViewCreated or later rather than at
     * construction; the fragment itself is passed as the send toggle listener.
     */
    private val fromViewHolder by lazy { GiftCardContactFromViewHolder(cardViewContactFrom, this) }
    private val fromHelper by lazy { GiftCardContactFromValidator(fromViewHolder) }

    private val cardViewContactTo by bindFragmentView<CardView>(R.id.fragment_giftcard_contact_layout_to)
    private val toViewHolder by lazy { GiftCardContactToViewHolder(cardViewContactTo, this) }
    private val toHelper by lazy { GiftCardContactToValidator(toViewHolder) }

    override fun createPresenter() = GiftCardContactPresenter()

    override fun getLayoutResId() = R.layout.fragment_giftcard_contact

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textViewTitle.text = LocalizedStrings.getString(R.string.giftCard_contactInformationScreen_title)
        textViewSubtitle.text = LocalizedStrings.getString(R.string.giftCard_contactInformationScreen_message)
        // Each side opens its own country picker, so the two phone numbers can carry different
        // countries.
        fromViewHolder.phoneNumberView.countryCodeSelectionListener = { presenter.openCountryCodeFrom() }

        toViewHolder.phoneNumberView.countryCodeSelectionListener = { presenter.openCountryCodeTo() }
    }

    override fun onStart() {
        super.onStart()
        // Tells the presenter whether each side already has a phone code; for example, a sender
        // with a country and a recipient without one gives (true, false).
        presenter.loadCountriesIfNeeded(fromViewHolder.hasPhoneNumber(), toViewHolder.hasPhoneNumber())
    }

    override fun showContactModel(model: GiftCardContactModel) {
        fromViewHolder.setModel(model.contactFromModel)
        toViewHolder.setModel(model.contactToModel)
        // Repeated after filling the holders because the pushed model can change whether each
        // phone view has a country code.
        presenter.loadCountriesIfNeeded(fromViewHolder.hasPhoneNumber(), toViewHolder.hasPhoneNumber())
    }

    override fun hasValidInput(): Boolean {
        val hasValidFromInputs = fromHelper.isValid()
        // Recipient fields are only checked while they are enabled
        val hasValidToInputs = when (toViewHolder.collectModel().enabled) {
            true -> toHelper.isValid()
            else -> true
        }
        // Example: a valid sender with a disabled recipient gives true even when the recipient
        // fields are empty.
        return hasValidFromInputs && hasValidToInputs
    }

    override fun setCountryCodeFrom(data: Country) {
        fromViewHolder.setCountry(data)
    }

    override fun setCountryCodeTo(data: Country) {
        toViewHolder.setCountry(data)
    }

    override fun setMemberContact(contact: MemberContact) {
        toViewHolder.bindContact(contact)
    }

    override fun onNoViewState() {
        super.onNoViewState()
        // The sender is prefilled only when no view state was restored and a member profile is
        // present; otherwise the fields are left as they are.
        SessionManager.memberProfile?.let {
            fromViewHolder.bindMemberProfile(it)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            // Becoming visible asks the presenter to load contacts again each time.
            presenter.loadContacts()
        } else {
            // While hidden, the typed values live in the presenter's model so they can be shown
            // again through showContactModel.
            presenter.contactModel.apply {
                contactFromModel = fromViewHolder.collectModel()
                contactToModel = toViewHolder.collectModel()
            }
        }
    }

    override fun onSendToggled(checked: Boolean) {
        // Recipient fields follow the send-to-other choice: checked enables them, unchecked
        // disables them, and both clear their errors.
        toViewHolder.setFieldsEnabled(checked)
        presenter.trackSendToggle(checked)
    }

    override fun onRefresh() {
        presenter.showSavedContactSearch()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter's model is updated before super, so the current input is in place when the
        // state is saved.
        presenter.contactModel.apply {
            contactFromModel = fromViewHolder.collectModel()
            contactToModel = toViewHolder.collectModel()
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun newInstance() = GiftCardContactFragment()
    }
}
