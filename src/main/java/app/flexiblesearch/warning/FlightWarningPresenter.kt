/*
 * Drives a warning dialog for flexible flight search. showWarning stores the warning and fills the
 * view's title, message, button text and icons, and handleWarningType later acts on the stored
 * warning when the user continues. Titles and messages come from the warning itself, except for
 * NO_FLIGHT_DATE and CURRENCY_RESTRICTION, whose text is built from shared search state in
 * DalraToState, TicketInfoStore and CurrencyHelper. showWarning has to run before
 * handleWarningType or updateWarningState, because both branch on currentWarning.
 */
package app.flexiblesearch.warning

import android.text.SpannableString
import app.base.dialog.BaseDialogPresenter
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning.BOL_POINT_SELECTED
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning.CURRENCY_RESTRICTION
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning.INTERVAL_EXCESS
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning.NO_FLIGHT_DATE
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchLauncher
import com.renbefen.pegasus.R
import currency.CurrencyUIModel
import currency2.CurrencyHelper
import flexiblesearch.FlexibleSearchTracker
import flexiblesearch.DalraToState
import flexiblesearch.FlexibleSearchFlightUIModel
import ticketinfo.presenter.TicketInfoStore

class FlightWarningPresenter : BaseDialogPresenter<FlightWarningView>() {

    /**
     * Set only by showWarning. While it is still null, handleWarningType logs null and
     * updateWarningState navigates back.
     */
    @JvmField
    var currentWarning: FlexibleSearchSelectionWarning? = null

    private fun notifySuccess() {
        getView()?.showResult(true)
    }

    fun updateWarningState() {
        // A null warning falls into the else branch, so it navigates back the same way as every
        // non-interval warning.
        if (currentWarning == FlexibleSearchSelectionWarning.INTERVAL_EXCESS) {
            getView()?.showResult(false)
        } else {
            getView()?.navigateBack()
        }
    }

    /**
     * The list starts empty and is replaced only by what the CurrencyHelper callback hands over,
     * so if no currencies arrive, the zero-currency text with EUR is used. The joined codes both
     * fill the string's placeholder and form the substring styled bold, while the rest of the
     * message uses the regular style.
     */
    fun buildCurrencyRestrictionText(): SpannableString {
        val restrictedForPayment = true
        var allRestrictedCurrencies: List<CurrencyUIModel> = emptyList()
        CurrencyHelper.getRestrictedCurrencies(restrictedForPayment) { currencies, error, isSuccess, isFailed ->
            allRestrictedCurrencies = currencies
        }
        val currencyCodes = joinCurrencyCodes(allRestrictedCurrencies).orEmpty()
        val messageRes = getCurrencyRestrictionInfoRes(allRestrictedCurrencies)
        val restrictionMessage =
            LocalizedStrings.getString(messageRes, currencyCodes)
        return TextSpans.styleSubstrings(
            getView().textView.context,
            restrictionMessage,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            Pair(currencyCodes, R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase)
        )
    }

    /**
     * Stores the warning first so that later button handling knows which case applies, then sets
     * the title. CURRENCY_RESTRICTION gets the styled message and its own button label, and every
     * other warning gets a plain message. The message, icon resource and icon taken from the
     * warning are set after either branch.
     */
    fun showWarning(warningType: FlexibleSearchSelectionWarning) {
        currentWarning = warningType
        val view = getView()
        val warningTitle = getWarningTitle(warningType)
        view.setTitle(warningTitle)
        if (warningType === CURRENCY_RESTRICTION) {
            view.setRichMessage(buildCurrencyRestrictionText())
            val buttonText = LocalizedStrings.getString(R.string.flexibleSearch_general_currencyRestrictionInfo_button)
            view.setButtonText(buttonText)
        } else {
            val warningMessage = getWarningMessage(warningType)
            view.setPlainMessage(warningMessage)
        }
        view.setMessage(warningType.message)
        view.setIconResource(warningType.iconResource)
        view.setIcon(warningType.icon)
    }

    /**
     * Every case first reports its own result, then logs, then updateWarningState. That step shows
     * a failed result for INTERVAL_EXCESS and navigates back for all other warnings, so it is left out
     * for INTERVAL_EXCESS, whose continue stands as a success.
     */
    fun handleWarningType() {
        when (currentWarning) {
            // BOL_POINT_SELECTED calls no showResult here and hands off to trackAvailability
            // instead.
            BOL_POINT_SELECTED -> trackAvailability()
            NO_FLIGHT_DATE, CURRENCY_RESTRICTION -> getView()?.showResult(true)
            INTERVAL_EXCESS -> notifySuccess()
            null -> Unit
        }
        // Logging runs for every value, null included.
        logWarning(currentWarning)
        if (currentWarning != INTERVAL_EXCESS) updateWarningState()
    }

    fun logWarning(warning: FlexibleSearchSelectionWarning?) {
        FlexibleSearchTracker.trackCurrencyWarning(warning)
    }

    /**
     * Picks AVAILABILITY_RETURN when the current fare options carry a return date, else
     * AVAILABILITY_DEPARTURE, and passes it with the view to FlexibleSearchLauncher.
     */
    fun trackAvailability() {
        val trackingValue =
            if (TicketInfoStore.ticketInfo.fareOptions.returnDate != null) "AVAILABILITY_RETURN" else "AVAILABILITY_DEPARTURE"
        FlexibleSearchLauncher.launch(getView(), trackingValue)
    }

    /**
     * Keeps the warning's own title, except for NO_FLIGHT_DATE while no return flight is selected,
     * where it asks for a return date instead.
     */
    fun getWarningTitle(warningType: FlexibleSearchSelectionWarning): String? {
        var warningTitle = warningType.title
        if (warningType === NO_FLIGHT_DATE && DalraToState.returnSelection == null) {
            warningTitle =
                LocalizedStrings.getString(R.string.flexibleSearch_general_selectReturnDate_title)
        }
        return warningTitle
    }

    /**
     * Prefixes a space to each code, so joining USD and TRY with the comma separator gives " USD,
     * TRY".
     */
    private fun formatCurrencyItem(it: CurrencyUIModel): CharSequence {
        return " " + it.code
    }

    /**
     * The size buckets match getCurrencyRestrictionInfoRes, so the chosen text and the codes
     * agree. With exactly one entry, the selected currency from CurrencyHelper is used, not that
     * entry's code.
     */
    fun joinCurrencyCodes(currencies: List<CurrencyUIModel>): String? {
        // With no restricted currency the message falls back to EUR
        return when (currencies.size) {
            0 -> "EUR"
            1 -> CurrencyHelper.selectedCurrency
            else -> currencies.joinToString(separator = ",", transform = { formatCurrencyItem(it) })
        }
    }

    /**
     * Zero, one and several restricted currencies each map to their own string, in step with
     * joinCurrencyCodes.
     */
    fun getCurrencyRestrictionInfoRes(currencies: List<CurrencyUIModel>): Int {
        return when (currencies.size) {
            0 -> R.string.flexibleSearch_general_currencyRestrictionInfoUnknownCurrency_text
            1 -> R.string.flexibleSearch_general_currencyRestrictionInfoWithOneCurrency_text
            else -> R.string.flexibleSearch_general_currencyRestrictionInfo_text
        }
    }

    /**
     * Only NO_FLIGHT_DATE is rewritten: round trips get the selection-dependent text from
     * getNoFlightMessage, and one-way trips get a fixed one-way text.
     */
    fun getWarningMessage(warningType: FlexibleSearchSelectionWarning): String? {
        var warningMessage = warningType.plainMessage
        if (warningType === NO_FLIGHT_DATE) {
            if (TicketInfoStore.ticketInfo.fareOptions.roundTrip) {
                warningMessage = getNoFlightMessage()
            } else {
                warningMessage =
                    LocalizedStrings.getString(R.string.flexibleSearch_dailyView_noFlightWarningForOneWay_text)
            }
        }
        return warningMessage
    }

    fun getNoFlightMessage(): String? {
        val returnSelection: FlexibleSearchFlightUIModel? = DalraToState.returnSelection
        val departureSelection: FlexibleSearchFlightUIModel? = DalraToState.departureSelection
        var message: String?
        val departureFareMissing = departureSelection?.fare == null
        val returnFareMissing = returnSelection?.fare == null
        // A missing return selection is checked first and asks for a return date. Otherwise, both
        // fares missing gives the all-flights text, with a null departure selection counting as
        // missing. Any other mix, such as a departure fare present and the return fare missing,
        // gives the single-flight text.
        message =
            if (returnSelection == null) LocalizedStrings.getString(R.string.flexibleSearch_general_selectReturnDate_text)
            else if (departureFareMissing && returnFareMissing) LocalizedStrings.getString(R.string.flexibleSearch_dailyView_noFlightWarningForAll_text)
            else LocalizedStrings.getString(R.string.flexibleSearch_dailyView_noFlightWarningForOne_text)
        return message
    }
}
