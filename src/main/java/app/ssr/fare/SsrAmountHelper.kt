/*
 * Totals the unpaid SSR cart items of one type into a FareAmount, and maps each SSR type to the
 * fee code and label key used to find and show that amount. calculateAmount reads filtered copies
 * of cart items from SsrCartManager, adds ADD items and subtracts the rest onto a starting amount.
 * findFareAmount depends on getFeeKey to pick a fare from a list. WCH and NONE make both getFeeKey
 * and getAmountLabel throw.
 */
package app.ssr.fare

import app.model3.Fare
import app.model3.FareAmount
import app.model3.SsrType2 as SsrType
import app.model3.TranslatableString
import app.model3.add2
import app.model3.isPositiveAmount
import app.model3.subtract2
import app.util4.CollectionUtils
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

object SsrAmountHelper {
    private fun acceptAll(it: SSRCartItem): Boolean {
        return true
    }

    /**
     * PAID items are excluded before the caller's predicate is even evaluated.
     */
    private fun isUnpaidAndMatches(predicate: (SSRCartItem) -> Boolean, ssrItem: SSRCartItem): Boolean {
        return ssrItem.status != SSRCartItem.Status.PAID && predicate(ssrItem)
    }

    /**
     * Calculates the amount for current SSR Type and returns if all conditions are met
     */
    fun calculateAmount(
        ssrType: SsrType,
        currentAmount: FareAmount?,
        predicate: (SSRCartItem) -> Boolean = { ::acceptAll.invoke(it) }
    ): FareAmount? {

        val cartList =
            SsrCartManager.filterCartCopiesByType(ssrType) { isUnpaidAndMatches(predicate, it) }

        if (!CollectionUtils.isEmpty(cartList)) {

            // Holds only the first item's currency codes; it is the start when currentAmount is
            // null and the fallback for a non-positive total.
            val initialAmount = FareAmount(
                currency = cartList.first().fare?.currencyCode,
                ffCurrency = cartList.first().fare?.ffCurrency
            )

            var totalAmount = currentAmount ?: initialAmount

            // Status ADD is added and any other unpaid status is subtracted, e.g. start 10, ADD
            // 20, then a removed 5 gives 25.
            cartList.forEach {
                totalAmount = if (it.status == SSRCartItem.Status.ADD) {
                    totalAmount.add2(it.fare)
                } else {
                    totalAmount.subtract2(it.fare)
                }
            }

            // A total that is not positive is replaced by initialAmount instead of being returned.
            totalAmount =
                if (!totalAmount.isPositiveAmount()) initialAmount else totalAmount

            return totalAmount
        }
        // With no matching items the caller's amount comes back unchanged, possibly null.
        return currentAmount
    }

    /**
     * Returns fare amount from the provided list of fares by considering ssrType and ssrCode
     */
    fun findFareAmount(ssrType: SsrType, fareList: List<Fare>, ssrCode: String = ""): FareAmount? {
        val feeKey = getFeeKey(ssrType, ssrCode)
        // The first fare whose code equals the key wins; no match gives null.
        return fareList.firstOrNull { it.code == feeKey }?.amount
    }

    /**
     * Returns fare key for given ssrType and ssrCode
     */
    fun getFeeKey(ssrType: SsrType, ssrCode: String = ""): String = when (ssrType) {
        SsrType.SEAT -> "SEAT_FEE"
        SsrType.FLEX -> "FLEX_AMOUNT"
        SsrType.MEAL -> "CATERING_FEE"
        // Only the exact code "PDBG" selects the separate baggage key; the empty default falls to
        // BAGGAGE_FEE.
        SsrType.BAGGAGE -> if (ssrCode == "PDBG") "PDBG_FEE" else "BAGGAGE_FEE"
        SsrType.IFE -> "IFE_FEE"
        SsrType.EQUIPMENT -> "EQUIPMENT_FEE"
        // kotlin.error throws IllegalStateException, so callers must keep these types away from
        // this function and getAmountLabel.
        SsrType.WCH, SsrType.NONE -> {
            kotlin.error("Type is not supported yet!")
        }
    }

    fun getAmountLabel(ssrType: SsrType, ssrCode: String = ""): TranslatableString =
        when (ssrType) {
            SsrType.SEAT -> TranslatableString("flightdetails.fareLabel.SEAT_SSR_AMOUNT")
            SsrType.MEAL -> TranslatableString("flightdetails.fareLabel.CATERING_SSR_AMOUNT")
            SsrType.BAGGAGE -> TranslatableString(
                if (ssrCode == "PDBG") "flightdetails.fareLabel.PDBG_SSR_AMOUNT" else "flightdetails.fareLabel.BAGGAGE_SSR_AMOUNT"
            )
            SsrType.FLEX -> TranslatableString("ssr_flex_totalFlexAmount_label")
            SsrType.IFE -> TranslatableString("flightdetails.fareLabel.IFE_SSR_AMOUNT")
            SsrType.EQUIPMENT -> TranslatableString("flightdetails.fareLabel.EQUIPMENT_SSR_AMOUNT")
            SsrType.WCH, SsrType.NONE -> {
                kotlin.error("Type is not supported yet!")
            }
        }
}
