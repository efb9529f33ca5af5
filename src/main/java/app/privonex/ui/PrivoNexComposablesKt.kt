package app.privonex.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.d1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import com.renbefen.pegasus.R

import runtime.ChangedFlags
import runtime.ComposeHelpers
import runtime.ComposeNodeHolder
import runtime.ComposerUpdater

import app.ssr.AdditionalSsrFlightModel
import app.ssr.AdditionalSsrPassengerModel
import app.ssr.AdditionalSsrUIModel
import app.text.style2.TextStyle2
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.bullets.BulletItemComposable
import animation.ComposeStringsKt
import pgs.ui.PgsTextUiModel
import resources.DrawableResources

/**
 * Renders the modal as a title, the departure-to-arrival route, and then one PassengerSection per
 * passenger in list order. After bit 0, `changed` holds three bits per parameter: model at 0xe and
 * modifier at 0x70. In `defaults`, bit 0 stands for model and bit 1 for modifier. A set defaults
 * bit forces that slot to 6, and for the modifier it also swaps in Modifier before layout.
 */
public fun AdditionalSsrModal(
    model: AdditionalSsrUIModel,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-697545287)
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        // The slot is written only when the caller left it at 0. It becomes 4 or 2 depending on
        // restartComposer.U.
        dirty = (if (restartComposer.changed(model)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var resolvedModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
        resolvedModifier = modifier
    } else if (changed and 0x70 == 0) {
        resolvedModifier = modifier
        dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
    } else {
        resolvedModifier = modifier
    }
    // Skip when no input changed since the last composition.
    if (dirty and 0x5b == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = Modifier
        }
        val fillModifier = androidx.compose.foundation.layout.g1_2.h(resolvedModifier, 0.0f, 1, null)
        val dimens = Dimens
        val containerModifier = androidx.compose.foundation.layout.s0_2.i(
            androidx.compose.foundation.f_2.c(
                androidx.compose.foundation.layout.s0_2.i(fillModifier, dimens.contentPadding),
                ColorPalette.modalBackground,
                androidx.compose.foundation.shape.d_2.c(dimens.cornerRadius),
            ),
            dimens.contentPadding,
        )
        val verticalArrangement = Arrangement.spacedBy(dimens.contentPadding)
        restartComposer.startReplaceableGroup(-483455358)
        val measurePolicy = androidx.compose.foundation.layout.p_2.a(verticalArrangement, Alignment.Start, restartComposer, 6)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Companion
        val constructor = nodeFactory.Constructor
        val skippableContent = androidx.compose.ui.layout.x_2.b(containerModifier)
        if (restartComposer.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        val updater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
        ComposerUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeFactory.SetCompositeKeyHash
        if (updater.h() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        skippableContent.invoke(ComposeNodeHolder.box(ComposeNodeHolder.create(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        val columnScope = ColumnScopeInstance
        androidx.compose.material3.o2_2.b(
            ComposeStringsKt.formatWithPreviewFallback(
                R.string.privoNexList_additionalSsrModal_title,
                emptyArray(),
                restartComposer,
                64,
            ),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.titleStyle,
            restartComposer,
            0,
            1572864,
            65534,
        )
        // The 12 sets defaults bits 2 and 3, so CityRoute falls back to Modifier and
        // AppTypography.bodyStyle.
        CityRoute(model.departureCityName, model.arrivalCityName, null, null, restartComposer, 0, 12)
        restartComposer.startReplaceableGroup(-1535371754)
        // An empty passenger list leaves only the title and route. Each section is passed changed
        // 0, so it compares its own model.
        for (passengerModel in model.passengerModelList) {
            PassengerSection(passengerModel, null, restartComposer, 0, 2)
        }
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    // Re-run this composable when its restart scope is invalidated.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = resolvedModifier
        // The restart reuses the caller's `changed` with bit 0 ORed in, plus the original
        // `defaults`, so defaulted parameters resolve again on every restart.
        scope.updateScope { nextComposer, _ ->
            AdditionalSsrModal(model, restartModifier, nextComposer, ChangedFlags.update(changed or 1), defaults)
        }
    }
}

/**
 * Shows the departure name, an airplane icon, an arrow icon and the arrival name in one row. Slots
 * are departure 0xe, arrival 0x70, modifier 0x380 and textStyle 0x1c00. Defaults bits 0 to 3
 * follow the same order. An omitted style becomes AppTypography.bodyStyle and an omitted modifier
 * becomes Modifier.
 */
public fun CityRoute(
    departureCityName: String,
    arrivalCityName: String,
    modifier: Modifier?,
    textStyle: TextStyle2?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-1934478255)
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (restartComposer.changed(departureCityName)) 4 else 2) or changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or if (restartComposer.changed(arrivalCityName)) 32 else 16
    }
    val modifierDefault = defaults and 4
    var resolvedModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        resolvedModifier = modifier
    } else if (changed and 0x380 == 0) {
        resolvedModifier = modifier
        dirty = dirty or if (restartComposer.changed(modifier)) 256 else 128
    } else {
        resolvedModifier = modifier
    }
    val styleDefault = defaults and 8
    var resolvedStyle: TextStyle2?
    if (styleDefault != 0) {
        dirty = dirty or 0xc00
        resolvedStyle = textStyle
    } else if (changed and 0x1c00 == 0) {
        resolvedStyle = textStyle
        dirty = dirty or if (restartComposer.changed(textStyle)) 2048 else 1024
    } else {
        resolvedStyle = textStyle
    }
    // Skip when no input changed since the last composition.
    if (dirty and 0x16db == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = Modifier
        }
        if (styleDefault != 0) {
            resolvedStyle = AppTypography.bodyStyle
        }
        val arrangement = Arrangement
        val dimens = Dimens
        val horizontalArrangement = arrangement.spacedBy(dimens.itemSpacing)
        val verticalAlignment = Alignment.CenterVertically
        restartComposer.startReplaceableGroup(693286680)
        val measurePolicy = androidx.compose.foundation.layout.c1_2.a(horizontalArrangement, verticalAlignment, restartComposer, 54)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Companion
        val constructor = nodeFactory.Constructor
        val skippableContent = androidx.compose.ui.layout.x_2.b(resolvedModifier)
        if (restartComposer.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        val updater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
        ComposerUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeFactory.SetCompositeKeyHash
        if (updater.h() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        skippableContent.invoke(ComposeNodeHolder.box(ComposeNodeHolder.create(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        val rowScope = RowScopeInstance
        val companion = Modifier
        val airplaneModifier = androidx.compose.foundation.layout.g1_2.l(companion, dimens.iconSize)
        (@Composable {
            Image(
                painter = DrawableResources.painterResource(R.drawable.v2_ic_line_small_airplane_right, restartComposer, 0),
                contentDescription = null,
                modifier = airplaneModifier,
            )
        } as (Composer, Int) -> Unit)(restartComposer, 0)
        // This moves the textStyle slot (bits 10 to 12, 0x1c00) up by 9 to bits 19 to 21
        // (0x380000). That is the slot Text reads for its style argument in its second flag word.
        // Both city texts share it because both use resolvedStyle. Text calls with a fixed style
        // elsewhere pass 1572864 (0x180000), which is value 6 in that same slot.
        val textChanged = dirty shl 9 and 0x380000
        androidx.compose.material3.o2_2.b(
            departureCityName,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            resolvedStyle,
            restartComposer,
            dirty and 0xe,
            textChanged,
            65534,
        )
        val arrowModifier = androidx.compose.foundation.layout.g1_2.l(companion, dimens.contentPadding)
        (@Composable {
            Image(
                painter = DrawableResources.painterResource(R.drawable.v2_ic_line_x_small_arrow_right, restartComposer, 0),
                contentDescription = null,
                modifier = arrowModifier,
            )
        } as (Composer, Int) -> Unit)(restartComposer, 0)
        // `dirty shr 3 and 0xe` shifts the arrival slot (0x70) down into the first-argument slot.
        // The departure text uses its own slot unshifted. If parameters are reordered, both shifts
        // must follow.
        androidx.compose.material3.o2_2.b(
            arrivalCityName,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            resolvedStyle,
            restartComposer,
            dirty shr 3 and 0xe,
            textChanged,
            65534,
        )
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    // Re-run this composable when its restart scope is invalidated.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = resolvedModifier
        val restartStyle = resolvedStyle
        scope.updateScope { nextComposer, _ ->
            CityRoute(
                departureCityName,
                arrivalCityName,
                restartModifier,
                restartStyle,
                nextComposer,
                ChangedFlags.update(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Shows a header strip with name and surname joined by one space, so an empty surname leaves a
 * trailing space. Slots are name 0xe, surname 0x70 and modifier 0x380. Only defaults bit 2
 * (modifier) changes what is drawn.
 */
public fun PassengerName(
    name: String,
    surname: String,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.startRestartGroup(2127130631)
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (restartComposer.changed(name)) 4 else 2) or changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or if (restartComposer.changed(surname)) 32 else 16
    }
    val modifierDefault = defaults and 4
    var resolvedModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        resolvedModifier = modifier
    } else if (changed and 0x380 == 0) {
        resolvedModifier = modifier
        dirty = dirty or if (restartComposer.changed(modifier)) 256 else 128
    } else {
        resolvedModifier = modifier
    }
    // Skip when no input changed since the last composition.
    if (dirty and 0x2db == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = Modifier
        }
        val fillModifier = androidx.compose.foundation.layout.g1_2.h(resolvedModifier, 0.0f, 1, null)
        val headerColor = ColorPalette.headerBackground
        val dimens = Dimens
        // cornerRadius is given for the first two corner arguments and 0 for the last two.
        val headerModifier = androidx.compose.foundation.f_2.c(
            fillModifier,
            headerColor,
            androidx.compose.foundation.shape.d_2.e(dimens.cornerRadius, dimens.cornerRadius, 0.0f, 0.0f, 12, null),
        )
        restartComposer.startReplaceableGroup(-483455358)
        val measurePolicy = androidx.compose.foundation.layout.p_2.a(Arrangement.Top, Alignment.Start, restartComposer, 0)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Companion
        val constructor = nodeFactory.Constructor
        val skippableContent = androidx.compose.ui.layout.x_2.b(headerModifier)
        if (restartComposer.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        val updater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
        ComposerUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeFactory.SetCompositeKeyHash
        if (updater.h() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        skippableContent.invoke(ComposeNodeHolder.box(ComposeNodeHolder.create(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        val columnScope = ColumnScopeInstance
        val textModifier = androidx.compose.foundation.layout.s0_2.i(Modifier, dimens.itemSpacing)
        // The 48 (0x30) marks the second argument's slot as 6. textModifier is rebuilt from
        // Modifier and Dimens.itemSpacing each time this branch runs.
        androidx.compose.material3.o2_2.b(
            name + " " + surname,
            textModifier,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.bodyStyle,
            restartComposer,
            48,
            1572864,
            65532,
        )
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    // Re-run this composable when its restart scope is invalidated.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = resolvedModifier
        scope.updateScope { nextComposer, _ ->
            PassengerName(name, surname, restartModifier, nextComposer, ChangedFlags.update(changed or 1), defaults)
        }
    }
}

/**
 * Shows the passenger name header and then one PortCodeRow per flight in list order. An empty
 * flight list shows only the header. Unlike its siblings, dirty starts unassigned here and takes
 * `changed` only when the model slot needs no check.
 */
public fun PassengerSection(
    model: AdditionalSsrPassengerModel,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var resolvedModifier: Modifier? = modifier
    val restartComposer = composer.startRestartGroup(259335192)
    var dirty: Int
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (restartComposer.changed(model)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = 2 and defaults
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        // resolvedModifier still equals modifier at this point, since the default is applied only
        // after the skip test.
        dirty = dirty or if (restartComposer.changed(resolvedModifier)) 32 else 16
    }
    // Skip when no input changed since the last composition.
    if (dirty and 0x5b == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = Modifier
        }
        val verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        restartComposer.startReplaceableGroup(-483455358)
        val measurePolicy = androidx.compose.foundation.layout.p_2.a(verticalArrangement, Alignment.Start, restartComposer, 6)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Companion
        val constructor = nodeFactory.Constructor
        val skippableContent = androidx.compose.ui.layout.x_2.b(resolvedModifier)
        if (restartComposer.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        val updater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
        ComposerUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeFactory.SetCompositeKeyHash
        if (updater.h() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        skippableContent.invoke(ComposeNodeHolder.box(ComposeNodeHolder.create(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        val columnScope = ColumnScopeInstance
        // The 4 sets defaults bit 2, so PassengerName uses Modifier.
        PassengerName(model.name, model.surname, null, restartComposer, 0, 4)
        restartComposer.startReplaceableGroup(281996834)
        for (flightModel in model.flights) {
            // showPortCodes is always passed explicitly with defaults 2, so the false default in
            // PortCodeRow is never used from here.
            PortCodeRow(flightModel, null, flightModel.showPortCodes, restartComposer, 0, 2)
        }
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    // Re-run this composable when its restart scope is invalidated.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = resolvedModifier
        scope.updateScope { nextComposer, _ ->
            PassengerSection(model, restartModifier, nextComposer, ChangedFlags.update(changed or 1), defaults)
        }
    }
}

/**
 * Shows an optional port-code label and then the flight description as a bullet item. The slots
 * are model 0xe, modifier 0x370's neighbour 0x70 and showPortCodes 0x380, with defaults bit 2 for
 * showPortCodes. An omitted flag resolves to false. The Boolean slot is set through
 * restartComposer.a, not U.
 */
public fun PortCodeRow(
    model: AdditionalSsrFlightModel,
    modifier: Modifier?,
    showPortCodes: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    var resolvedShowPortCodes = showPortCodes
    val restartComposer = composer.startRestartGroup(-1888084927)
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (restartComposer.changed(model)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var resolvedModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
        resolvedModifier = modifier
    } else if (changed and 0x70 == 0) {
        resolvedModifier = modifier
        dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
    } else {
        resolvedModifier = modifier
    }
    val showPortCodesDefault = defaults and 4
    if (showPortCodesDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or if (restartComposer.changed(resolvedShowPortCodes)) 256 else 128
    }
    // Skip when no input changed since the last composition.
    if (dirty and 0x2db == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = Modifier
        }
        if (showPortCodesDefault != 0) {
            resolvedShowPortCodes = false
        }
        val horizontalArrangement = Arrangement.SpaceBetween
        val verticalAlignment = Alignment.Top
        restartComposer.startReplaceableGroup(693286680)
        val measurePolicy = androidx.compose.foundation.layout.c1_2.a(horizontalArrangement, verticalAlignment, restartComposer, 54)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Companion
        val constructor = nodeFactory.Constructor
        val skippableContent = androidx.compose.ui.layout.x_2.b(resolvedModifier)
        if (restartComposer.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        val updater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
        ComposerUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeFactory.SetCompositeKeyHash
        if (updater.h() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        skippableContent.invoke(ComposeNodeHolder.box(ComposeNodeHolder.create(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        val rowScope = RowScopeInstance
        restartComposer.startReplaceableGroup(-360415614)
        // When this is false, the label is never composed and the description below switches from
        // highlightedStyle to regularStyle. The departure and arrival port codes fill the label
        // string's format arguments in that order.
        if (resolvedShowPortCodes) {
            val labelModifier = with(rowScope) { (Modifier).weight(0.4f) }
            androidx.compose.material3.o2_2.b(
                ComposeStringsKt.formatWithPreviewFallback(
                    R.string.privoNexList_additionalSsrPopUp_portCodes_label,
                    arrayOf<Any>(model.departurePortCode, model.arrivalPortCode),
                    restartComposer,
                    64,
                ),
                labelModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                AppTypography.labelStyle,
                restartComposer,
                0,
                1572864,
                65532,
            )
        }
        restartComposer.endReplaceableGroup()
        // The bullet modifier gets 1.0 while the label above gets 0.4, both passed with the same
        // trailing arguments.
        val bulletModifier = with(rowScope) { (Modifier).weight(1.0f) }
        val bulletSpacing = Dimens.itemSpacing
        val textModel = PgsTextUiModel(
            model.description,
            if (resolvedShowPortCodes) AppTypography.highlightedStyle else AppTypography.regularStyle,
        )
        // 3120 is 0xc30, which sets slots 1 and 3 to 6. Those are the "" literal and
        // bulletSpacing. The text model and modifier slots stay 0.
        BulletItemComposable.RenderBulletItem(textModel, "", bulletModifier, bulletSpacing, restartComposer, 3120, 0)
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    // Re-run this composable when its restart scope is invalidated.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = resolvedModifier
        // The resolved flag is captured, but `defaults` is passed again, so an omitted flag
        // resolves to false once more on restart.
        val restartShowPortCodes = resolvedShowPortCodes
        scope.updateScope { nextComposer, _ ->
            PortCodeRow(
                model,
                restartModifier,
                restartShowPortCodes,
                nextComposer,
                ChangedFlags.update(changed or 1),
                defaults,
            )
        }
    }
}
