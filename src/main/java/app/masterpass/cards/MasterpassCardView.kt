/*
 * Contract the card presenter drives: it reads the UI model, selected card, session id and the
 * mutable card list, and asks for redraws, navigation and selection changes.
 */
package app.masterpass.cards

import pelriren.masterpass.data.MasterPassCard
import mvp2.BackNavigationWarningHost

interface MasterpassCardView : BackNavigationWarningHost {
    val uiModel: SavedCardsUIModel
    val selectedCard: MasterPassCard?
    val sessionId: String?
    val cards: ArrayList<MasterPassCard>
    fun refreshView()
    fun showCards(cards: ArrayList<MasterPassCard>)
    fun navigateBack6()
    fun showEmptyCards()
    fun setSelectedCard(masterPassCard: MasterPassCard?)
}
