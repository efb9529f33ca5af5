/*
 * Groups three expiration entries. allExpired() requires isTrue() to hold for every entry's
 * isExpired, null entries included.
 */
package app.points.dashboard

import app.util4.isTrue

data class PointInfoExpirationModel(
    val firstPointToExpire: PointInfoExpirationItemModel?,
    val secondPointToExpire: PointInfoExpirationItemModel?,
    val thirdPointToExpire: PointInfoExpirationItemModel?
) {
    fun allExpired() = listOf(
        firstPointToExpire,
        secondPointToExpire,
        thirdPointToExpire
    ).all { it?.isExpired.isTrue() }
}
