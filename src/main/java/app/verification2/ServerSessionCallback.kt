/*
 * Bridges a session-created callback into a coroutine that waits for a VerificationResult. It
 * resumes once, only while the continuation is active. A null server session id is passed on as an
 * empty string. The response's action code is converted by toSessionAction, an extension declared
 * inside VerificationClient, which is why outer is needed as receiver.
 */
package app.verification2

import android.content.Context
import com.lorberix.mea.android.utils.MTSSessionTimer.SessionCallback
import kotlinx.coroutines.CancellableContinuation
import validation.ValidateResponse

class ServerSessionCallback(
    private val continuation: CancellableContinuation<VerificationResult>,
    private val outer: VerificationClient,
) : SessionCallback {

    override fun onSessionCreated(
        context: Context?,
        validateResponse: ValidateResponse?,
        serverSessionId: String?,
    ) {
        if (continuation.isActive) {
            val sessionId = serverSessionId ?: ""
            // Requires a non-null validateResponse here; a null one throws through !!.
            val rawAction = validateResponse!!.actionCode
            val action = with(outer) { rawAction.toSessionAction() }
            continuation.resumeWith(
                Result.success(
                    VerificationResult(
                        sessionId = sessionId,
                        action = action,
                    )
                )
            )
        }
    }
}
