package app.error

import app.network3.ServiceError2

/**
 * onDialogErrorReceived (recoverable) is asked before the built-in error codes and onDialogError
 * (unhandled) after them. A true result stops the generic dialog.
 */
interface FlowErrorHandler {
    fun onDialogError(error: ServiceError2): Boolean
    fun onDialogErrorReceived(error: ServiceError2): Boolean
}
