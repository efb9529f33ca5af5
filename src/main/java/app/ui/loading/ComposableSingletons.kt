/*
 * Holds two prebuilt composable lambdas as singletons. One draws LoadingLabel at full width, with
 * wrapped height and horizontal padding of Dimens.space12, and the other draws nothing. Both skip
 * their work when the changed flags and the composer allow it.
 */
package app.ui.loading

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.theme.Dimens

internal object ComposableSingletons {

    val paddedContent: (Composer, Int) -> Unit = composableLambdaInstance(-816588285, false) { composer: Composer, changed: Int ->
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@Composable {
                // Called with 0 as its changed flags, so LoadingLabel is composed without skip
                // hints.
                LoadingLabel(
                    Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = Dimens.space12)
                )
            } as (Composer, Int) -> Unit)(composer, 0)
        }
    } as (Composer, Int) -> Unit

    val emptyContent: (Composer, Int) -> Unit = composableLambdaInstance(611153311, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            // This lambda has no other branch, so it emits no UI.
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
