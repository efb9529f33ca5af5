package app.contact.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.ComposeUiNode

import animation.formatWithPreviewFallback
import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonIconsOptions
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIconOptions
import androidx.compose.ui.text.AnnotatedString as InformationText
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import composables.ComposableLambdaFactory
import valbedex.AnimatedCopyContent
import coroutines.CoroutineDelays
import coroutines.CoroutineScope
import resources.DrawableResources
import runtime.ChangedFlags
import runtime.ComposeHelpers
import runtime.ComposeNodeHolder
import runtime.ComposeStateHelper
import runtime.ComposerUpdater
import runtime.LaunchedEffect
import runtime.MutableState
import runtime.RecomposeScope

fun CopyConfirmation(composer: Composer, i: Int) {
    val restartComposer = composer.startRestartGroup(-1895079977)
    if (i == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Row layout: measure policy, node creation and content
        val verticalAlignment = Alignment.CenterVertically
        restartComposer.startReplaceableGroup(693286680)
        val measurePolicy = androidx.compose.foundation.layout.c1_2.a(Arrangement.Start, verticalAlignment, restartComposer, 48)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val nodeFactory = nodeCompanion.Constructor
        val materializer = androidx.compose.ui.layout.x_2.b(Modifier)
        if (restartComposer.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val updater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(updater, measurePolicy, nodeCompanion.SetMeasurePolicy)
        ComposerUpdater.set(updater, localMap, nodeCompanion.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
        if (updater.h() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        materializer.invoke(ComposeNodeHolder.box(ComposeNodeHolder.wrap(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        androidx.compose.material3.o2_2.b(formatWithPreviewFallback(R.string.general_copyAction_label, arrayOf<Any>(), restartComposer, 64), androidx.compose.foundation.layout.s0_2.i(Modifier, Dimens.space8), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getLabel(), restartComposer, 48, 1572864, 65532)
        (@Composable {
            Image(
                painter = DrawableResources.painterResource(R.drawable.ic_check_green, restartComposer, 0),
                contentDescription = null,
                modifier = androidx.compose.foundation.layout.s0_2.k(Modifier, Dimens.space8, 0.0f, 2, null),
                colorFilter = ColorFilter.tint(ColorPalette.red),
            )
        } as (Composer, Int) -> Unit)(restartComposer, 0)
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    val scope: RecomposeScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer6, i2 -> recomposeCopyConfirmation(i, composer6, i2) }
    }
}

fun recomposeCopyConfirmation(i: Int, composer: Composer, i1: Int) {
    // Bit 0 is set on the restart flags so the rerun is not reported as fully unchanged.
    CopyConfirmation(composer, ChangedFlags.updateChangedFlags(i or 1))
}

fun PnrCopySection(pnrNo: String, copied: Boolean, onCopyClick: () -> Unit, composer: Composer, i: Int) {
    val restartComposer = composer.startRestartGroup(-1383558628)
    var changed: Int
    // Each parameter owns a 3-bit slot: pnrNo in 0xe, copied in 0x70 and onCopyClick in 0x380. A
    // slot that arrives as zero is filled here with 4 or 2, 32 or 16, and 256 or 128, depending on
    // the comparison result.
    if ((i and 0xe) == 0) {
        changed = (if (restartComposer.changed(pnrNo)) 4 else 2) or i
    } else {
        changed = i
    }
    if ((i and 0x70) == 0) {
        changed = changed or (if (restartComposer.changed(copied)) 32 else 16)
    }
    if ((i and 0x380) == 0) {
        changed = changed or (if (restartComposer.changedInstance(onCopyClick)) 256 else 128)
    }
    // 146 is 2 + 16 + 128. The stored output is reused only when all three slots hold their low
    // value and bit 0 is clear; any other mask rebuilds the Box.
    if ((changed and 0x2db) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Box layout: measure policy, node creation and content
        val modifier = androidx.compose.foundation.layout.g1_2.h(Modifier, 0.0f, 1, null)
        val contentAlignment = Alignment.CenterEnd
        restartComposer.startReplaceableGroup(733328855)
        // The library's Box takes its cached measure policy (a published internal of the library).
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(contentAlignment, false)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val nodeFactory = nodeCompanion.Constructor
        val materializer = androidx.compose.ui.layout.x_2.b(modifier)
        if (restartComposer.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val updater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(updater, measurePolicy, nodeCompanion.SetMeasurePolicy)
        ComposerUpdater.set(updater, localMap, nodeCompanion.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
        if (updater.h() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        materializer.invoke(ComposeNodeHolder.box(ComposeNodeHolder.wrap(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        // The confirmation and the chip sit under different group keys, so switching copied swaps
        // one subtree for the other instead of sharing slots between them.
        if (copied) {
            restartComposer.startReplaceableGroup(1864299455)
            CopyConfirmation(restartComposer, 0)
            restartComposer.endReplaceableGroup()
        } else {
            restartComposer.startReplaceableGroup(1864345118)
            // onCopyClick moves from slot 0x380 to CopyChip's second slot 0x70, so 256 shr 3 gives
            // 32. pnrNo stays in 0xe because it is the first parameter in both functions.
            CopyChip(pnrNo, onCopyClick, restartComposer, ((changed shr 3) and 0x70) or (changed and 0xe))
            restartComposer.endReplaceableGroup()
        }
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    val scope: RecomposeScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer6, i3 -> recomposePnrCopySection(pnrNo, copied, onCopyClick, i, composer6, i3) }
    }
}

fun recomposePnrCopySection(pnrNo: String, copied: Boolean, onCopyClick: () -> Unit, i: Int, composer: Composer, i1: Int) {
    PnrCopySection(pnrNo, copied, onCopyClick, composer, ChangedFlags.updateChangedFlags(i or 1))
}

fun CopyChip(text: String, onClick: () -> Unit, composer: Composer, i: Int) {
    var changed = i
    val restartComposer = composer.startRestartGroup(-1220257030)
    if ((i and 0xe) == 0) {
        changed = (if (restartComposer.changed(text)) 4 else 2) or i
    }
    if ((i and 0x70) == 0) {
        changed = changed or (if (restartComposer.changedInstance(onClick)) 32 else 16)
    }
    // 18 is 2 + 16: both text and onClick are reported unchanged and bit 0 is clear.
    if ((changed and 0x5b) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // onClick's slot 0x70 is shifted into 0x380 for TextButton, so 32 becomes 256. text gets
        // no slot of its own, because it is read only inside buttonContent.
        AppButtons.TextButton(
            modifier = null,
            model = PgsButtonModel.Text(
                leadingIconResId = R.drawable.v2_ic_line_tiny_copy,
                buttonSize = ButtonSize.SMALL,
                iconOptions = PgsButtonIconsOptions(
                    trailingIconOptions = PgsIconOptions(
                        drawableTint = ColorPalette.navy
                    )
                )
            ),
            onClick = onClick,
            buttonContent = ComposableLambdaFactory.composableLambda(restartComposer, -1893315299, true) { composer4: Composer, i2: Int ->
                if ((i2 and 0xb) == 2 && composer4.skipping) {
                    composer4.skipToGroupEnd()
                } else {
                    androidx.compose.material3.o2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getBody(), composer4, 0, 1572864, 65534)
                }
            },
            composer = restartComposer,
            ((changed shl 3) and 0x380) or 0x6c00,
            1
        )
    }
    val scope: RecomposeScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer4, i3 -> recomposeCopyChip(text, onClick, i, composer4, i3) }
    }
}

fun recomposeCopyChip(text: String, onClick: () -> Unit, i: Int, composer: Composer, i1: Int) {
    CopyChip(text, onClick, composer, ChangedFlags.updateChangedFlags(i or 1))
}

fun PnrNumberCopy(pnrNo: String, composer: Composer, i: Int) {
    val restartComposer = composer.startRestartGroup(1600373993)
    val changed = if ((i and 0xe) == 0) ((if (restartComposer.changed(pnrNo)) 4 else 2) or i) else i
    // With a single parameter, only a pnrNo slot of 2 and a clear bit 0 allow the stored output to
    // be reused.
    if ((changed and 0xb) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val clipboardManager = restartComposer.consume(androidx.compose.ui.platform.n1_2.d())
        restartComposer.startReplaceableGroup(-1381986812)
        var copiedState = restartComposer.rememberedValue()
        val empty = Composer.Companion
        // The copied flag is created once, with false, and then read back from the composer on
        // every later pass. Without this check, each recomposition would reset it.
        if (copiedState == empty.Empty) {
            copiedState = ComposeStateHelper.mutableStateOf(false)
            restartComposer.updateRememberedValue(copiedState)
        }
        val copied = copiedState as MutableState<Boolean>
        restartComposer.endReplaceableGroup()
        val copiedValue = isCopied(copied)
        restartComposer.startReplaceableGroup(-1381984643)
        var effectBlock = restartComposer.rememberedValue()
        // The effect block is stored once, so later passes hand the same instance to
        // LaunchedEffect.
        if (effectBlock == empty.Empty) {
            // Resets the copied state one second after it was set
            val block: suspend CoroutineScope.() -> Unit = {
                if (isCopiedState(copied)) {
                    // The confirmation stays visible for 1000 ms. The block checks the live state
                    // rather than the key, so a run started for false returns at once.
                    CoroutineDelays.delay(1000L)
                    setCopiedState(copied, false)
                }
            }
            effectBlock = block
            restartComposer.updateRememberedValue(effectBlock)
        }
        val function = effectBlock as (suspend CoroutineScope.() -> Unit)
        restartComposer.endReplaceableGroup()
        // The effect is keyed on the copied value, so it starts afresh each time that value
        // changes. Setting true again while it is already true starts nothing new.
        LaunchedEffect(copiedValue, function, restartComposer, 64)
        // AnimatedCopyContent receives the live value and passes its own copiedFlag into the
        // content, so each animated branch renders with the flag it was given.
        AnimatedCopyContent(isCopied(copied), androidx.compose.foundation.layout.g1_2.h(Modifier, 0.0f, 1, null), ComposableLambdaFactory.composableLambda(restartComposer, 47288171, true) { copiedFlag: Boolean, composer4: Composer, changed1: Int ->
            val currentChanged: Int
            if ((changed1 and 0xe) == 0) {
                val flagChanged = composer4.changed(copiedFlag)
                currentChanged = changed1 or (if (flagChanged) 4 else 2)
            } else {
                currentChanged = changed1
            }
            if ((currentChanged and 0x5b) == 18 && composer4.skipping) {
                composer4.skipToGroupEnd()
            } else {
                // copiedFlag's slot moves from 0xe to 0x70 because copied is copyRowEntry's second
                // parameter, so 4 becomes 32. pnrNo's slot is left as zero, so the callee compares
                // it itself.
                copyRowEntry(pnrNo, copiedFlag, {
                    clipboardManager.setText(InformationText(pnrNo))
                    // The flag is set after pnrNo is handed to clipboardManager. This flips the
                    // effect key and starts the 1000 ms reset.
                    setCopiedState(copied, true)
                }, composer4, (currentChanged shl 3) and 0x70)
            }
        }, restartComposer, 432, 0)
    }
    val scope: RecomposeScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { composer4, i2 -> recomposePnrNumberCopy(pnrNo, i, composer4, i2) }
    }
}

fun isCopied(copied: MutableState<Boolean>): Boolean {
    return copied.value
}

fun setCopied(copied: MutableState<Boolean>, value: Boolean) {
    copied.value = value
}

fun recomposePnrNumberCopy(pnrNo: String, i: Int, composer: Composer, i1: Int) {
    PnrNumberCopy(pnrNo, composer, ChangedFlags.updateChangedFlags(i or 1))
}

fun PnrNumberSection(pnrNo: String, modifier: Modifier?, composer: Composer, i: Int, i1: Int) {
    var changed = i
    val restartComposer = composer.startRestartGroup(-1744434408)
    // i1 is a mask of omitted arguments. Bit 1 marks pnrNo, whose slot is then set to 6 with no
    // comparison. Bit 2 marks modifier, whose slot becomes 0x30, and modifier is replaced by
    // Modifier below.
    if ((i1 and 1) != 0) {
        changed = i or 6
    } else if ((i and 0xe) == 0) {
        changed = (if (restartComposer.changed(pnrNo)) 4 else 2) or i
    }
    val i3 = 2 and i1
    var modifier1: Modifier? = modifier
    if (i3 != 0) {
        changed = changed or 0x30
    } else if ((i and 0x70) == 0) {
        changed = changed or (if (restartComposer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x5b) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (i3 != 0) {
            modifier1 = Modifier
        }
        // The white background is applied to the caller's modifier before the Dimens.space16
        // paddings, so the padded area is white as well.
        val rowModifier = androidx.compose.foundation.layout.s0_2.m(androidx.compose.foundation.layout.s0_2.k(androidx.compose.foundation.f_2.d(modifier1, ColorPalette.white, null, 2, null), 0.0f, Dimens.space16, 1, null), Dimens.space16, 0.0f, 0.0f, 0.0f, 14, null)
        // Row layout: measure policy, node creation and content
        val horizontalArrangement = Arrangement.SpaceBetween
        val verticalAlignment = Alignment.CenterVertically
        restartComposer.startReplaceableGroup(693286680)
        val measurePolicy = androidx.compose.foundation.layout.c1_2.a(horizontalArrangement, verticalAlignment, restartComposer, 54)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val nodeFactory = nodeCompanion.Constructor
        val materializer = androidx.compose.ui.layout.x_2.b(rowModifier)
        if (restartComposer.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val updater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(updater, measurePolicy, nodeCompanion.SetMeasurePolicy)
        ComposerUpdater.set(updater, localMap, nodeCompanion.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
        if (updater.h() || updater.C() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        materializer.invoke(ComposeNodeHolder.box(ComposeNodeHolder.wrap(restartComposer)), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        androidx.compose.material3.o2_2.b(formatWithPreviewFallback(R.string.general_pnrNo_label, arrayOf<Any>(), restartComposer, 64), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getBody(), restartComposer, 0, 1572864, 65534)
        // Masking with 0xe forwards pnrNo's slot unchanged, since pnrNo is the first parameter of
        // PnrNumberCopy too.
        PnrNumberCopy(pnrNo, restartComposer, changed and 0xe)
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    val scope: RecomposeScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        // The substituted modifier is captured, while i1 is passed back unchanged. On restart, the
        // default bit is therefore still seen and Modifier is used again.
        val capturedModifier = modifier1
        scope.updateScope { composer6, i6 -> recomposePnrNumberSection(pnrNo, capturedModifier, i, i1, composer6, i6) }
    }
}

fun recomposePnrNumberSection(pnrNo: String, modifier: Modifier?, i: Int, i1: Int, composer: Composer, i2: Int) {
    PnrNumberSection(pnrNo, modifier, composer, ChangedFlags.updateChangedFlags(i or 1), i1)
}

fun copyRowEntry(pnrNo: String, copied: Boolean, onCopyClick: () -> Unit, composer: Composer, i: Int) {
    PnrCopySection(pnrNo, copied, onCopyClick, composer, i)
}

fun isCopiedState(copied: MutableState<Boolean>): Boolean {
    return isCopied(copied)
}

fun setCopiedState(copied: MutableState<Boolean>, value: Boolean) {
    setCopied(copied, value)
}
