/*
 * Runs a horizontal contact picker on the passenger-info form and keeps an external action button,
 * a result text and the listener in step with what the user picks. Taps on an item reach
 * applySelection through the adapter callback. applySelection marks the item and, based on its
 * type code, sets the button label, the button and result visibility, and which listener callback
 * fires. configure must run first, because it stores contactType and installs the layout manager
 * and adapter. Later calls add, replace or select contacts and then re-check the "more" overflow.
 * When contactType is NOT_LOGIN, the button and result visibility setters do nothing.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.obnolio

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ConstraintSide
import animation.setMargins
import animation.setPaddings
import api.dto.MemberContact
import app.cards.BindableView
import app.checkin.share.ShareInfoSpaceDecoration
import app.extensions.setVisibility
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.model3.PgsMember
import butterknife.BindView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import obnolio.LoginState
import obnolio.ObnoLioAdapter
import obnolio.ObnoLioItemModel
import obnolio.ObnoLioView

internal class ObnoLioViewHolder(private val view: View,
                                      private val buttonAction: PGSButton,
                                      private val textViewActionResult: PGSTextView,
                                      private val listener: ObnoLioView) : BindableView(view) {

    @BindView(R.id.layout_smart_contacts_linear_layout_loading)
    lateinit var linearLayoutObnoLioLoading: LinearLayout

    @BindView(R.id.layout_smart_contacts_animation_view_loading)
    lateinit var lottieAnimationObnoLio: LottieAnimationView

    @BindView(R.id.layout_smart_contacts_textview_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.layout_smart_contacts_recyclerview)
    lateinit var recyclerViewContacts: PGSRecyclerView

    @BindView(R.id.layout_smart_contacts_layout_more)
    lateinit var layoutMore: FrameLayout

    @BindView(R.id.layout_smart_contacts_imageview_more)
    lateinit var imageViewMore: PGSImageView

    /**
     * Built in init with a callback that sends every item tap to applySelection.
     */
    private val contactsAdapter: ObnoLioAdapter
    /**
     * Stays null until configure runs. Null is not NOT_LOGIN, so the visibility setters still act
     * before configure.
     */
    private var contactType: LoginState? = null

    init {
        contactsAdapter = ObnoLioAdapter { obnoLio ->
            applySelection(obnoLio)
        }
        // isSaveButtonVisible is true only while the button shows the "save" label set by type 0.
        // After a type 2 selection it is false.
        buttonAction.setOnClickListener {
            listener.setAddButtonVisible(isSaveButtonVisible)
        }
    }

    /**
     * Chooses the saved or the updated message. setResultVisible(true) then hides the button and
     * reports false to the listener, unless the user is NOT_LOGIN.
     */
    fun showSuccessMessage(willBeNewSaved: Boolean) {
        if (willBeNewSaved)
            setResultText(LocalizedStrings.getString(R.string.passengerInformation_savedToSmartDirectory_message))
        else
            setResultText(LocalizedStrings.getString(R.string.passengerInformation_updateSmartDirectory_message))

        setResultVisible(true)

    }

    private fun updateMoreButtonVisibility() = with(contactsAdapter) {
        // With 3 or more contacts, reserves right padding of indicator_item_size and shows the
        // more layout. With 0 to 2 contacts, the padding goes back to 0 and the layout is hidden.
        if (contacts.size >= 3) {
            recyclerViewContacts.setPaddings(ResourceUtils.getDimensionPixelSize(R.dimen.indicator_item_size), ConstraintSide.RIGHT)
            layoutMore.setVisibility(true)
        } else {
            recyclerViewContacts.setPaddings(0, ConstraintSide.RIGHT)
            layoutMore.setVisibility(false)
        }
    }

    fun setResultText(text: String) {
        textViewActionResult.text = text
    }

    fun setResultVisible(isVisible: Boolean) {
        // For logged-out users the result text is never shown or hidden here.
        if (contactType == LoginState.NOT_LOGIN) {
            return
        }

        textViewActionResult.setVisibility(isVisible)
        // Showing the result hides the button. Hiding the result leaves the button as it was.
        if (isVisible) {
            buttonAction.setVisibility(false)
            listener.setVisible(false)
        }
    }

    fun setActionButtonText(text: String) {
        buttonAction.text = text
    }

    fun setActionButtonVisible(isVisible: Boolean) {
        if (contactType == LoginState.NOT_LOGIN) {
            return
        }

        buttonAction.setVisibility(isVisible)
        // Showing the button hides the result text. The listener's visibility always mirrors
        // isVisible.
        if (isVisible) {
            textViewActionResult.setVisibility(false)
        }
        listener.setVisible(isVisible)
    }

    private fun applySelection(model: ObnoLioItemModel) {
        contactsAdapter.selectItem(model)

        // Type 0 shows the save button, type 1 hides both and resets, and type 2 hides the button
        // but preloads the update label and message. Any other type only marks the item as
        // selected.
        when (model.type) {
            0 -> {
                setActionButtonText(LocalizedStrings.getString(R.string.passengerInformation_saveToSmartDirectory_button))
                setActionButtonVisible(true)
                setResultText(LocalizedStrings.getString(R.string.passengerInformation_savedToSmartDirectory_message))
                setResultVisible(false)
                listener.onNext()
            }
            1 -> {
                setActionButtonVisible(false)
                setResultVisible(false)
                listener.onReset()
            }
            2 -> {
                setActionButtonText(LocalizedStrings.getString(R.string.passengerInformation_updateSmartDirectory_button))
                setActionButtonVisible(false)
                setResultText(LocalizedStrings.getString(R.string.passengerInformation_updateSmartDirectory_message))
                setResultVisible(false)
                listener.onContactSelected(model)
            }
        }
    }

    /**
     * The button's current label acts as its mode flag, compared against the localized save
     * string.
     */
    private val isSaveButtonVisible: Boolean
        get() = LocalizedStrings.getString(R.string.passengerInformation_saveToSmartDirectory_button) == buttonAction.text

    /**
     * Swaps the loading layout with the list, and plays the Lottie animation only while loading.
     */
    fun setLoading(isLoading: Boolean) {
        linearLayoutObnoLioLoading.setVisibility(isLoading)
        recyclerViewContacts.setVisibility(!isLoading)
        if (isLoading) {
            lottieAnimationObnoLio.playAnimation()
        } else {
            lottieAnimationObnoLio.pauseAnimation()
        }
    }

    @OnClick(R.id.layout_smart_contacts_imageview_more)
    fun onClickMore() {
        // The saved-contacts title is used only for LOGIN. NOT_LOGIN or a null contactType gets
        // the select-passenger title.
        listener.showSmartContacts(contactsAdapter.getItems(), LocalizedStrings.getString(if (contactType == LoginState.LOGIN)
            R.string.passengerInformation_savedContacts_title
        else
            R.string.passengerInformation_selectPassenger_title))
    }

    fun selectObnoLio(obnoLioItem: ObnoLioItemModel) {
        // addContact returns the item's index, or NO_POSITION, in which case nothing scrolls,
        // applies or re-checks.
        val selectedIndex = contactsAdapter.addContact(obnoLioItem)
        if (selectedIndex != RecyclerView.NO_POSITION) {
            recyclerViewContacts.smoothScrollToPosition(selectedIndex)
            applySelection(obnoLioItem)
            updateMoreButtonVisibility()
        }
    }

    fun setContacts(contacts: ArrayList<ObnoLioItemModel>) {
        contactsAdapter.addPassengerContacts(contacts)
        updateMoreButtonVisibility()
    }

    /**
     * Inside with(view), setBackgroundColor, setMargins and setVisibility act on the holder's root
     * view, styled from the LoginState fields.
     */
    fun configure(type: LoginState, contacts: ArrayList<ObnoLioItemModel>) = with(view) {
        contactType = type
        textViewTitle.setVisibility(type.isTitleVisible)
        imageViewMore.setImageResource(type.moreIconResId)
        layoutMore.setBackgroundResource(type.moreBackgroundResId)
        setBackgroundColor(ResourceUtils.getColor(type.backgroundColorResId))

        setMargins(ResourceUtils.getDimensionPixelSize(type.marginResId), ConstraintSide.ALL)

        recyclerViewContacts.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // Each call to configure adds another decoration to the same RecyclerView.
            addItemDecoration(ShareInfoSpaceDecoration(R.dimen.space_x_small))
            adapter = contactsAdapter.apply {
                replaceContacts(contacts)
            }
            updateMoreButtonVisibility()
        }
        this.setVisibility(true)
    }

    fun selectDefaultContact(contacts: ArrayList<ObnoLioItemModel>) {
        // Only the first item that is both type 0 and selected is applied. If none matches,
        // nothing changes.
        val model = contacts.firstOrNull { it.type == 0 && it.selected }
        model?.let {
            applySelection(it)
        }
    }

    fun updateFromMember(member: PgsMember) {
        contactsAdapter.replaceSelectedContact(member)
    }

    fun selectContactByName(name: String, surname: String) {
        val selectedIndex = contactsAdapter.selectByName(name, surname)
        if (selectedIndex != 0) {
            val model = contactsAdapter.contacts[selectedIndex]
            selectAndApply(model)
        }
    }

    /**
     * By default, after loading it applies whichever contact the adapter reports as selected.
     */
    fun setMemberContacts(contacts: List<MemberContact>, preSelectContact: Boolean = true) {
        contactsAdapter.setMemberContacts(contacts)
        updateMoreButtonVisibility()
        if (preSelectContact) {
            contactsAdapter.findSelectedContact()?.let {
                selectAndApply(it)
            }
        }
    }

    fun selectBySeqId(seqId: Long?) {
        val model = contactsAdapter.selectBySeqId(seqId)
        model?.let {
            selectAndApply(model)
        }
    }

    fun updateMemberContact(memberContact: app.model3.MemberContact?) {
        contactsAdapter.updateMemberContact(memberContact)
    }

    /**
     * Scrolls to the model's index in the adapter list, then runs the same selection handling as a
     * tap.
     */
    private fun selectAndApply(model: ObnoLioItemModel) {
        recyclerViewContacts.smoothScrollToPosition(contactsAdapter.contacts.indexOf(model))
        applySelection(model)
    }

}
