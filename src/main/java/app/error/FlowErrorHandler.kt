package app.error

import app.network3.ServiceError2

/**
 * Recoverable is asked before the built-in error codes and unhandled after them. A true result
 * stops the generic dialog.
 */
interface FlowErrorHandler {
    fun onUnhandledFlowError(error: ServiceError2): Boolean
    fun onRecoverableFlowError(error: ServiceError2): Boolean
}
