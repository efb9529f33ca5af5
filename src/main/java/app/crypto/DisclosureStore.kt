package app.crypto

import com.belnevio.MMEConstants

/** The disclosures the user made; a collector whose disclosure is false reports it instead. */
class DisclosureStore {
    @Volatile
    private var disclosures: Map<MMEConstants.DISCLOSURES, Boolean?>? = null

    fun setDisclosures(disclosures: Map<MMEConstants.DISCLOSURES, Boolean?>) {
        this.disclosures = disclosures.toMap()
    }

    fun getDisclosures(): Map<MMEConstants.DISCLOSURES, Boolean?>? = disclosures
}
