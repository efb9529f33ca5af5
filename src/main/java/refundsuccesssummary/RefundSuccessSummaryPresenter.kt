package refundsuccesssummary

import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.home.HomePageActivity

/**
 * The amount part is shown once per screen: a refund that carries an anchor reason (elvaTix set) gets the
 * amount with its fee, any other the plain amount.
 */
class RefundSuccessSummaryPresenter : BaseDialogPresenter<RefundSuccessSummaryView>() {

    /** The screen the amount was last shown on; each new screen shows it once. */
    private var shownOn: RefundSuccessSummaryView? = null

    override fun onViewStarted() {
        super.onViewStarted()
        if (shownOn === view) return
        shownOn = view
        view.showSummary()
        if (view.model.elvaTix != null) view.showAmountAnchor() else view.showAmount()
    }

    /**
     * The refund fee's own name; empty (and its card hidden) when the refund has no fee.
     */
    fun getRefundFeeTitle(): String = LocalizedStrings.getText(view.model.refundFare?.refundName)

    fun goHome() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }
}
