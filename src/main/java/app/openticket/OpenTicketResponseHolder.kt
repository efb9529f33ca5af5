/*
 * Holds the latest open-ticket availability response until it is cleared.
 */
package app.openticket

import api.dto.AvailabilityResponse

object OpenTicketResponseHolder {
    internal var response: AvailabilityResponse? = null

    fun clear() {
        response = null
    }
}
