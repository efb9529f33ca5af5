package customer

/**
 * The member paying: a loyalty number of their own, or the profiles their payment may use for
 * campaigns (the primary one first).
 */
data class CustomerInfo(
    val memberId: String? = null,
    val primaryProfile: CustomerProfile? = null,
    val secondaryProfile: CustomerProfile? = null
)

data class CustomerProfile(
    val memberId: String?,
    val isVerified: Boolean,
    val isPrimary: Boolean,
    val title: String?,
    val customerId: String? = null
) {
    /** The loyalty number campaigns are asked for with is the member id. */
    val loyaltyNumber: String?
        get() = memberId
}
