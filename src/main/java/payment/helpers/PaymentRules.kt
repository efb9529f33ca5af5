package paymenthelpers

import app.model3.PaymentOption
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId

object CommissionRules {
    /** A commission applies when one of the options charges one. */
    fun isApplicable(paymentOptions: List<PaymentOption>): Boolean =
        paymentOptions.any { it.commissionFee?.amount?.signum() == 1 }
}

object DeadlineCalculator {
    /**
     * Seconds from now until the deadline, the deadline read in its own time zone (the device's
     * when the zone is blank or unknown); negative once it has passed.
     */
    fun secondsUntil(deadline: LocalDateTime, timeZone: String): Long {
        val zone = runCatching { ZoneId.of(timeZone) }.getOrDefault(ZoneId.systemDefault())
        return Duration.between(LocalDateTime.now(zone), deadline).seconds
    }
}
