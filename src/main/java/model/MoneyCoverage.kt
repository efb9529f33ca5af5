package model

import app.model3.FareAmount
import app.model3.compareMoney
import java.math.BigDecimal

/** True when the given money reaches this amount; a missing amount is covered by anything. */
fun FareAmount?.isCoveredBy(money: FareAmount?): Boolean = this == null || compareMoney(money) <= 0

/** The part of a total that is paid in points rather than money. */
val FareAmount.dueAmount: BigDecimal
    get() = ffAmount
