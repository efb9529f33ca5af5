/*
 * Listener contract that receives a selected info-card action model, which is nullable.
 */
package app.infocard

import app.cards.InfoCardActionUiModel

interface ItemActionListener {

    fun onActionSelected(model: InfoCardActionUiModel?)

}
