/*
 * Callback through which a card row reports a card chosen for deletion.
 */
package app.masterpass.cards

import pelriren.masterpass.data.MasterPassCard

interface SavedCardsListener {

    fun onCardSelectedForDeletion(card: MasterPassCard)
}
