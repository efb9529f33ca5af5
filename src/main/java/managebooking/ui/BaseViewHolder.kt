/*
 * Keeps the model last passed to bind in uiModel, so subclasses and their listeners can read it
 * later.
 */
package managebooking.ui

import android.view.ViewGroup
import app.cards.DisposingViewHolder

sealed class BaseViewHolder<T : ManageBookingUIModel>(parent: ViewGroup, layoutId: Int) :
    DisposingViewHolder(parent, layoutId) {

  var uiModel: T? = null
    private set

  open fun bind(uiModel: T) {
    this.uiModel = uiModel
  }
}
