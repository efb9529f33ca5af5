package com.belnevio

/** Receives the outcome of an [MMEWrapper] call. */
fun interface MMEWrapperCallback {
    fun onComplete(success: Boolean, result: Map<String, Any?>?, error: InMobileException?)
}
