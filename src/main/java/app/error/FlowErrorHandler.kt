package app.error

import app.network3.ApiError2

/**
 * Recoverable is asked before the built-in error codes and unhandled after them. A true result
 * stops the generic dialog.
 */
interface FlowErrorHandler {
    fun onUnhandledFlowError(error: ApiError2): Boolean
    fun onRecoverableFlowError(error: ApiError2): Boolean
}
