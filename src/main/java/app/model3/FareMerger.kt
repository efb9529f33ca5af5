/*
 * Adds fares together: two fares with the same code combine into one, and two lists combine by
 * code, merging fares that share a code and keeping the rest.
 */
package app.model3

/**
 * With both fares present, the receiver's name and refund name are kept, the amounts are added and
 * the sub-details are joined with the receiver's first; with only one present, that fare is
 * returned unchanged.
 */
operator fun Fare?.plus(thatFare: Fare?): Fare? {
    if (this == null && thatFare == null) {
        throw IllegalArgumentException("At least one fare shall be non-null!")
    } else if (this != null && thatFare != null) {
        require(this.code == thatFare.code) { "Fare codes do not match first: ${this.code} second: ${thatFare.code}" }
        val subdetails = this.subDetailList.plus(thatFare.subDetailList)
        return Fare(
            name = this.name,
            code = this.code,
            amount = this.amount.add(thatFare.amount),
            subDetailList = subdetails,
            refundName = this.refundName
        )
    } else {
        return this ?: thatFare
    }
}

operator fun List<Fare>.plus(that: List<Fare>): ArrayList<Fare> {
    // Distinct fare codes in order of first appearance, those of [that] first
    val fareCodes = LinkedHashSet<String>()
    val seenCodes = HashSet<String>()
    val distinctCodes = mutableListOf<Fare>()
    for (fare in that) {
        if (seenCodes.add(fare.code)) {
            distinctCodes.add(fare)
        }
    }
    distinctCodes.forEach { fareCodes.add(it.code) }
    seenCodes.clear()
    distinctCodes.clear()
    for (fare in this) {
        if (seenCodes.add(fare.code)) {
            distinctCodes.add(fare)
        }
    }
    distinctCodes.forEach { fareCodes.add(it.code) }
    // Each code uses only the first fare with that code in each list; the fare from that is the
    // receiver, so its name and sub-details come first.
    return ArrayList(fareCodes.map { code ->
        that.find { it.code == code } + find { it.code == code }
    }.filterNotNull())
}

object FareMerger {

    /**
     * Merges the fares of two journeys by code, as List<Fare>.plus does, with [otherFares] taking
     * the place of that.
     */
    fun mergeSubDetails(fares: List<Fare>, otherFares: List<Fare>): ArrayList<Fare> = fares + otherFares
}
