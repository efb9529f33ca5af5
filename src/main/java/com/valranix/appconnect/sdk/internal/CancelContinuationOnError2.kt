/*
 * Error callback that cancels the wrapped continuation, whatever throwable it is given.
 */
package com.valranix.appconnect.sdk.internal

import kotlinx.coroutines.CancellableContinuation

internal class CancelContinuationOnError2(private val continuation: CancellableContinuation<*>) :
  (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    continuation.cancel()
  }
}
