/*
 * Hooks ErrorDispatcher calls before and after its code table for TaggedError.
 */
package app.error

import app.error2.TaggedError

interface UseCaseErrorHandler {
    fun onUnhandledUseCaseError(error: TaggedError): Boolean
    fun onRecoverableUseCaseError(error: TaggedError): Boolean
}
