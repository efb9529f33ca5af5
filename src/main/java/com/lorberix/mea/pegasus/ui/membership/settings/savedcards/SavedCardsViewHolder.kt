/*
 * Shows one Masterpass card in a list row and reports taps on its remove control to the listener.
 * The card from the latest bind is kept so the click handler can return it, which means bindCard
 * must run before the remove control is tapped.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedcards

import android.view.ViewGroup
import butterknife.BindView
import butterknife.OnClick
import app.masterpass2.MasterPassCardSelection
import pelriren.masterpass.data.MasterPassCard
import com.lorberix.mea.pegasus.ui.common.masterpass.PGSMasterpassCardView
import com.renbefen.pegasus.R
import app.masterpass.cards.SavedCardsListener
import app.cards.DisposingViewHolder

class SavedCardsViewHolder(parent: ViewGroup, private val listener: SavedCardsListener) : DisposingViewHolder(parent, R.layout.list_item_saved_cards) {

    @BindView(R.id.list_item_saved_cards_masterpass_card_view_content) internal lateinit var masterpassCardView: PGSMasterpassCardView
    /**
     * Replaced on every bind, so a recycled row reports the card it currently shows.
     */
    private var card: MasterPassCard? = null

    fun bindCard(masterpassCard: MasterPassCard) {
        card = masterpassCard
        with(masterpassCardView) {
            bindUiModel(MasterPassCardSelection(masterpassCard, false))
        }
    }

    @OnClick(R.id.list_item_saved_cards_text_view_remove)
    fun onMasterpassDeleteClicked() {
        // The non-null assertion throws if the row is clicked before any card was bound.
        listener.onCardSelectedForDeletion(card!!)
    }
}
