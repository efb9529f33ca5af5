package app.flightdetails.card

import androidx.compose.foundation.f_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.d1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.platform.n1_2
import animation.semanticTag
import app.announcement.AncillaryList
import app.announcement.AnnouncementList
import app.announcement.HeightAwareBox
import app.announcement.LabeledValue
import app.announcement.PortNames
import app.announcement.RouteView
import app.announcement.TripTimes
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.containers.drawShadowBox
import app.ui.shape.CutOutCardShape
import app.util4.CollectionUtils
import c0.l_2
import c0.m_2
import flightcard.ActionButton
import o0.b1_2
import o0.e2_2
import o0.h3_2
import o0.h_2
import o0.r2_2
import o0.t1_2
import flightdetails2.FlightDetailsCardWarning

/**
 * Restart entry for SkeletonRows. changed2 is ignored, and bit 0 of the original flags is set
 * before the call. SkeletonRows' skip mask (11) includes bit 0 and its target (2) has bit 0 clear,
 * so the rows are always emitted again on this path.
 */
fun FlightDetailsSkeletonWrapper(modifier: Modifier, changed: Int, defaults: Int, composer: a_2, changed2: Int) {
    SkeletonRows(modifier, composer, t1_2.a(changed or 1), defaults)
}

/**
 * Draws the lower section of the card. It shows skeleton rows when isPartialSkeleton is true,
 * otherwise the ancillary list when ssrList has items, and otherwise nothing. changed packs three
 * bits per parameter starting at bit 1: options in bits 1-3, isPartialSkeleton in 4-6, modifier in
 * 7-9. Bit n of defaults marks parameter n+1 as defaulted.
 */
fun FlightDetailsContent(
    options: FlightDetailsCardOptions,
    isPartialSkeleton: Boolean,
    modifier: Modifier,
    composer: a_2,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.startRestartGroup(2108619244)
    val bits = defaults and 1
    var flags = changed
    // A defaulted slot is forced to 6. An empty slot becomes 4 when U or a reports true and 2 when
    // it reports false. A non-zero slot supplied by the caller is kept as it is.
    if (bits != 0) {
        flags = flags or 6
    } else if ((changed and 0xE) == 0) {
        flags = flags or (if (restartComposer.changed(options)) 4 else 2)
    }

    if ((defaults and 2) != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or (if (restartComposer.changed(isPartialSkeleton)) 0x20 else 0x10)
    }

    if ((defaults and 4) != 0) {
        flags = flags or 0x180
    } else if ((changed and 0x380) == 0) {
        flags = flags or (if (restartComposer.changed(modifier)) 0x100 else 0x80)
    }

    var finalModifier = modifier
    // 731 (0x2DB) keeps bit 0 plus the 2-bit and 8-bit of each of the three slots. 146 (0x92) is 2
    // in every slot with bit 0 clear. The body is skipped only when every slot reads 2 or 6, bit 0
    // is clear and k() is true.
    if ((flags and 731) != 146 || !restartComposer.skipping) {
        // When defaults bit 4 is set, the passed modifier is ignored and Modifier is used.
        if ((defaults and 4) != 0) finalModifier = Modifier
        if (isPartialSkeleton) {
            restartComposer.startReplaceableGroup(1954960677) // startReplaceableGroup
            // This moves the modifier slot (bits 7-9) into SkeletonRows' slot one. For example,
            // 0x100 shr 6 = 4.
            SkeletonRows(finalModifier, restartComposer, (flags shr 6) and 14, 0)
            restartComposer.endReplaceableGroup() // endReplaceableGroup
        } else if (CollectionUtils.hasItems(options.ssrList)) {
            restartComposer.startReplaceableGroup(474348058)
            val ssrOptions = options.ssrList
            val baggageWeight = options.onAddBaggageClick
            val selectSeatCount = options.onSelectSeatClick
            val upgradeBundleChange = options.onUpgradeBundleClick

            AncillaryList(
                ssrOptions,
                finalModifier,
                baggageWeight,
                selectSeatCount,
                upgradeBundleChange,
                restartComposer,
                8 or ((flags shr 3) and 112),
                0
            )
            restartComposer.endReplaceableGroup()
        } else {
            // This is an empty keyed group for when neither skeleton rows nor ancillaries are
            // drawn.
            restartComposer.startReplaceableGroup(474628980)
            restartComposer.endReplaceableGroup()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }

    // The restart lambda passes the original changed and defaults, not the computed flags.
    // Defaults are therefore reapplied the same way on every rerun.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        val updateScope = { composer2: a_2, changed2: Int ->
            FlightDetailsContentWrapper(options, isPartialSkeleton, finalModifier, changed, defaults, composer2, changed2)
            Unit
        }
        scope.updateScope(updateScope)
    }
}

/**
 * changed is ignored here. Setting bit 0 makes the skip test fail, because the mask keeps bit 0,
 * so the body runs again.
 */
fun FlightDetailsContentWrapper(options: FlightDetailsCardOptions, isPartial: Boolean, modifier: Modifier, bits: Int, defaultBits: Int, composer: a_2, changed: Int) {
    FlightDetailsContent(options, isPartial, modifier, composer, t1_2.a(bits or 1), defaultBits)
}

/**
 * These forwarders let the cached lambdas in FlightDetailsBody close over just the callback.
 */
fun invokePnrAreaHeight(pnrAreaHeight: (Int) -> Unit, height: Int) {
    pnrAreaHeight(height)
}

fun invokeDateRowHeight(dateRowHeight: (Int) -> Unit, height: Int) {
    dateRowHeight(height)
}

fun invokePortCodeHeight(portCodeHeight: (Int) -> Unit, height: Int) {
    portCodeHeight(height)
}

/**
 * Column holding the PNR area (only when not compact), the date row, route row, port names and
 * trip times. It has six slots: isCompact, options, the three height callbacks, and modifier.
 */
fun FlightDetailsBody(
    isCompact: Boolean,
    options: FlightDetailsCardOptions,
    onPnrAreaHeight: (Int) -> Unit,
    onDateRowHeight: (Int) -> Unit,
    onPortCodeHeight: (Int) -> Unit,
    modifier: Modifier,
    composer: a_2,
    changed: Int,
    defaults: Int
) {
    // Handle 6 parameters + composer and defaults
    val bits0 = changed and 0xE
    val currentChanged = changed
    var finalBits = currentChanged

    val restartComposer = composer.startRestartGroup(777596198)

    val defaultsParam1 = defaults and 1
    if (defaultsParam1 != 0) {
        finalBits = finalBits or 6
    } else if (bits0 == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isCompact)) 4 else 2)
    }

    val defaultsParam2 = defaults and 2
    if (defaultsParam2 != 0) {
        finalBits = finalBits or 0x30
    } else if ((finalBits and 0x70) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(options)) 0x20 else 0x10)
    }

    val defaultsParam3 = defaults and 4
    if (defaultsParam3 != 0) {
        finalBits = finalBits or 0x180
    } else if ((finalBits and 0x380) == 0) {
        // Callback slots are set with E rather than U.
        finalBits = finalBits or (if (restartComposer.changedInstance(onPnrAreaHeight as Function1<*, *>)) 0x100 else 0x80)
    }

    val defaultsParam4 = defaults and 8
    if (defaultsParam4 != 0) {
        finalBits = finalBits or 0xC00
    } else if ((finalBits and 0x1C00) == 0) {
        finalBits = finalBits or (if (restartComposer.changedInstance(onDateRowHeight as Function1<*, *>)) 0x800 else 0x400)
    }

    val defaultsParam5 = defaults and 16
    if (defaultsParam5 != 0) {
        finalBits = finalBits or 0x6000
    } else if ((finalBits and 0xE000) == 0) {
        finalBits = finalBits or (if (restartComposer.changedInstance(onPortCodeHeight as Function1<*, *>)) 0x4000 else 0x2000)
    }

    val defaultsParam6 = defaults and 32
    if (defaultsParam6 != 0) {
        finalBits = finalBits or 0x30000
    } else if ((finalBits and 0x70000) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(modifier)) 0x20000 else 0x10000)
    }

    var finalModifier = modifier
    // 0x5B6DB keeps bit 0 and the 2-bit and 8-bit of six slots. 74898 (0x12492) is 2 in all six
    // slots.
    if ((finalBits and 0x5B6DB) != 74898 || !restartComposer.skipping) {
        if (defaultsParam6 != 0) finalModifier = Modifier

        // The child rows use Modifier as their base. The caller's modifier reaches only the
        // outer column.
        val modifier1 = Modifier
        val startPadding = Dimens.space16
        val endPadding = Dimens.topSpace

        val contentModifier = s0_2.m(
            modifier1,
            startPadding,
            endPadding,
            startPadding,
            0f,
            8,
            null
        )

        restartComposer.startReplaceableGroup(-483455358)
        val columnMeasurePolicy = p_2.a(g_2.a.f(), androidx.compose.ui.b_2.a.k(), restartComposer, 0)

        restartComposer.startReplaceableGroup(-1323940314) // startReplaceableGroup
        val hashCode = h_2.a(restartComposer, 0)
        val screen = restartComposer.currentCompositionLocalMap

        val nodeConstructor = androidx.compose.ui.node.g_2.S2.a()
        val materialized = x_2.b(finalModifier)

        if (restartComposer.applier == null) h_2.c()
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeConstructor)
        } else {
            restartComposer.useNode()
        }

        val updater = h3_2.a(restartComposer)
        h3_2.b(updater, columnMeasurePolicy, androidx.compose.ui.node.g_2.S2.e())
        h3_2.b(updater, screen, androidx.compose.ui.node.g_2.S2.g())

        val setter = androidx.compose.ui.node.g_2.S2.b()
        if (updater.inserting || updater.rememberedValue() != hashCode) {
            updater.updateRememberedValue(hashCode)
            updater.apply(hashCode, setter)
        }

        materialized(e2_2.a(e2_2.b(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)

        restartComposer.startReplaceableGroup(952927737)
        // In compact mode onPnrAreaHeight is never called from here, so the top cut-off height
        // keeps whatever value it last had.
        if (!isCompact) {
            val paddingModifier = s0_2.m(
                Modifier,
                startPadding, 0f, 0f, 0f,
                14,
                null
            )
            val options1 = options.pnrAreaOptions
            val options2 = options.statusInfoOptions
            restartComposer.startReplaceableGroup(952937221)
            // 896 (0x380) is the onPnrAreaHeight slot, and it equals 256 when that slot reads 4. A
            // new lambda is stored only in that case or when the cache holds a_2.Empty. Otherwise
            // the stored lambda is reused.
            val lambdaChanged = (finalBits and 896) == 256
            var lambdaInstance: Any? = restartComposer.rememberedValue()
            if (lambdaChanged || lambdaInstance == a_2.Empty) {
                lambdaInstance = { p0: Int -> invokePnrAreaHeight(onPnrAreaHeight, p0) }
                restartComposer.updateRememberedValue(lambdaInstance)
            }
            restartComposer.endReplaceableGroup()

            HeightAwareBox(
                paddingModifier,
                options1,
                options2,
                lambdaInstance as Function1<Int, Unit>,
                restartComposer,
                6,
                0
            )
        }
        restartComposer.endReplaceableGroup()

        val dateRowOption = options.departureDate
        val dateRowLabel = options.flightNo
        restartComposer.startReplaceableGroup(952947709)
        // 0x1C00 is the onDateRowHeight slot. 0x800 means that slot reads 4.
        val lambda2Changed = (finalBits and 0x1C00) == 0x800
        var dateRowChanged: Any? = restartComposer.rememberedValue()
        if (lambda2Changed || dateRowChanged == a_2.Empty) {
            dateRowChanged = { p0: Int -> invokeDateRowHeight(onDateRowHeight, p0) }
            restartComposer.updateRememberedValue(dateRowChanged)
        }
        restartComposer.endReplaceableGroup()

        LabeledValue(
            contentModifier,
            dateRowOption,
            dateRowLabel,
            dateRowChanged as Function1<Int, Unit>,
            restartComposer,
            0,
            0
        )

        val depCode = options.departurePortCode
        val arrCode = options.arrivalPortCode
        val duration = options.flightDuration
        restartComposer.startReplaceableGroup(952960606)
        // 0xE000 is the onPortCodeHeight slot. 0x4000 means that slot reads 4.
        val lambda3Changed = (finalBits and 0xE000) == 0x4000
        var portCodeHeightChanged: Any? = restartComposer.rememberedValue()
        if (lambda3Changed || portCodeHeightChanged == a_2.Empty) {
            portCodeHeightChanged = { p0: Int -> invokePortCodeHeight(onPortCodeHeight, p0) }
            restartComposer.updateRememberedValue(portCodeHeightChanged)
        }
        restartComposer.endReplaceableGroup()

        RouteView.RouteRow(
            depCode,
            arrCode,
            contentModifier,
            isCompact,
            duration,
            portCodeHeightChanged as Function1<Int, Unit>,
            restartComposer,
            0x8000 or ((finalBits shl 9) and 0x1C00),
            0
        )

        PortNames.PortNamesRow(
            options.departurePortName,
            options.arrivalPortName,
            contentModifier,
            isCompact,
            restartComposer,
            (finalBits shl 9) and 0x1C00,
            0
        )

        TripTimes(
            options.departureTime,
            options.arrivalTime,
            contentModifier,
            restartComposer,
            0,
            0
        )

        // These close, in reverse order, what was opened from B(-483455358) onward. Each opening
        // call needs exactly one matching close on this path.
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    } else {
        restartComposer.skipToGroupEnd()
    }

    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer2, changed2 ->
            FlightDetailsBodyWrapper(isCompact, options, onPnrAreaHeight, onDateRowHeight, onPortCodeHeight, finalModifier, changed, defaults, composer2, changed2)
            Unit
        }
    }
}

fun FlightDetailsBodyWrapper(
    isCompact: Boolean,
    options: FlightDetailsCardOptions,
    onPnrAreaHeight: (Int) -> Unit,
    onDateRowHeight: (Int) -> Unit,
    onPortCodeHeight: (Int) -> Unit,
    modifier: Modifier,
    bits: Int,
    defaultBits: Int,
    composer: a_2,
    changed: Int
) {
    FlightDetailsBody(isCompact, options, onPnrAreaHeight, onDateRowHeight, onPortCodeHeight, modifier, composer, t1_2.a(bits or 1), defaultBits)
}

/**
 * Shows the warning, action button, lower content section and announcements. It has five slots:
 * isCompact, options, modifier, isPartialSkeleton and isHidden.
 */
fun FlightDetailsActions(
    isCompact: Boolean,
    options: FlightDetailsCardOptions,
    modifier: Modifier,
    isPartialSkeleton: Boolean,
    isHidden: Boolean,
    composer: a_2,
    changed: Int,
    defaults: Int
) {
    val bits0 = changed and 0xE
    var finalBits = changed

    val restartComposer = composer.startRestartGroup(-2109441317)

    val defaultsParam1 = defaults and 1
    if (defaultsParam1 != 0) {
        finalBits = finalBits or 6
    } else if (bits0 == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isCompact)) 4 else 2)
    }

    val defaultsParam2 = defaults and 2
    if (defaultsParam2 != 0) {
        finalBits = finalBits or 0x30
    } else if ((finalBits and 0x70) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(options)) 0x20 else 0x10)
    }

    val defaultsParam3 = defaults and 4
    if (defaultsParam3 != 0) {
        finalBits = finalBits or 0x180
    } else if ((finalBits and 0x380) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(modifier)) 0x100 else 0x80)
    }

    val defaultsParam4 = defaults and 8
    if (defaultsParam4 != 0) {
        finalBits = finalBits or 0xC00
    } else if ((finalBits and 0x1C00) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isPartialSkeleton)) 0x800 else 0x400)
    }

    val defaultsParam5 = defaults and 16
    if (defaultsParam5 != 0) {
        finalBits = finalBits or 0x6000
    } else if ((finalBits and 0xE000) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isHidden)) 0x4000 else 0x2000)
    }

    var finalModifier = modifier
    var currentPartial = isPartialSkeleton
    var currentHidden = isHidden

    // 46811 (0xB6DB) and 9362 (0x2492) apply the same skip test to five slots.
    if ((finalBits and 46811) != 9362 || !restartComposer.skipping) {
        if (defaultsParam3 != 0) finalModifier = Modifier
        // When defaulted, isPartialSkeleton and isHidden fall back to false.
        if (defaultsParam4 != 0) currentPartial = false
        if (defaultsParam5 != 0) currentHidden = false

        val startPadding = Dimens.space16
        val contentModifier = s0_2.m(
            Modifier,
            startPadding, startPadding, startPadding, 0f,
            8,
            null
        )

        restartComposer.startReplaceableGroup(-483455358)
        val columnMeasurePolicy = p_2.a(g_2.a.f(), androidx.compose.ui.b_2.a.k(), restartComposer, 0)

        restartComposer.startReplaceableGroup(-1323940314) // startReplaceableGroup
        val hashCode = h_2.a(restartComposer, 0)
        val screen = restartComposer.currentCompositionLocalMap
        val nodeConstructor = androidx.compose.ui.node.g_2.S2.a()
        val materialized = x_2.b(finalModifier)

        if (restartComposer.applier == null) h_2.c()
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeConstructor)
        } else {
            restartComposer.useNode()
        }
        val updater = h3_2.a(restartComposer)
        h3_2.b(updater, columnMeasurePolicy, androidx.compose.ui.node.g_2.S2.e())
        h3_2.b(updater, screen, androidx.compose.ui.node.g_2.S2.g())
        val setter = androidx.compose.ui.node.g_2.S2.b()
        if (updater.inserting || updater.rememberedValue() != hashCode) {
            updater.updateRememberedValue(hashCode)
            updater.apply(hashCode, setter)
        }
        materialized(e2_2.a(e2_2.b(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)

        restartComposer.startReplaceableGroup(-744558894)
        if (!isCompact) {
            restartComposer.startReplaceableGroup(-744558363)
            // The warning is shown only when the layout is not compact, a warning is present, and
            // the card is not a partial skeleton.
            if (options.warning != null && !currentPartial) {
                FlightDetailsCardWarning(
                    options.warning,
                    contentModifier,
                    restartComposer,
                    8,
                    0
                )
            }
            restartComposer.endReplaceableGroup() // end Warning

            // When hidden, both the action button and the lower content section are dropped.
            if (!currentHidden) {
                val taggedModifier = semanticTag(contentModifier, "flightDetailsCardActionButton")
                ActionButton(
                    options.actionButtonOptions,
                    taggedModifier,
                    options.onActionButtonClick,
                    currentPartial,
                    restartComposer,
                    (finalBits and 7168),
                    0
                )

                FlightDetailsContent(
                    options,
                    currentPartial,
                    contentModifier,
                    restartComposer,
                    ((finalBits shr 3) and 14) or ((finalBits shr 6) and 112),
                    0
                )
            }
        }
        restartComposer.endReplaceableGroup()

        val list = options.announcementList
        // Announcements need items, a non-compact layout and a visible card. In every other case
        // the fallback branch below is emitted instead.
        if (CollectionUtils.hasItems(list) && !isCompact && !currentHidden) {
            restartComposer.startReplaceableGroup(-1605513104)
            val topPadding = Dimens.space12
            val bottomPadding = Dimens.space16
            val announcementPaddingModifier = s0_2.l(
                Modifier, startPadding, topPadding, startPadding, bottomPadding
            )
            AnnouncementList(list, announcementPaddingModifier, restartComposer, 8, 0)
            restartComposer.endReplaceableGroup()
        } else {
            restartComposer.startReplaceableGroup(-1605126007)
            // The fallback gives the bottom an element sized with startPadding in place of the
            // list.
            j1_2.a(g1_2.i(Modifier, startPadding), restartComposer, 6)
            restartComposer.endReplaceableGroup()
        }

        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    } else {
        restartComposer.skipToGroupEnd()
    }

    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer2, changed2 ->
            FlightDetailsActionsWrapper(isCompact, options, finalModifier, currentPartial, currentHidden, changed, defaults, composer2, changed2)
            Unit
        }
    }
}

fun FlightDetailsActionsWrapper(
    isCompact: Boolean,
    options: FlightDetailsCardOptions,
    modifier: Modifier,
    isPartialSkeleton: Boolean,
    isHidden: Boolean,
    bits: Int,
    defaultBits: Int,
    composer: a_2,
    changed: Int
) {
    FlightDetailsActions(isCompact, options, modifier, isPartialSkeleton, isHidden, composer, t1_2.a(bits or 1), defaultBits)
}

/**
 * Top-level card. The card shape has a cut-out whose position follows heights reported back by its
 * children. Its defaults are: Modifier, null options, not compact, not hidden, and
 * SkeletonState.DEFAULT.
 */
fun FlightDetailsCard(modifier: Modifier, options: FlightDetailsCardOptions?, isCompact: Boolean, isHidden: Boolean, skeletonState: SkeletonState, composer: a_2, changed: Int, defaults: Int) {
    val bits0 = changed and 0xE
    var finalBits = changed

    val restartComposer = composer.startRestartGroup(-2045834978)

    val defaultsParam1 = defaults and 1
    if (defaultsParam1 != 0) {
        finalBits = finalBits or 6
    } else if (bits0 == 0) {
        finalBits = finalBits or (if (restartComposer.changed(modifier)) 4 else 2)
    }

    val defaultsParam2 = defaults and 2
    if (defaultsParam2 != 0) {
        finalBits = finalBits or 0x30
    } else if ((finalBits and 0x70) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(options)) 0x20 else 0x10)
    }

    val defaultsParam3 = defaults and 4
    if (defaultsParam3 != 0) {
        finalBits = finalBits or 0x180
    } else if ((finalBits and 0x380) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isCompact)) 0x100 else 0x80)
    }

    val defaultsParam4 = defaults and 8
    if (defaultsParam4 != 0) {
        finalBits = finalBits or 0xC00
    } else if ((finalBits and 0x1C00) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isHidden)) 0x800 else 0x400)
    }

    val defaultsParam5 = defaults and 16
    if (defaultsParam5 != 0) {
        finalBits = finalBits or 0x6000
    } else if ((finalBits and 0xE000) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(skeletonState)) 0x4000 else 0x2000)
    }

    var finalModifier = modifier
    var finalOptions = options
    var finalIsCompact = isCompact
    var finalIsHidden = isHidden
    var finalSkeletonState = skeletonState

    if ((finalBits and 46811) != 9362 || !restartComposer.skipping) {
        if (defaultsParam1 != 0) finalModifier = Modifier
        // With null options the DEFAULT and PARTIAL branches draw nothing, because
        // FlightDetailsSkeletonCard emits content only for non-null options. FULL_SKELETON does
        // not read options.
        if (defaultsParam2 != 0) finalOptions = null
        if (defaultsParam3 != 0) finalIsCompact = false
        if (defaultsParam4 != 0) finalIsHidden = false
        if (defaultsParam5 != 0) finalSkeletonState = SkeletonState.DEFAULT

        // The cut-off heights are cached once, with no key, so they persist across recompositions.
        // Only the setters below change them.
        restartComposer.startReplaceableGroup(196255682)
        var flightDetailsCardCutOff: Any? = restartComposer.rememberedValue()
        if (flightDetailsCardCutOff == a_2.Empty) {
            flightDetailsCardCutOff = r2_2.j(FlightDetailsCardCutOffHeight(), null, 2, null)
            restartComposer.updateRememberedValue(flightDetailsCardCutOff)
        }
        val stateHeight = flightDetailsCardCutOff as b1_2<FlightDetailsCardCutOffHeight>
        restartComposer.endReplaceableGroup()

        val cardModifier = g1_2.h(finalModifier, 0f, 1, null)
        val dimenSize = Dimens.space8
        val context = n1_2.e()
        val resource = restartComposer.consume(context)
        // The cut-out offset is derived from the recorded heights through
        // totalHeight(finalIsCompact) and then resource.p. A newly reported height therefore
        // reshapes the card.
        val offsetValue = stateHeight.value.totalHeight(finalIsCompact)
        val offset = with(resource) { offsetValue.toDp() }
        val cornerSize = CornerSize(Dimens.cornerRadius)

        val modifierWithClickable = androidx.compose.ui.d_2.b(
            f_2.d(
                androidx.compose.ui.draw.h_2.a(cardModifier, CutOutCardShape(dimenSize, offset, cornerSize)),
                ColorPalette.white,
                null,
                2,
                null
            ),
            null,
            { composedWrapper, composerWrapper, _ ->
                composerWrapper.startReplaceableGroup(-614948475)
                composerWrapper.startReplaceableGroup(836231166)
                // The interaction source is created once and then reused from the cache.
                var interactionSource = composerWrapper.rememberedValue()
                if (interactionSource == a_2.Empty) {
                    interactionSource = l_2.a()
                    composerWrapper.updateRememberedValue(interactionSource)
                }
                composerWrapper.endReplaceableGroup()
                // NoOpAction is passed as the handler, so invoking it does nothing.
                val clickableModifier = androidx.compose.foundation.o_2.c(
                    composedWrapper,
                    interactionSource as m_2,
                    null,
                    false,
                    null,
                    null,
                    NoOpAction(),
                    28,
                    null
                )
                composerWrapper.endReplaceableGroup()
                clickableModifier
            },
            1,
            null
        )

        restartComposer.startReplaceableGroup(733328855)
        // The library's Box takes its cached measure policy (a published internal of the library).
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        val boxMeasurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.b_2.a.o(), false)
        restartComposer.startReplaceableGroup(-1323940314) // startReplaceableGroup
        val hashCode = h_2.a(restartComposer, 0)
        val screen = restartComposer.currentCompositionLocalMap
        val nodeConstructor = androidx.compose.ui.node.g_2.S2.a()
        val materialized = x_2.b(modifierWithClickable)

        if (restartComposer.applier == null) h_2.c()
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeConstructor)
        } else {
            restartComposer.useNode()
        }
        val updaterBox = h3_2.a(restartComposer)
        h3_2.b(updaterBox, boxMeasurePolicy, androidx.compose.ui.node.g_2.S2.e())
        h3_2.b(updaterBox, screen, androidx.compose.ui.node.g_2.S2.g())

        val setterBox = androidx.compose.ui.node.g_2.S2.b()
        if (updaterBox.inserting || updaterBox.rememberedValue() != hashCode) {
            updaterBox.updateRememberedValue(hashCode)
            updaterBox.apply(hashCode, setterBox)
        }

        materialized(e2_2.a(e2_2.b(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)

        when (finalSkeletonState) {
            // DEFAULT and PARTIAL_SKELETON share one layout and differ only in currentPartial.
            SkeletonState.DEFAULT, SkeletonState.PARTIAL_SKELETON -> {
                 restartComposer.startReplaceableGroup(-972921631)
                 val currentPartial = (finalSkeletonState == SkeletonState.PARTIAL_SKELETON)

                 restartComposer.startReplaceableGroup(1908282843)
                 // These lambdas are cached without a key. They capture only stateHeight, which is
                 // itself cached, so reusing them keeps writing to the same state.
                 var h1: Any? = restartComposer.rememberedValue()
                 if (h1 == a_2.Empty) {
                     h1 = { p0: Int -> setCutOffHeightTop(stateHeight, p0) }
                     restartComposer.updateRememberedValue(h1)
                 }
                 restartComposer.endReplaceableGroup()

                 restartComposer.startReplaceableGroup(1908287707)
                 var h2: Any? = restartComposer.rememberedValue()
                 if (h2 == a_2.Empty) {
                     h2 = { p0: Int -> setCutOffHeightMiddle(stateHeight, p0) }
                     restartComposer.updateRememberedValue(h2)
                 }
                 restartComposer.endReplaceableGroup()

                 restartComposer.startReplaceableGroup(1908292604)
                 var h3: Any? = restartComposer.rememberedValue()
                 if (h3 == a_2.Empty) {
                     h3 = { p0: Int -> setCutOffHeightSide(stateHeight, p0) }
                     restartComposer.updateRememberedValue(h3)
                 }
                 restartComposer.endReplaceableGroup()

                 FlightDetailsSkeletonCard(
                     finalIsCompact,
                     currentPartial,
                     finalIsHidden,
                     finalOptions,
                     h1 as (Int) -> Unit,
                     h2 as (Int) -> Unit,
                     h3 as (Int) -> Unit,
                     restartComposer,
                     ((finalBits shl 6) and 7168) or 0x1B6000 or ((finalBits shr 3) and 896) or ((finalBits shr 6) and 14)
                 )
                 restartComposer.endReplaceableGroup()
            }
            SkeletonState.FULL_SKELETON -> {
                 restartComposer.startReplaceableGroup(1908302135)
                 val modifierSkeleton = s0_2.i(Modifier, Dimens.space14)

                 restartComposer.startReplaceableGroup(1908305627)
                 var h2: Any? = restartComposer.rememberedValue()
                 if (h2 == a_2.Empty) {
                     // These setters write the same three fields as the other branch: Full writes
                     // top, Bottom writes middle and End writes side.
                     h2 = { p0: Int -> setCutOffHeightFull(stateHeight, p0) }
                     restartComposer.updateRememberedValue(h2)
                 }
                 restartComposer.endReplaceableGroup()

                 restartComposer.startReplaceableGroup(1908310491)
                 var h3: Any? = restartComposer.rememberedValue()
                 if (h3 == a_2.Empty) {
                     h3 = { p0: Int -> setCutOffHeightBottom(stateHeight, p0) }
                     restartComposer.updateRememberedValue(h3)
                 }
                 restartComposer.endReplaceableGroup()

                 restartComposer.startReplaceableGroup(1908315388)
                 var h4: Any? = restartComposer.rememberedValue()
                 if (h4 == a_2.Empty) {
                     h4 = { p0: Int -> setCutOffHeightEnd(stateHeight, p0) }
                     restartComposer.updateRememberedValue(h4)
                 }
                 restartComposer.endReplaceableGroup()

                 // 3510 = 6 + (6 shl 3) + (6 shl 6) + (6 shl 9) = 6 + 48 + 384 + 3072, which puts
                 // 6 in all four slots.
                 TimelineHeader(
                     modifierSkeleton,
                     h2 as (Int) -> Unit,
                     h3 as (Int) -> Unit,
                     h4 as (Int) -> Unit,
                     restartComposer,
                     3510,
                     0
                 )
                 restartComposer.endReplaceableGroup()
            }
        }
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    } else {
        restartComposer.skipToGroupEnd()
    }

    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer2, changed2 ->
            FlightDetailsCardWrapper(finalModifier, finalOptions, finalIsCompact, finalIsHidden, finalSkeletonState, changed, defaults, composer2, changed2)
            Unit
        }
    }
}

/**
 * Each setter assigns state.value a copy of prev with one field replaced; the other two fields are
 * kept. Full and Top both write top, Bottom and Middle write middle, and End and Side write side.
 */
fun setCutOffHeightFull(state: b1_2<FlightDetailsCardCutOffHeight>, height: Int) {
    val prev = state.value
    state.value = prev.copy(top = height)
}

fun setCutOffHeightBottom(state: b1_2<FlightDetailsCardCutOffHeight>, height: Int) {
    val prev = state.value
    state.value = prev.copy(middle = height)
}

fun setCutOffHeightEnd(state: b1_2<FlightDetailsCardCutOffHeight>, height: Int) {
    val prev = state.value
    state.value = prev.copy(side = height)
}

fun setCutOffHeightTop(state: b1_2<FlightDetailsCardCutOffHeight>, height: Int) {
    val prev = state.value
    state.value = prev.copy(top = height)
}

fun setCutOffHeightMiddle(state: b1_2<FlightDetailsCardCutOffHeight>, height: Int) {
    val prev = state.value
    state.value = prev.copy(middle = height)
}

fun setCutOffHeightSide(state: b1_2<FlightDetailsCardCutOffHeight>, height: Int) {
    val prev = state.value
    state.value = prev.copy(side = height)
}

fun FlightDetailsCardWrapper(modifier: Modifier, options: FlightDetailsCardOptions?, isCompact: Boolean, isHidden: Boolean, skeletonState: SkeletonState, bits: Int, defaultBits: Int, composer: a_2, changed: Int) {
    FlightDetailsCard(modifier, options, isCompact, isHidden, skeletonState, composer, t1_2.a(bits or 1), defaultBits)
}

/**
 * Stacks FlightDetailsBody over FlightDetailsActions. It has seven slots: isCompact,
 * isPartialSkeleton, isHidden, options and the three height callbacks.
 */
fun FlightDetailsSkeletonCard(isCompact: Boolean, isPartialSkeleton: Boolean, isHidden: Boolean, options: FlightDetailsCardOptions?, pnrAreaHeight: (Int) -> Unit, dateRowHeight: (Int) -> Unit, portCodeHeight: (Int) -> Unit, composer: a_2, changed: Int) {
    var finalBits = changed
    val restartComposer = composer.startRestartGroup(392631198)

    if ((finalBits and 0xE) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isCompact)) 4 else 2)
    }
    if ((finalBits and 0x70) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isPartialSkeleton)) 0x20 else 0x10)
    }
    if ((finalBits and 0x380) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(isHidden)) 0x100 else 0x80)
    }
    if ((finalBits and 0x1C00) == 0) {
        finalBits = finalBits or (if (restartComposer.changed(options)) 0x800 else 0x400)
    }
    if ((finalBits and 0xE000) == 0) {
        finalBits = finalBits or (if (restartComposer.changedInstance(pnrAreaHeight as Function1<*, *>)) 0x4000 else 0x2000)
    }
    if ((finalBits and 0x70000) == 0) {
        finalBits = finalBits or (if (restartComposer.changedInstance(dateRowHeight as Function1<*, *>)) 0x20000 else 0x10000)
    }
    if ((finalBits and 0x380000) == 0) {
        finalBits = finalBits or (if (restartComposer.changedInstance(portCodeHeight as Function1<*, *>)) 0x100000 else 0x80000)
    }

    // 2995931 (0x2DB6DB) and 599186 (0x92492) apply the same skip test to seven slots.
    if ((finalBits and 2995931) != 599186 || !restartComposer.skipping) {
        val cardOptions = options
        // With null options nothing is emitted and no group is opened, so no closing calls are
        // needed.
        if (cardOptions != null) {
            val contentModifier = s0_2.m(
                Modifier,
                0f,
                Dimens.space16,
                0f,
                0f,
                13,
                null
            )

            restartComposer.startReplaceableGroup(-483455358)
            val colMeasurePolicy = p_2.a(g_2.a.f(), androidx.compose.ui.b_2.a.k(), restartComposer, 0)
            restartComposer.startReplaceableGroup(-1323940314)
            val hashCode = h_2.a(restartComposer, 0)
            val screen = restartComposer.currentCompositionLocalMap
            val nodeConstructor = androidx.compose.ui.node.g_2.S2.a()
            val materialized = x_2.b(contentModifier)

            if (restartComposer.applier == null) h_2.c()
            restartComposer.startReusableNode()
            if (restartComposer.inserting) restartComposer.createNode(nodeConstructor) else restartComposer.useNode()

            val updater = h3_2.a(restartComposer)
            h3_2.b(updater, colMeasurePolicy, androidx.compose.ui.node.g_2.S2.e())
            h3_2.b(updater, screen, androidx.compose.ui.node.g_2.S2.g())

            val setter = androidx.compose.ui.node.g_2.S2.b()
            if (updater.inserting || updater.rememberedValue() != hashCode) {
                 updater.updateRememberedValue(hashCode)
                 updater.apply(hashCode, setter)
            }
            materialized(e2_2.a(e2_2.b(restartComposer)), restartComposer, 0)
            restartComposer.startReplaceableGroup(2058660585)

            FlightDetailsBody(
                isCompact,
                cardOptions,
                pnrAreaHeight,
                dateRowHeight,
                portCodeHeight,
                Modifier,
                restartComposer,
                ((finalBits shr 6) and 896) or (finalBits and 14) or ((finalBits shr 6) and 7168) or ((finalBits shr 6) and 57344),
                32
            )

            FlightDetailsActions(
                isCompact,
                cardOptions,
                Modifier,
                isPartialSkeleton,
                isHidden,
                restartComposer,
                ((finalBits shl 6) and 7168) or (finalBits and 14) or ((finalBits shl 6) and 57344),
                4
            )

            restartComposer.endReplaceableGroup()
            restartComposer.endNode()
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }

    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer2, changed2 ->
            FlightDetailsSkeletonCardWrapper(isCompact, isPartialSkeleton, isHidden, options, pnrAreaHeight, dateRowHeight, portCodeHeight, changed, composer2, changed2)
            Unit
        }
    }
}

fun FlightDetailsSkeletonCardWrapper(isCompact: Boolean, isPartial: Boolean, isHidden: Boolean, options: FlightDetailsCardOptions?, pnrAreaHeight: (Int) -> Unit, dateRowHeight: (Int) -> Unit, portCodeHeight: (Int) -> Unit, bits: Int, composer: a_2, changed: Int) {
    FlightDetailsSkeletonCard(isCompact, isPartial, isHidden, options, pnrAreaHeight, dateRowHeight, portCodeHeight, composer, t1_2.a(bits or 1))
}

/**
 * Placeholder row with three columns, shown while the lower section is a skeleton.
 */
fun SkeletonRows(modifier: Modifier, composer: a_2, changed: Int, defaults: Int) {
    var bits = changed
    val bits0 = changed and 0xE
    val restartComposer = composer.startRestartGroup(-721900374)

    var finalBits = changed
    val defaultsFlag1 = defaults and 1
    if (defaultsFlag1 != 0) {
        finalBits = finalBits or 6
    } else if (bits0 == 0) {
        finalBits = finalBits or (if (restartComposer.changed(modifier)) 4 else 2)
    }

    var finalModifier = modifier
    // 11 keeps bit 0 and the 2-bit and 8-bit of slot one. The test equals 2 only for a modifier
    // slot of 2 or 6 with bit 0 clear.
    if ((finalBits and 11) != 2 || !restartComposer.skipping) {
        if (defaultsFlag1 != 0) finalModifier = Modifier
        val containerModifier = g1_2.h(finalModifier, 0f, 1, null)
        val paddingModifier = s0_2.i(
            containerModifier,
            Dimens.space12
        )

        val spacedBy = g_2.a.m(Dimens.space12)
        restartComposer.startReplaceableGroup(693286680) // startReplaceableGroup
        val rowMeasurePolicy = c1_2.a(spacedBy, androidx.compose.ui.b_2.a.l(), restartComposer, 6)

        restartComposer.startReplaceableGroup(-1323940314)
        val hashCode = h_2.a(restartComposer, 0)
        val screen = restartComposer.currentCompositionLocalMap
        val nodeConstructor = androidx.compose.ui.node.g_2.S2.a()
        val materialized = x_2.b(paddingModifier)

        if (restartComposer.applier == null) h_2.c()
        restartComposer.startReusableNode()
        if (restartComposer.inserting) restartComposer.createNode(nodeConstructor) else restartComposer.useNode()

        val updater = h3_2.a(restartComposer)
        h3_2.b(updater, rowMeasurePolicy, androidx.compose.ui.node.g_2.S2.e())
        h3_2.b(updater, screen, androidx.compose.ui.node.g_2.S2.g())
        val setter = androidx.compose.ui.node.g_2.S2.b()
        if (updater.inserting || updater.rememberedValue() != hashCode) {
            updater.updateRememberedValue(hashCode)
            updater.apply(hashCode, setter)
        }
        materialized(e2_2.a(e2_2.b(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)

        restartComposer.startReplaceableGroup(444581027)
        // i is unused, so the three columns are identical. Each has weight 1f, so they share the
        // row width equally.
        for (i in 0 until 3) {
            val weightModifier = with(e1_2.a) { (Modifier).weight(1.0f) }

            val align = androidx.compose.ui.b_2.a.g()
            restartComposer.startReplaceableGroup(-483455358)
            val colMeasurePolicy = p_2.a(g_2.a.f(), align, restartComposer, 48)

            restartComposer.startReplaceableGroup(-1323940314)
            val h2 = h_2.a(restartComposer, 0)
            val s2 = restartComposer.currentCompositionLocalMap
            val node2 = androidx.compose.ui.node.g_2.S2.a()
            val mod2 = x_2.b(weightModifier)

            if (restartComposer.applier == null) h_2.c()
            restartComposer.startReusableNode()
            if (restartComposer.inserting) restartComposer.createNode(node2) else restartComposer.useNode()

            val u2 = h3_2.a(restartComposer)
            h3_2.b(u2, colMeasurePolicy, androidx.compose.ui.node.g_2.S2.e())
            h3_2.b(u2, s2, androidx.compose.ui.node.g_2.S2.g())
            val b2 = androidx.compose.ui.node.g_2.S2.b()
            if (u2.inserting || u2.rememberedValue() != h2) {
                u2.updateRememberedValue(h2)
                u2.apply(h2, b2)
            }
            mod2(e2_2.a(e2_2.b(restartComposer)), restartComposer, 0)
            restartComposer.startReplaceableGroup(2058660585)

            drawShadowBox(
                g1_2.l(
                    Modifier,
                    Dimens.space20
                ),
                0L,
                androidx.compose.foundation.shape.d_2.f(),
                null,
                restartComposer,
                6,
                10
            )
            drawShadowBox(
                g1_2.h(
                    g1_2.i(
                        s0_2.m(
                            Modifier,
                            0f,
                            Dimens.space12,
                            0f,
                            0f,
                            13,
                            null
                        ),
                        Dimens.space8
                    ),
                    0f,
                    1,
                    null
                ),
                0L,
                null,
                null,
                restartComposer,
                6,
                14
            )
            restartComposer.endReplaceableGroup()
            restartComposer.endNode()
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
        }
        // This closes group 444581027 around the loop, then the row's own groups and node in
        // reverse order.
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    } else {
        restartComposer.skipToGroupEnd()
    }

    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer2, changed2 ->
            FlightDetailsSkeletonWrapper(finalModifier, bits, defaults, composer2, changed2)
            Unit
        }
    }
}
