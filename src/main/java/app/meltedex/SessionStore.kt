/*
 * Keeps refund session data in one process-wide object: seat and invoice results wrapped from
 * their API responses, passenger ids and the current segment id. Each value is shared by every
 * caller until it is replaced.
 */
package app.meltedex

import api.dto.CalculateSeatRefundResponse
import api.dto.CalculateSsrReissueResponse
import app.model3.RefundResult
import app.model3.SsrReissueResponse

object SessionStore {
    var seatResponse: RefundResult? = null
        private set
    var invoiceResponse: SsrReissueResponse? = null
        private set
    fun setSeatResponse(response: CalculateSeatRefundResponse) {
        seatResponse = RefundResult(response)
    }

    fun setInvoiceResponse(response: CalculateSsrReissueResponse) {
        invoiceResponse = SsrReissueResponse(response)
    }

    var passengerIds: List<String>? = null
        private set

    fun updatePassengerIds(list: List<String>) {
        passengerIds = list
    }

    var currentSegmentId: String? = null

}
