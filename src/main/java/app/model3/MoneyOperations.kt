/*
 * Arithmetic and comparison helpers for nullable FareAmount values, each carrying a main amount
 * with currencyCode, an ffAmount with ffCurrency, and a reportingAmount. add and subtract first
 * ask validateAndCopy to settle null operands or reject a currency mismatch, and combine the
 * fields only when it returns null.
 */
package app.model3

import api.dto.Money
import app.util4.isZero
import app.util4.orZeroDecimal
import java.math.BigDecimal

/**
 * Null is the signal to combine: it comes back only when both sides are present and compatible.
 * Both null gives an empty FareAmount, one null gives a copy of the other, and non-zero main
 * amounts in different currencies throw.
 */
fun FareAmount?.validateAndCopy(money: FareAmount?): FareAmount? {
    if (money == null && this == null) return FareAmount()
    if (money == null) return this!!.copy()
    if (this == null) return money.copy()
    if (!amount.isZero() && !money.amount.isZero() && currencyCode != money.currencyCode) {
        throw IllegalArgumentException("Currencies must be the same!")
    }
    return null
}

/**
 * Returns -1 also when the currencies differ or either amount is null, so -1 does not prove the
 * first is smaller.
 */
fun FareAmount?.compareMoney(money: FareAmount?): Int {
    val thisAmount = this?.amount
    val moneyAmount = money?.amount
    if (this?.currencyCode != money?.currencyCode || (thisAmount == null || moneyAmount == null)) {
        return -1
    }
    return thisAmount.compareTo(moneyAmount)
}

fun FareAmount?.isGreaterThan(money: FareAmount?): Boolean = this.compareMoney(money) > 0

fun FareAmount.isNonZeroAmount(): Boolean {
    return when {
        ffAmount.isZero() -> amount.orZeroDecimal().compareTo(BigDecimal.ZERO) != 0
        amount.isZero() -> ffAmount.orZeroDecimal().compareTo(BigDecimal.ZERO) != 0
        else -> amount.orZeroDecimal().compareTo(BigDecimal.ZERO) != 0 &&
                ffAmount.orZeroDecimal().compareTo(BigDecimal.ZERO) != 0
    }
}

/**
 * True when amount or ffAmount is above zero, null counting as zero; e.g. amount -5 with ffAmount
 * 3 gives true.
 */
fun FareAmount?.isPositiveAmount(): Boolean {
    return !(((this?.amount ?: BigDecimal.ZERO) <= BigDecimal.ZERO) &&
            ((this?.ffAmount ?: BigDecimal.ZERO) <= BigDecimal.ZERO))
}

fun FareAmount.isZeroAmount(): Boolean {
    return ffAmount.isZero() && amount.isZero()
}

/**
 * Handled before validateAndCopy, which would otherwise return the argument unnegated; here it is
 * negated through multiply(-1).
 */
fun FareAmount?.subtract(money: FareAmount?): FareAmount {
    if (this == null && money != null) return money.multiply(-1)
    return validateAndCopy(money) ?: this!!.copy(
        amount = this.amount.orZeroDecimal() - money!!.amount.orZeroDecimal(),
        currencyCode = if (amount.isZero() && !money.amount.isZero()) money.currencyCode else currencyCode,
        ffCurrency = if (ffCurrency?.isEmpty() == false) ffCurrency else money.ffCurrency,
        ffAmount = ffAmount.orZeroDecimal() - money.ffAmount.orZeroDecimal(),
        reportingAmount = this.reportingAmount - money.reportingAmount
    )
}

fun FareAmount?.add(money: FareAmount?): FareAmount {
    // currencyCode switches to the argument's only when this main amount is zero and the other's
    // is not, e.g. 0 EUR plus 10 USD gives 10 USD; ffCurrency keeps this side's unless it is null
    // or empty.
    return validateAndCopy(money) ?: this!!.copy(
        amount = this.amount.orZeroDecimal() + money!!.amount.orZeroDecimal(),
        currencyCode = if (amount.isZero() && !money.amount.isZero()) money.currencyCode else currencyCode,
        ffCurrency = if (ffCurrency?.isEmpty() == false) ffCurrency else money.ffCurrency,
        ffAmount = ffAmount.orZeroDecimal() + money.ffAmount.orZeroDecimal(),
        reportingAmount = reportingAmount + money.reportingAmount
    )
}

/**
 * Scales amount, ffAmount and reportingAmount by the same integer and keeps both currencies;
 * subtract uses a factor of -1.
 */
fun FareAmount.multiply(multiplicand: Int): FareAmount {
    return this.copy(
        amount = amount.orZeroDecimal().multiply(BigDecimal(multiplicand)),
        ffCurrency = ffCurrency,
        ffAmount = ffAmount.orZeroDecimal().multiply(BigDecimal(multiplicand)),
        reportingAmount = reportingAmount.multiply(BigDecimal(multiplicand))
    )
}

fun FareAmount.toApiModel(): Money {
    return Money(
        currency = currencyCode!!,
        amount = amount,
        ffCurrency = ffCurrency?.toApiTranslatableString(),
        ffAmount = ffAmount,
        reportingAmount = reportingAmount
    )
}

/**
 * A fare goes to the API as its total amount; throws if that amount has no currency code.
 */
fun Fare.toApiModel(): Money = amount.toApiModel()

/**
 * The forms the callers use: add2 as an extension or with both amounts as arguments, subtract2 and
 * multiply2 as extensions. Each does what add, subtract and multiply do.
 */
@JvmName("addBoth")
fun add2(first: FareAmount?, second: FareAmount?): FareAmount = first.add(second)

fun FareAmount?.add2(money: FareAmount?): FareAmount = add(money)

fun FareAmount?.subtract2(money: FareAmount?): FareAmount = subtract(money)

fun FareAmount.multiply2(multiplicand: Int): FareAmount = multiply(multiplicand)
