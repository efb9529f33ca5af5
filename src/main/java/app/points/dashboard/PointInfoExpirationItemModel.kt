/*
 * Holds one expiring-points entry; isExpired combines the amount and date checks.
 */
package app.points.dashboard

import app.util4.isTrue
import java.time.LocalDateTime

data class PointInfoExpirationItemModel(
    val pointsToExpireDate: LocalDateTime?,
    val pointsToExpire: Double?
) {
    val isExpired: Boolean
        get() = pointsToExpire?.let { it > 0 }.isTrue() || pointsToExpireDate == null
}
