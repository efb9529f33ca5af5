package app.reissue

import com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary.AmountSummaryActivity

/**
 * Sets the injected members of AmountSummaryActivity (its presenters by flow). ReissueBaseActivity
 * casts the app component to this interface once its context is available.
 */
interface AmountSummaryInjector {
    fun injectAmountSummaryActivity(target: AmountSummaryActivity)
}
