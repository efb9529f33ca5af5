/*
 * Defines parameterless lazy-list items as composable lambdas, each built once through
 * composableLambdaInstance: two section titles, an operational note and two items that call
 * j1_2.a. Each takes a LazyItemScope that it never reads and runs the same skip check. When not
 * skipping, it composes content from string resources, AppTypography or Dimens. The titles share
 * sectionTitle and the note uses noteText, so changing either style changes every item that uses
 * it.
 */
package app.bundle.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.o2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import androidx.compose.runtime.internal.composableLambdaInstance

object PrivoNexItems {
    val SpacerItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1645249777,
            false
        ) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // Skipping happens only when the changed bits masked with 0x51 equal 16 and the
                // composer reports skipping; otherwise the content is composed again. All five
                // items in this object use this same check.
                composer.skipToGroupEnd()
            } else {
                // Unlike BottomSpacerItem, this spacer passes Modifier with no spacing value of
                // its own.
                j1_2.a(Modifier, composer, 6)
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * The item scope is unused, so this title renders the same wherever it is placed in the list.
     */
    val CurrentBundleTitleItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            780996058,
            false
        ) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (@Composable {
                    // The text comes from formatWithPreviewFallback with the string resource, and
                    // it is read again on every composition that is not skipped.
                    Text(
                        text = formatWithPreviewFallback(R.string.privoNexList_currentBundle),
                        style = AppTypography.sectionTitle
                    )
                } as (Composer, Int) -> Unit)(composer, 0)
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    val FlightsBundleOptionsTitleItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            245082008,
            false
        ) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (@Composable {
                    // The pattern and style match CurrentBundleTitleItem. Only the string resource
                    // differs, so changing this title's text needs only its resource.
                    Text(
                        text = formatWithPreviewFallback(R.string.privoNexList_flightsBundleOptions_title),
                        style = AppTypography.sectionTitle
                    )
                } as (Composer, Int) -> Unit)(composer, 0)
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    val BundleOptionsOperationalTextItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -290832042,
            false
        ) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (@Composable {
                    // This item uses noteText rather than sectionTitle, which sets the note apart
                    // from the two titles.
                    Text(
                        text = formatWithPreviewFallback(R.string.privoNexList_bundleOptions_operational_text),
                        style = AppTypography.noteText
                    )
                } as (Composer, Int) -> Unit)(composer, 0)
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    val BottomSpacerItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1588694581,
            false
        ) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The spacing comes from Dimens.bottomSpacing through Modifier.size, so changing that
                // constant changes only this item. SpacerItem is unaffected.
                j1_2.a(
                    Modifier.size(Dimens.bottomSpacing), composer, 6
                )
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>
}
