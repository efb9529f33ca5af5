/*
 * Handles a MasterPass token result like the existing-user path, but picks the follow-up callback
 * from the tag given at construction.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.common.result.ViewState
import api.dto.BaseMasterpassTokenIdResponse

class TokenResultHandler(private val fragment: CreditCardFragment2, private val tag: String) {

    suspend fun handle(state: ViewState<BaseMasterpassTokenIdResponse>) {
        fragment.tokenState.value = state
        if (state is ViewState.Success) {
            val tokenId = state.data.tokenId
            if (!tokenId.isNullOrBlank()) {
                fragment.masterPassServices.setTokenId(tokenId)
                // A tag that matches neither case keeps the stored token but triggers no callback.
                when (tag) {
                    "tag_masterpass_retrieve_token" -> fragment.onMasterPassTokenRetrieved()
                    "tag_masterpass_retrieve_token_payment" -> fragment.onMasterPassTokenRetrievedForPayment()
                }
            } else {
                // Reached for a null or blank token.
                fragment.disableMasterPass(true)
            }
        }
    }
}
