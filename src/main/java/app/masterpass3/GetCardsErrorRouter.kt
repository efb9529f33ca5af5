package app.masterpass3

import pelriren.masterpass.response.ServiceError
import pelriren.masterpass.data.MasterPassCard
import kotlin.collections.emptyList
import kotlinx.coroutines.CoroutineScope

/**
 * Routes a failed card fetch to exactly one of the three callbacks.
 */
internal class GetCardsErrorRouter(
    private val error: ServiceError?,
    private val onInvalidUser: () -> Unit,
    private val onCards: (List<MasterPassCard>) -> Unit,
    private val onError: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A number without an account is reported as an empty card list, not as an error.
        when (error?.responseCode) {
            // A null error matches no code and reaches onError with an empty message.
            ResponseCode.VERIFY_USER.code -> onInvalidUser()
            ResponseCode.ACCOUNT_DID_NOT_FOUND.code -> onCards(
                emptyList()
            )

            else -> onError(error?.mdErrorMsg ?: "")
        }
    }
}
