package model

import app.model3.FareAmount
import java.math.BigDecimal

/**
 * True when the given money, in the same currency, reaches this amount; a missing amount is covered
 * by anything, and money in another currency covers nothing.
 */
fun FareAmount?.isCoveredBy(money: FareAmount?): Boolean =
    this == null || (money != null && money.currencyCode == currencyCode && money.amount >= amount)

/** The part of a total that is paid in points rather than money. */
val FareAmount.dueAmount: BigDecimal
    get() = ffAmount
