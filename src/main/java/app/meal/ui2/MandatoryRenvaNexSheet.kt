package app.meal.ui2

import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.material3.a1_2
import androidx.compose.runtime.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.x_2
import app.privonex.ui.CityRoute
import app.share2.BottomSheet
import app.share2.GeneralComposeBottomSheetParams
import app.share2.legacyBottomSheet
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import app.text.style.j_2
import o0.e2_2
import o0.h3_2
import o0.h_2
import o0.t1_2
import w0.c_2

/**
 * Shows a non-cancelable warning sheet that lists options.routes under the mandatory meal
 * selection warning.
 */
object MandatoryRenvaNexSheet {
    fun showSelectionSheet(options: MandatoryRenvaNexWarningOptions, modifier: Modifier?, composer: a_2, changed: Int, changedFlags: Int) {
        val restartComposer = composer.startRestartGroup(-276057131)
        // When bit 1 of changedFlags is set, the modifier argument is ignored and Modifier is
        // used. The restart lambda reuses this resolved value.
        val topStartModifier = if ((changedFlags and 2) != 0) {
            Modifier
        } else {
            modifier
        }
        // The same onDismiss serves as the dismiss request, the close icon and the OK button.
        // Every way out of the sheet ends in one callback.
        val onDismissRequest = options.onDismiss

        val modalBottomSheetState = a1_2.n(true, null, restartComposer, 6, 2)

        legacyBottomSheet(
            onDismissRequest,
            null,
            modalBottomSheetState,
            0f,
            0L,
            null,
            0L,
            null,
            c_2.b(restartComposer, 12459935, true) { composer2: a_2, changed2: Int ->
                if ((changed2 and 11) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    // isCancelable is false here, yet dismissal is still routed through
                    // options.onDismiss by both callbacks.
                    BottomSheet(
                        GeneralComposeBottomSheetParams(
                            imageRes = R.drawable.ic_detailed_x_large_alert,
                            title = R.string.ssr_otherSsr_meal_mandatorySelectionPopup_warning_text,
                            button1Text = R.string.general_ok_button,
                            horizontalAlignment = androidx.compose.ui.b_2.a.g(),
                            titleStyle = AppTypography.warningTitleStyle(),
                            titlePadding = s0_2.c(Dimens.space16, 0f, 2, null),
                            titleTextAlign = j_2.b.a(),
                            imagePadding = s0_2.e(Dimens.space16, 0f, Dimens.space16, Dimens.space16, 2, null),
                            isCancelable = false,
                            closeIconCallback = options.onDismiss,
                            button1Callback = options.onDismiss
                        ),
                        s0_2.k(topStartModifier, 0f, Dimens.space16, 1, null),
                        c_2.b(composer2, 1077697453, true, SheetRoutesContentLambda(options)) as Function3<q_2, a_2, Int, Unit>,
                        composer2,
                        384,
                        0
                    )
                }
            } as Function2<a_2, Int, Unit>,
            restartComposer,
            100663296,
            250
        )

        // m() can return null, and then nothing is registered. Otherwise the lambda calls this
        // function again with the same options and flags, the resolved modifier, and changed with
        // bit 0 set before it goes through t1_2.a.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composer2, _ ->
                showSelectionSheet(
                    options = options,
                    modifier = topStartModifier,
                    changed = t1_2.a(changed or 1),
                    changedFlags = changedFlags,
                    composer = composer2
                )
            }
        }
    }

    /**
     * Lays out one CityRoute row per entry in options.routes. An empty list produces an empty
     * column.
     */
    class SheetRoutesContentLambda(private val options: MandatoryRenvaNexWarningOptions) : Function3<q_2, a_2, Int, Unit> {
        override fun invoke(sheetScope: q_2, composer: a_2, changed: Int) {
            if ((changed and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val columnModifier: Modifier = s0_2.j(Modifier, Dimens.space16, Dimens.space24)
                val verticalArrangement = g_2.a.m(Dimens.space16)
                // Column layout, expanded inline
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = p_2.a(verticalArrangement, androidx.compose.ui.b_2.a.k(), composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = h_2.a(composer, 0)
                val compositionLocalMap = composer.currentCompositionLocalMap
                val layoutNodeCompanion = androidx.compose.ui.node.g_2.S2
                val createNode = layoutNodeCompanion.a()
                val skippableContent = x_2.b(columnModifier)
                if (composer.applier == null) {
                    h_2.c()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                val updater = h3_2.a(composer)
                h3_2.b(updater, measurePolicy, layoutNodeCompanion.e())
                h3_2.b(updater, compositionLocalMap, layoutNodeCompanion.g())
                val setCompositeKeyHash = layoutNodeCompanion.b()
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                skippableContent.invoke(e2_2.a(e2_2.b(composer)), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // This extra group wraps the route loop. It is why five closing calls follow
                // instead of the four used by the other columns.
                composer.startReplaceableGroup(-1478398070)
                for (route in options.routes) {
                    // A fresh full-width modifier is built for each route row.
                    val routeModifier = g1_2.h(Modifier, 0f, 1, null)
                    CityRoute(route.departure, route.arrival, routeModifier, AppTypography.buttonStyle(), composer, 3456, 0)
                }
                // This first T closes B(-1478398070). The rest mirror the column openings: T for
                // B(2058660585), v for J(), then two T calls.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
