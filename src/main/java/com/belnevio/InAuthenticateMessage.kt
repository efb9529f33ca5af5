package com.belnevio

/** A customer message the server holds for this device, to be confirmed with a response. */
data class InAuthenticateMessage(
    val confirmationID: String? = null,
    val message: String? = null,
)
