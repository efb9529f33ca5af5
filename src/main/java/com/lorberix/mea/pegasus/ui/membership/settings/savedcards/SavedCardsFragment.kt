/*
 * Lists the member's saved Masterpass cards and switches among three containers: the card list, an
 * empty state and an invalid-user state. The list lives in the view state, seeded from the UI
 * model, and the presenter replaces it through showCards. Deleting a card runs in steps: the row
 * reports a card, which is stored in the view state before a confirm dialog opens; confirming asks
 * the presenter to refresh, cancelling clears the stored card, and navigateBack6 hands the stored
 * card's name to presenter.onDeleteCard.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedcards

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import pelriren.masterpass.data.MasterPassCard
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.renbefen.pegasus.R
import app.ui.binding.SavedCardsBinding2
import app.dialog.ActionButtonDetails
import app.extensions.setVisibility
import viewbase.ViewStateHolder
import app.localization.LocalizedStrings
import app.masterpass.cards.SavedCardsAdapter
import app.masterpass.cards.SavedCardsListener
import app.masterpass.cards.MasterpassCardPresenter
import app.masterpass.cards.SavedCardsUIModel
import app.masterpass.cards.MasterpassCardView
import app.masterpass.cards.SavedCardsViewState
import app.session.SessionManager2
import app.flow2.TextSpans
import unnamed.ExtraDelegate
import java.util.ArrayList
import javax.inject.Inject
import kotlin.reflect.KProperty

class SavedCardsFragment : Hilt_SavedCardsFragment<MasterpassCardView, MasterpassCardPresenter, SavedCardsBinding2>(), MasterpassCardView, SavedCardsListener {

    override fun getViewState(): SavedCardsViewState? = super.getViewState() as? SavedCardsViewState

    // Reads the UI model passed in the fragment arguments; fails if it is missing.
    override val uiModel: SavedCardsUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as SavedCardsUIModel
    }

    @Inject lateinit var injectedPresenter: MasterpassCardPresenter
    override fun createPresenter() = injectedPresenter
    override fun getLayoutResId(): Int = R.layout.fragment_saved_cards
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SavedCardsBinding2.inflate(inflater, container, false)
    private val headerView get() = binding.addNewCardLayout.root
    val recyclerContainer get() = binding.cardsLayout.root
    val recyclerView get() = binding.cardsLayout.recyclerView
    val secondaryCardView get() = binding.emptyStateLayout.root
    val invalidStateView get() = binding.invalidStateLayout.root
    val invalidStateTextView get() = binding.invalidStateLayout.infoText
    val invalidStateButton get () =  binding.invalidStateLayout.displayButton
    /**
     * Built on first access from the current cards, as a separate copy; later updates reach it
     * only through replaceCards.
     */
    val adapter by lazy { SavedCardsAdapter(ArrayList(cards), this) }

    val isAddEnabled get() = uiModel.addCardAvailable
    val isInvalidState get() = uiModel.isInvalidState

    override fun onViewBound() {
        super.onViewBound()
        toolbarHost.setTitle(R.string.masterpass_myCreditCards_title)
        // The add-card header appears only when adding is allowed and the user is not in the
        // invalid state.
        headerView.setVisibility(isAddEnabled && !isInvalidState)
        headerView.setOnClickListener { presenter.onAddCardClicked() }
        recyclerView.apply {
            adapter = this@SavedCardsFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        setupInvalidStateMessage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card list is requested once the view exists, so its result can update the bound
        // views.
        presenter.openCardList(requireContext())
    }

    override val sessionId: String? get() = uiModel.masterPassToken

    /**
     * The list is copied so the view state does not share the UI model's list.
     */
    override fun createViewState(): ViewStateHolder<MasterpassCardView> = SavedCardsViewState(ArrayList(uiModel.cardList), null)

    override val cards: ArrayList<MasterPassCard>
        get() = viewState?.cardList ?: ArrayList(uiModel.cardList)

    override fun showCards(cards: ArrayList<MasterPassCard>) {
        viewState?.cardList = cards
        // The view state keeps the passed list while the adapter receives its own copy.
        adapter.replaceCards(ArrayList(cards))
        if (cards.isEmpty()) {
            showEmptyCards()
        } else {
            recyclerContainer.setVisibility(true)
            secondaryCardView.setVisibility(false)
            invalidStateView.setVisibility(false)
        }
    }

    /**
     * Hides both the list and the empty state and shows only the invalid-state message.
     */
    override fun refreshView() {
        recyclerContainer.setVisibility(false)
        secondaryCardView.setVisibility(false)
        invalidStateView.setVisibility(true)
    }

    private fun setupInvalidStateMessage() {
        if (!isInvalidState) return
        val phoneNumber = SessionManager2.instance.memberContact?.phone?.fullNumber.orEmpty()
        // The whole message uses the regular style, and the phone number inside it is restyled in
        // bold.
        invalidStateTextView.text = TextSpans.styleSubstrings(
            requireContext(), LocalizedStrings.getString(R.string.masterpass_invalidUserState_info, phoneNumber),
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            phoneNumber to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )

        invalidStateButton.setOnClickListener {
            onPrimaryActionClicked()
        }
    }

    private fun onPrimaryActionClicked() {
        // The UI model's flag decides between unlinking the card directly and first requesting an
        // unlink token.
        if (uiModel.linkCardToClientRequired) {
            presenter.unlinkCard()
        } else {
            presenter.requestUnlinkToken()
        }
    }

    override fun showEmptyCards() {
        recyclerContainer.setVisibility(false)
        invalidStateView.setVisibility(false)
        secondaryCardView.setVisibility(true)
    }

    override fun onCardSelectedForDeletion(card: MasterPassCard) {
        // Storing the card in the view state lets the dialog result and navigateBack6 find it
        // later.
        viewState?.cardToBeDeleted = card

        // Button tag 15 confirms the deletion, -5 cancels it.
        generalDialogBuilder.showErrorDialog {
            setTitle(LocalizedStrings.getString(R.string.masterpass_myCreditCards_deleteOperation_title))
            setMessage(LocalizedStrings.getString(R.string.masterpass_myCreditCards_deleteOperation_label))
            setPrimaryActionButtonDetails(ActionButtonDetails(15, LocalizedStrings.getString(R.string.general_delete_button)))
            setSecondaryActionButtonDetails(ActionButtonDetails(-5, LocalizedStrings.getString(R.string.general_cancel_button)))
            setDialogTag("TAG_SAVED_CARDS_DELETE_DIALOG")
        }
    }

    override fun setSelectedCard(card: MasterPassCard?) {
        viewState?.cardToBeDeleted = card
    }

    override val selectedCard: MasterPassCard?
        get() = viewState?.cardToBeDeleted

    override fun navigateBack6() {
        // With no stored card an empty name is passed to the presenter.
        presenter.onDeleteCard(viewState?.cardToBeDeleted?.name.orEmpty())
    }

    override fun onButtonClick(dialogTag: String, buttonTag: Int, view: GeneralDialogFragment): Boolean {
        // The base class gets the first chance to handle the click; if it does, this dialog's
        // logic is skipped.
        if (super.onButtonClick(dialogTag, buttonTag, view)) return true

        if (dialogTag == "TAG_SAVED_CARDS_DELETE_DIALOG") {
            when (buttonTag) {
                // Any button other than 15 clears the selection; every button of this dialog is
                // reported as handled, and other tags return false.
                15 -> presenter.refreshCardList()
                else -> viewState?.cardToBeDeleted = null
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * The model is stored under the same key that uiModel reads, so uiModel fails when a
         * fragment is created without this method.
         */
        fun newInstance(savedCardsUIModel: SavedCardsUIModel) = SavedCardsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_UI_MODEL", savedCardsUIModel)
            }
        }
    }
}
