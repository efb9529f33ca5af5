/*
 * Wraps the list of BestDeal models built from the API best-deal response, and compares and hashes
 * instances by that list alone.
 */
package app.model3

class BestDealResponse(
    val bestDeals: List<BestDeal>
) {
    /**
     * A null bestDealsList becomes an empty list, so bestDeals is never null.
     */
    constructor(getBestDealResponse: api.dto.BestDealResponse) : this(
        bestDeals = getBestDealResponse.bestDealsList?.map { BestDeal(it) } ?: emptyList(),
    )


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BestDealResponse) return false

        if (this.bestDeals != other.bestDeals) return false

        return true
    }

    override fun hashCode(): Int = bestDeals.hashCode()

    override fun toString(): String = "PGSGetBestDealResponse(bestDeals=$bestDeals)"
}
