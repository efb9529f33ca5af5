/*
 * Holds the display data for one passenger-type counter: type, title, allowed minimum and maximum,
 * current count and an optional interval text, with value-based equality and hashing over all six
 * fields.
 */
package app.passenger

import passenger.selection.PassengerType

/**
 * currentCount is the only mutable field, and because equals and hashCode include it, changing it
 * after the object is stored as a key in a hash-based set or map changes its hash.
 */
class PassengerCountUIModel(
    val passengerType: PassengerType,
    val title: String,
    val minCount: Int,
    val maxCount: Int,
    var currentCount: Int = 0,
    val interval: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerCountUIModel) return false

        if (passengerType != other.passengerType) return false
        if (title != other.title) return false
        if (minCount != other.minCount) return false
        if (maxCount != other.maxCount) return false
        if (currentCount != other.currentCount) return false
        if (interval != other.interval) return false

        return true
    }

    /**
     * Fields are combined with the multiply-by-31 scheme in declaration order; a null interval
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = passengerType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + minCount.hashCode()
        result = 31 * result + maxCount.hashCode()
        result = 31 * result + currentCount.hashCode()
        result = 31 * result + (interval?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PassengerCountUIModel(passengerType=$passengerType, title=$title, minCount=$minCount, maxCount=$maxCount, currentCount=$currentCount, interval=$interval)"
    }
}
