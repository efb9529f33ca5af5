/*
 * Handles an existing user's token result: every state goes to tokenState, and on success a
 * non-blank token is saved and the flow continues, while a missing one disables MasterPass.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.common.result.ViewState
import api.dto.BaseMasterpassTokenIdResponse
import user.UserType

class ExistingUserHandler(private val fragment: CreditCardFragment2) {

    /**
     * Loading and error states stop after being published.
     */
    suspend fun handle(state: ViewState<BaseMasterpassTokenIdResponse>) {
        fragment.tokenState.value = state
        if (state is ViewState.Success) {
            val tokenId = state.data.tokenId
            if (!tokenId.isNullOrBlank()) {
                fragment.masterPassServices.setTokenId(tokenId)
                fragment.setUserType(UserType.EXISTING_USER_FIRST_TIME)
                fragment.continueAfterExistingUser()
            } else {
                fragment.disableMasterPass(true)
            }
        }
    }
}
