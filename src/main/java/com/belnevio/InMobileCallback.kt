package com.belnevio

/** Receives the result of an asynchronous InMobile call, or the error that ended it. */
fun interface InMobileCallback<T> {
    fun onComplete(result: T?, error: InMobileException?)
}
