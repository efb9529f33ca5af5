/*
 * Drives the recipient card, which has name, surname, email and phone inputs and a horizontal row
 * of saved contacts. collectModel copies the inputs into the held GiftCardContactToModel and takes
 * enabled from the name field. setModel replaces that model, fills the views and reapplies the
 * enabled state. setFieldsEnabled switches all four inputs together and shows the saved-contact
 * row only when the inputs are enabled and contacts exist. Clicks handled by onClickMemberContacts
 * go to the listener, which the fragment turns into a saved-contact search.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.contact

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.BindableView
import app.checkin.share.ShareInfoSpaceDecoration
import app.extensions.setVisibility
import app.giftcard2.ContactRefreshListener
import app.giftcard2.GiftCardContactToModel
import app.model3.Country
import app.model3.MemberContact
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R
import ns.SavedContactAdapter

class GiftCardContactToViewHolder(private val view: View, val listener: ContactRefreshListener) : BindableView(view) {

    @BindView(R.id.layout_giftcard_contact_recycler_view_saved_contact)
    lateinit var recyclerViewSavedContact: PGSRecyclerView

    @BindView(R.id.layout_giftcard_contact_input_view_name)
    lateinit var inputViewName: PGSInputView

    @BindView(R.id.layout_giftcard_contact_input_view_surname)
    lateinit var inputViewSurname: PGSInputView

    @BindView(R.id.layout_giftcard_contact_input_view_email)
    lateinit var inputViewEmail: PGSInputView

    @BindView(R.id.layout_giftcard_contact_phone_view)
    lateinit var phoneNumberView: PGSPhoneNumberView

    @BindView(R.id.layout_giftcard_contact_layout_saved_contact)
    lateinit var layoutSavedContact: FrameLayout

    /**
     * setModel replaces this object, so after a model is set, collectModel writes into the
     * caller's object.
     */
    private var model = GiftCardContactToModel()

    init {
        // The row is configured once at construction, and the initial model's contact list decides
        // its first visibility; a null or empty list keeps it hidden.
        with(recyclerViewSavedContact) {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ShareInfoSpaceDecoration(R.dimen.space_small, true))
            bindMemberContacts(collectModel().memberContacts)
        }
    }

    @OnClick
    fun onClickMemberContacts() {
        listener.onRefresh()
    }

    /**
     * enabled is read back from the name field, so that input's enabled state stands for the whole
     * card.
     */
    fun collectModel() = model.apply {
        giftContactPerson.apply {
            name = inputViewName.text
            surname = inputViewSurname.text
            email = inputViewEmail.text
            phoneNumber = phoneNumberView.uiModel
        }
        enabled = inputViewName.isEnabled
    }

    fun hasPhoneNumber() = phoneNumberView.uiModel.country.phoneCode.isNullOrEmpty().not()

    fun setFieldsEnabled(enabled: Boolean) {
        // Stored in the model and then applied to every input, so a later collectModel reading the
        // name field agrees with it.
        collectModel().enabled = enabled
        inputViewName.apply { setEditable(enabled); setEnabled(enabled) }
        inputViewSurname.apply { setEditable(enabled); setEnabled(enabled) }
        phoneNumberView.apply { setEditable(enabled); setEnabled(enabled) }
        inputViewEmail.apply { setEditable(enabled); setEnabled(enabled) }

        // Errors are cleared on both enabling and disabling, so no message from an earlier
        // validation stays on screen.
        inputViewName.clearError()
        inputViewSurname.clearError()
        phoneNumberView.clearError()
        inputViewEmail.clearError()

        // Example: enabled with two saved contacts shows the row; enabled with a null or empty
        // list, or disabled with any list, hides it.
        layoutSavedContact.setVisibility(enabled && !collectModel().memberContacts.isNullOrEmpty())
    }

    fun bindContact(contact: MemberContact) {
        // The model is written before the views; a contact without a phone keeps the current
        // country by copying the number with an empty area code and number.
        collectModel().giftContactPerson.apply {
            name = contact.name.orEmpty()
            surname = contact.surname.orEmpty()
            phoneNumber = (contact.phone ?: phoneNumber.copy(areaCode = "", phoneNumber = ""))
        }
        inputViewName.setText(contact.name)
        inputViewSurname.setText(contact.surname)
        // Without a phone only the area code and number texts are cleared, so the selected country
        // stays in the view.
        contact.phone.let {
            if (it == null) {
                phoneNumberView.editTextAreaCode.clearText()
                phoneNumberView.editTextPhoneNumber.clearText()
            } else {
                phoneNumberView.uiModel = it
            }
        }
    }

    fun bindMemberContacts(memberContacts: List<MemberContact>?) {
        // A null or empty list hides the row; a non-empty list gets a new adapter that is given
        // bindContact as its callback.
        memberContacts?.let {
            if (it.isNotEmpty()) {
                recyclerViewSavedContact.adapter = SavedContactAdapter(::bindContact, it)
                layoutSavedContact.setVisibility(true)
            } else {
                layoutSavedContact.setVisibility(false)
            }
        } ?: run {
            layoutSavedContact.setVisibility(false)
        }
    }

    fun setModel(value: GiftCardContactToModel) {
        model = value
        inputViewName.setText(value.giftContactPerson.name)
        inputViewSurname.setText(value.giftContactPerson.surname)
        inputViewEmail.setText(value.giftContactPerson.email)
        phoneNumberView.uiModel = value.giftContactPerson.phoneNumber
        // setFieldsEnabled runs after this, so its row visibility is the one that stays.
        bindMemberContacts(value.memberContacts)
        setFieldsEnabled(value.enabled)
    }

    fun setCountry(country: Country) {
        // collectModel runs first so the typed area code and number are kept, and only the country
        // is swapped before the view shows it.
        collectModel().giftContactPerson.phoneNumber = collectModel().giftContactPerson.phoneNumber.copy(country = country)
        phoneNumberView.setCountryCode(country)
    }
}
