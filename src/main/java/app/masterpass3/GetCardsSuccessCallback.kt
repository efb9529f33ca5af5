/*
 * Holds a card lookup result and, when invoked, passes its card list straight to the cards
 * callback without filtering; the scope is unused.
 */
package app.masterpass3

import pelriren.masterpass.data.MasterPassCard
import pelriren.masterpass.results.GetCardsResult
import kotlinx.coroutines.CoroutineScope

internal class GetCardsSuccessCallback(
    private val onCards: (List<MasterPassCard>) -> Unit,
    private val result: GetCardsResult
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onCards(result.cards)
    }
}
