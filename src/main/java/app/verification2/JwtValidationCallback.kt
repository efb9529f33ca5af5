/*
 * Bridges JwtCallback into a coroutine that waits for a String. onSessionId resumes with the
 * consumer session id, and onJwtValidated resumes with an empty string and ignores its arguments.
 * The isActive checks skip cancelled or already-resumed continuations, since a second resume would
 * throw.
 */
package app.verification2

import callbacks.JwtCallback
import kotlinx.coroutines.CancellableContinuation
import validation.ValidateResponse

class JwtValidationCallback(
    private val continuation: CancellableContinuation<String>,
) : JwtCallback {

    override fun onSessionId(consumerSessionId: String) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(consumerSessionId))
        }
    }

    override fun onJwtValidated(
        validateResponse: ValidateResponse,
        serverJwt: String?,
    ) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(""))
        }
    }
}
