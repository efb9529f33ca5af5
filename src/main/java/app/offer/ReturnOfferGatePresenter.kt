/*
 * Consumes back presses the parent does not handle by showing a warning, only when the view
 * reports itself eligible. Up presses follow the same rule.
 */
package app.offer

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

class ReturnOfferGatePresenter :
  BaseDialogPresenter<OfferFlowView>(),
  DialogListener {

  override fun onBackPressed(): Boolean =
    super.onBackPressed().takeIf { !it }?.run {
      getView().takeIf { it.isEligible }?.run {
        showBackNavigationWarning()
        true
      } ?: false
    } ?: true

  override fun onUpPressed(): Boolean = super.onUpPressed() || onBackPressed()
}
