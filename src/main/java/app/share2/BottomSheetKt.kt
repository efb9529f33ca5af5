/*
 * Builds a bottom sheet's body as one vertical column from the settings in
 * GeneralComposeBottomSheetParams: an optional drag handle, a close icon, an icon or else a Lottie
 * animation, two text blocks, the caller's content, then a secondary and a primary button. The
 * annotated wrapper forwards to the explicit-composer overload, which folds `changed` and
 * `defaults` into a dirty mask and skips the whole column when nothing changed. Every helper
 * composable repeats that pattern: it opens a restart group, compares its own arguments, skips or
 * draws, and registers a scope that re-runs it with the same arguments. Groups must open and close
 * in matching pairs in the same order on every pass, so even empty branches open and close a
 * group. measureOffset is called only by the icon's layout modifier when iconTopOffset is set.
 */
package app.share2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.o2_2

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.layout.layout

import androidx.compose.foundation.interaction.MutableInteractionSource

import com.renbefen.pegasus.R

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

import app.buttons.AppButtons

import app.theme.ColorPalette
import app.theme.Dimens

import o0.e2_2
import o0.h3_2
import o0.h_2
import o0.t1_2

import q1.f_2

import v6.e_2
import v6.k_2

/**
 * The sheet as composable code calls it: the function below, run on the current composer with every
 * argument given.
 */
@Composable
@JvmName("BottomSheetComposable")
fun BottomSheet(
    params: GeneralComposeBottomSheetParams,
    modifier: Modifier = Modifier,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Passing changed 0 leaves every slot empty, so each argument is compared by the composer.
    // Passing defaults 0 means the modifier and content are used exactly as given here.
    @Suppress("UNCHECKED_CAST")
    BottomSheet(params, modifier, content as ((ColumnScope, Composer, Int) -> Unit)?, currentComposer, 0, 0)
}

/**
 * A set bit in `defaults` (1 for params, 2 for modifier, 4 for content) marks that argument as
 * defaulted. Its slot is then forced to 6, 0x30 or 0x180 instead of being compared.
 */
fun BottomSheet(
    params: GeneralComposeBottomSheetParams,
    modifier: Modifier?,
    content: ((ColumnScope, Composer, Int) -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
  // Each parameter has a change slot in dirty: params uses bits 1-3 (mask 0xe), modifier bits 4-6
  // (0x70) and content bits 7-9 (0x380). Bit 0 is in no slot. A slot the caller already set is
  // kept. Only an empty slot is filled, with 4/32/256 or 2/16/128 depending on changed or changedInstance.
  var dirty = changed
  // This is closed by endRestartGroup near the end. The skip path and the draw path both reach
  // that call.
  val restartComposer = composer.startRestartGroup(1888905750)
  // Only the dirty slot reacts to defaults bit 1. params itself is never replaced, unlike modifier
  // and content below.
  if (defaults and 1 != 0) {
    dirty = changed or 6
  } else if (changed and 0xe == 0) {
    dirty = (if (restartComposer.changed(params)) 4 else 2) or changed
  }
  var currentModifier = modifier
  if (defaults and 2 != 0) {
    dirty = dirty or 0x30
  } else if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.changed(modifier)) 32 else 16)
  }
  var currentContent = content
  if (defaults and 4 != 0) {
    dirty = dirty or 0x180
  } else if (changed and 0x380 == 0) {
    dirty = dirty or (if (restartComposer.changedInstance(content)) 256 else 128)
  }
  // 0x2db keeps bit 0 and the two low bits of each slot. Worked case: with changed 0 and all three
  // compares false, dirty is 2|16|128 = 146, and 146 and 0x2db = 146, so the column is skipped if
  // the composer allows it. If params changed, dirty is 4|16|128 = 148, and 148 and 0x2db = 144,
  // so it redraws. Bit 0 set in changed also rules out 146.
  if (dirty and 0x2db == 146 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    // Defaults are applied only on the draw path. The restart scope below captures these replaced
    // values.
    if (defaults and 2 != 0) {
      currentModifier = Modifier
    }
    if (defaults and 4 != 0) {
      currentContent = null
    }
    val horizontalAlignment = params.horizontalAlignment
    // Used for the content call. Shifting right by 3 moves content's slot from bits 7-9 to bits
    // 4-6. For example, 256 becomes 32, which marks the lambda's second argument as changed.
    val contentChanged = dirty shr 3
    restartComposer.startReplaceableGroup(-483455358)
    val measurePolicy = p_2.a(Arrangement.Top, horizontalAlignment, restartComposer, 0)
    restartComposer.startReplaceableGroup(-1323940314)
    val compositeKeyHash = h_2.a(restartComposer, 0)
    val compositionLocalMap = restartComposer.currentCompositionLocalMap
    val nodeCompanion = androidx.compose.ui.node.g_2.S2
    val factory = nodeCompanion.a()
    // This must be non-null here. A null modifier with defaults bit 2 clear throws a
    // NullPointerException. The wrapper always passes a Modifier.
    val materialized = x_2.b(currentModifier!!)
    if (restartComposer.applier == null) h_2.c()
    restartComposer.startReusableNode()
    // On first insertion a new node is made with the factory, otherwise the existing node is
    // reused. This is paired with endNode further down.
    if (restartComposer.inserting) restartComposer.createNode(factory) else restartComposer.useNode()
    val updater = h3_2.a(restartComposer)
    h3_2.b(updater, measurePolicy, nodeCompanion.e())
    h3_2.b(updater, compositionLocalMap, nodeCompanion.g())
    val setCompositeKeyHash = nodeCompanion.b()
    // The hash is written only on insertion or when it differs from the remembered one, so an
    // unchanged hash is not re-applied on every pass.
    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
      updater.updateRememberedValue(compositeKeyHash)
      updater.apply(compositeKeyHash, setCompositeKeyHash)
    }
    materialized.invoke(e2_2.a(e2_2.b(restartComposer)), restartComposer, 0)
    restartComposer.startReplaceableGroup(2058660585)
    // This same scope supplies the align calls for the drag handle and the close icon, and it is
    // handed to the caller's content.
    val columnScope = r_2.a
    restartComposer.startReplaceableGroup(1175219331)
    // The handle's height is the value f_2.a returns for R.dimen.bottom_sheet_indicator_height,
    // wrapped as Dp. Its width comes from Dimens and it is centred horizontally.
    if (params.showDragHandle) {
      (@Composable {
        Box(
          with(columnScope) { (Modifier.padding(top = Dimens.spacingMedium).size(Dimens.bottomSheetIndicatorWidth, Dp(f_2.a(R.dimen.bottom_sheet_indicator_height, restartComposer, 0)))).align(Alignment.CenterHorizontally) }.background(
          ColorPalette.silver,
          RoundedCornerShape(Dimens.indicatorCornerRadius)
        ))
      } as (Composer, Int) -> Unit)(restartComposer, 0)
    }
    restartComposer.endReplaceableGroup()
    restartComposer.startReplaceableGroup(1175233885)
    if (params.showCloseIcon) {
      // clip sits before clickable in the chain, so the click indication is drawn inside the
      // circle rather than the square bounds.
      val closeIconModifier = with(columnScope) { Modifier.align(Alignment.End) }.padding(end = Dimens.closeIconEndPadding).size(Dimens.closeIconSize, Dimens.closeIconSize).clip(
        CircleShape
      )
      val onCloseIconClicked = params.onCloseIconClicked
      val indication = m0.n_2.e(false, 0.0f, 0L, restartComposer, 0, 7)
      restartComposer.startReplaceableGroup(1175248946)
      // This is stored with no key, so it is built only when rememberedValue() returns Composer.Empty. The same
      // interaction source is then reused on every later recomposition.
      var interactionSource = restartComposer.rememberedValue()
      if (interactionSource == Composer.Empty) {
        interactionSource = c0.l_2.a()
        restartComposer.updateRememberedValue(interactionSource)
      }
      val rememberedInteractionSource = interactionSource as MutableInteractionSource
      restartComposer.endReplaceableGroup()
      // The onClick handler is read from params on each draw, while the interaction source stays
      // the remembered one.
      val clickableModifier = closeIconModifier.clickable(rememberedInteractionSource, indication, onClick = onCloseIconClicked)
      (@Composable { PgsIcon(params.closeIcon, clickableModifier) } as (Composer, Int) -> Unit)(restartComposer, 0)
    }
    restartComposer.endReplaceableGroup()
    val iconResId = params.iconResId
    restartComposer.startReplaceableGroup(1175254921)
    // This ends up as Unit when an icon was drawn and null otherwise. The Lottie fallback below
    // checks it.
    val iconShown: Unit?
    if (iconResId == null) {
      iconShown = null
    } else {
      restartComposer.startReplaceableGroup(1175255910)
      val iconModifier: Modifier
      // Without a top offset the icon is only sized. With one, a layout modifier also reserves and
      // applies the offset through measureOffset.
      if (params.iconTopOffset != null) {
        val sizedModifier = Modifier.size(params.iconSize)
        restartComposer.startReplaceableGroup(1987011727)
        // This is true only when params' slot holds 4, which is "changed". Then the measure lambda
        // is rebuilt so it captures the new params. Slots 2 or 6 reuse the remembered lambda.
        val paramsChanged = (dirty and 0xe) == 4
        var measureBlock = restartComposer.rememberedValue()
        if (paramsChanged || measureBlock == Composer.Empty) {
          measureBlock = { measureScope: MeasureScope, measurable: Measurable, constraints: androidx.compose.ui.unit.Constraints ->
            measureOffset(params, measureScope, measurable, constraints)
          }
          restartComposer.updateRememberedValue(measureBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val rememberedMeasureBlock = measureBlock as (MeasureScope, Measurable, androidx.compose.ui.unit.Constraints) -> MeasureResult
        restartComposer.endReplaceableGroup()
        iconModifier = sizedModifier.layout(rememberedMeasureBlock)
      } else {
        iconModifier = Modifier.size(params.iconSize)
      }
      restartComposer.endReplaceableGroup()
      // Options gets defaults 0, so iconModifier is used as given rather than replaced.
      Options(iconModifier, iconResId, params.iconOptions, restartComposer, 0, 0)
      // The same call with a spacingMedium-sized modifier follows the Lottie animation, so both
      // branches leave the same gap.
      j1_2.a(Modifier.size(Dimens.spacingMedium), restartComposer, 6)
      iconShown = Unit
    }
    restartComposer.endReplaceableGroup()
    restartComposer.startReplaceableGroup(1175254890)
    // Falls back to the Lottie animation when no icon is set.
    if (iconShown == null) {
      // With neither iconResId nor lottieFile set, nothing is drawn here and no gap is added.
      val lottieFile = params.lottieFile
      if (lottieFile != null) {
        val compositionResult = v6.o_2.r(com.airbnb.lottie.compose.LottieCompositionSpec.RawRes(lottieFile), null, null, null, null, null, restartComposer, 0, 62)
        val progressState = v6.a_2.c(compositionResult.value, false, false, false, null, 0.0f, Int.MAX_VALUE, null, false, false, restartComposer, 1572872, 958)
        val animationModifier = Modifier.size(Dimens.animationSize)
        val composition = compositionResult.value
        restartComposer.startReplaceableGroup(1987044694)
        // The provider is rebuilt only when progressState compares as changed. Otherwise the
        // remembered lambda is reused. The lambda reads progressState.value each time it is
        // called, not once here.
        val progressChanged = restartComposer.changed(progressState)
        var progressProvider = restartComposer.rememberedValue()
        if (progressChanged || progressProvider == Composer.Empty) {
          progressProvider = { progressState.value }
          restartComposer.updateRememberedValue(progressProvider)
        }
        @Suppress("UNCHECKED_CAST")
        val rememberedProgressProvider = progressProvider as () -> Float
        restartComposer.endReplaceableGroup()
        e_2.b(
          composition,
          rememberedProgressProvider,
          animationModifier,
          false,
          false,
          false,
          null,
          false,
          null,
          null,
          null,
          false,
          null,
          restartComposer,
          392,
          0,
          8184
        )
        j1_2.a(Modifier.size(Dimens.spacingMedium), restartComposer, 6)
      }
    }
    restartComposer.endReplaceableGroup()
    val titleResId = params.titleResId
    restartComposer.startReplaceableGroup(1175296506)
    // titleResId is drawn by Message with the title padding, alignment and style. The value `dirty
    // shl 3 and 0x70` moves params' slot from bits 1-3 to bits 4-6, where params is passed. For
    // example, 4 becomes 32, so Message sees params as changed without comparing it again.
    if (titleResId != null) {
      Message(titleResId, params, restartComposer, dirty shl 3 and 0x70)
    }
    restartComposer.endReplaceableGroup()
    val descriptionResId = params.descriptionResId
    restartComposer.startReplaceableGroup(1175299110)
    // descriptionResId is drawn by Title using the description padding, alignment and style. The
    // slot is forwarded the same way as for the title.
    if (descriptionResId != null) {
      Title(descriptionResId, params, restartComposer, dirty shl 3 and 0x70)
    }
    restartComposer.endReplaceableGroup()
    restartComposer.startReplaceableGroup(1175301532)
    // Bits 1-3 get 6 for the column scope argument. Null content is simply not called, but its
    // group still opens and closes.
    currentContent?.invoke(columnScope, restartComposer, contentChanged and 0x70 or 6)
    restartComposer.endReplaceableGroup()
    // A String label wins over a resource id when both are set. If neither is set, an empty group
    // with its own key keeps the group sequence the same on every pass. The secondary button is
    // placed above the primary one.
    if (params.secondaryButtonText != null) {
      restartComposer.startReplaceableGroup(2074677357)
      SecondaryButton(params.secondaryButtonText, params, restartComposer, dirty shl 3 and 0x70)
      restartComposer.endReplaceableGroup()
    } else if (params.secondaryButtonTextResId != null) {
      restartComposer.startReplaceableGroup(2074833690)
      SecondaryIcon(params.secondaryButtonTextResId, params, restartComposer, dirty shl 3 and 0x70)
      restartComposer.endReplaceableGroup()
    } else {
      restartComposer.startReplaceableGroup(2074953815)
      restartComposer.endReplaceableGroup()
    }
    // The same choice is made for the primary button: String text first, then the resource id,
    // then an empty group.
    if (params.primaryButtonText != null) {
      restartComposer.startReplaceableGroup(2075003539)
      PrimaryButton(params.primaryButtonText, params, restartComposer, dirty shl 3 and 0x70)
      restartComposer.endReplaceableGroup()
    } else if (params.primaryButtonTextResId != null) {
      restartComposer.startReplaceableGroup(2075151936)
      PrimaryIcon(params.primaryButtonTextResId, params, restartComposer, dirty shl 3 and 0x70)
      restartComposer.endReplaceableGroup()
    } else {
      restartComposer.startReplaceableGroup(2075266295)
      restartComposer.endReplaceableGroup()
    }
    // These four calls close, innermost first, the group opened just before the column scope was
    // read, the reusable node, and the two groups opened before the measure policy was built.
    restartComposer.endReplaceableGroup()
    restartComposer.endNode()
    restartComposer.endReplaceableGroup()
    restartComposer.endReplaceableGroup()
  }
  // A null scope means no restart is registered. Otherwise the scope re-runs this function with
  // the already defaulted modifier and content, the same defaults and bit 0 set in changed.
  val scope = restartComposer.endRestartGroup()
  if (scope != null) {
    val finalModifier = currentModifier
    val finalContent = currentContent
    scope.updateScope { nextComposer: Composer, _: Int ->
      BottomSheet(params, finalModifier, finalContent, nextComposer, t1_2.a(changed or 1), defaults)
    }
  }
}

/**
 * Draws the primary action as a filled, full-width button whose label is a string resource.
 * Padding and the click handler come from params.
 */
fun PrimaryIcon(
    iconRes: Int,
    params: GeneralComposeBottomSheetParams,
    composer: Composer,
    changed: Int
) {
  val restartComposer = composer.startRestartGroup(-741838026)
  var dirty = if (changed and 0xe == 0) {
    (if (restartComposer.changed(iconRes)) 4 else 2) or changed
  } else {
    changed
  }
  if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.changed(params)) 32 else 16)
  }
  // 0x5b keeps bit 0 and the low two bits of the first two slots, and 18 is 2|16. For example,
  // BottomSheet passes 32 when params changed, giving dirty 34, and 34 and 0x5b = 2, so it
  // redraws. Passing 48 for a defaulted params gives 50, and 50 and 0x5b = 18, so it can skip.
  if (dirty and 0x5b == 18 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    // dirty shl 9 and 0x1c00 moves iconRes's slot from bits 1-3 to bits 10-12, the fourth-argument
    // slot where iconRes is passed. params' slot is not forwarded. The trailing 2 marks the null
    // second argument as omitted.
    // The library's button composable, run on this function's composer.
    (@Composable {
      AppButtons.FilledButtonWithTextRes(
        modifier = Modifier.fillMaxWidth().padding(params.primaryButtonPadding),
        onClick = params.onPrimaryActionButtonClicked,
        textRes = iconRes
      )
    } as (Composer, Int) -> Unit)(restartComposer, 0)
  }
  // The restart scope re-runs this function with the same resource id and params.
  restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
    PrimaryIcon(iconRes, params, nextComposer, t1_2.a(changed or 1))
  }
}

/**
 * Draws the primary action as a filled, full-width button with a literal String label. It uses the
 * same padding and handler as PrimaryIcon.
 */
fun PrimaryButton(
    title: String,
    params: GeneralComposeBottomSheetParams,
    composer: Composer,
    changed: Int
) {
  val restartComposer = composer.startRestartGroup(2121778509)
  var dirty = if (changed and 0xe == 0) {
    (if (restartComposer.changed(title)) 4 else 2) or changed
  } else {
    changed
  }
  if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.changed(params)) 32 else 16)
  }
  // It skips only when title's slot is 2 and params' slot is 16 after masking, as in PrimaryIcon.
  if (dirty and 0x5b == 18 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    // The title's slot moves to the fourth-argument slot, matching where title is passed.
    // The library's button composable, run on this function's composer.
    (@Composable {
      AppButtons.FilledButtonWithText(
        modifier = Modifier.fillMaxWidth().padding(params.primaryButtonPadding),
        onClick = params.onPrimaryActionButtonClicked,
        text = title
      )
    } as (Composer, Int) -> Unit)(restartComposer, 0)
  }
  restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
    PrimaryButton(title, params, nextComposer, t1_2.a(changed or 1))
  }
}

/**
 * Draws the secondary action as an outlined, full-width button labelled from a string resource.
 * Its padding and handler are the secondary ones from params.
 */
fun SecondaryIcon(
    iconResId: Int,
    params: GeneralComposeBottomSheetParams,
    composer: Composer,
    changed: Int
) {
  val restartComposer = composer.startRestartGroup(1892762756)
  var dirty = if (changed and 0xe == 0) {
    (if (restartComposer.changed(iconResId)) 4 else 2) or changed
  } else {
    changed
  }
  if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.changed(params)) 32 else 16)
  }
  // The same 0x5b/18 skip rule as the other button helpers applies here.
  if (dirty and 0x5b == 18 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    // The library's button composable, run on this function's composer.
    (@Composable {
      AppButtons.OutlinedButtonWithTextRes(
        modifier = Modifier.fillMaxWidth().padding(params.secondaryButtonPadding),
        onClick = params.onSecondaryActionButtonClicked,
        textRes = iconResId
      )
    } as (Composer, Int) -> Unit)(restartComposer, 0)
  }
  restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
    SecondaryIcon(iconResId, params, nextComposer, t1_2.a(changed or 1))
  }
}

/**
 * Draws the secondary action as an outlined, full-width button with a literal String label.
 */
fun SecondaryButton(
    title: String,
    params: GeneralComposeBottomSheetParams,
    composer: Composer,
    changed: Int
) {
  val restartComposer = composer.startRestartGroup(-2121062117)
  var dirty = if (changed and 0xe == 0) {
    (if (restartComposer.changed(title)) 4 else 2) or changed
  } else {
    changed
  }
  if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.changed(params)) 32 else 16)
  }
  if (dirty and 0x5b == 18 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    // The library's button composable, run on this function's composer.
    (@Composable {
      AppButtons.OutlinedButtonWithText(
        modifier = Modifier.fillMaxWidth().padding(params.secondaryButtonPadding),
        onClick = params.onSecondaryActionButtonClicked,
        text = title
      )
    } as (Composer, Int) -> Unit)(restartComposer, 0)
  }
  restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
    SecondaryButton(title, params, nextComposer, t1_2.a(changed or 1))
  }
}

/**
 * Draws the text for resId with the description padding, alignment and style from params.
 */
fun Title(
    resId: Int,
    params: GeneralComposeBottomSheetParams,
    composer: Composer,
    changed: Int
) {
  var dirty = changed
  val restartComposer = composer.startRestartGroup(-489287601)
  if (changed and 0xe == 0) {
    dirty = (if (restartComposer.changed(resId)) 4 else 2) or changed
  }
  if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.changed(params)) 32 else 16)
  }
  if (dirty and 0x5b == 18 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    val textModifier = Modifier.padding(params.descriptionTextPadding)
    // resId's slot stays in bits 1-3. 0x40 puts 4 in the second slot for the new empty array, the
    // value this file uses for changed.
    val text = ho.a_2.b(resId, arrayOf<Any>(), restartComposer, dirty and 0xe or 0x40)
    val textAlign = params.descriptionTextAlignment
    val textStyle = params.descriptionTextStyle
    // Only the text, modifier, alignment and style vary. Every other argument is a fixed zero,
    // null or false.
    o2_2.b(text, textModifier, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, textStyle, restartComposer, 0, 0, 65020)
  }
  restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
    Title(resId, params, nextComposer, t1_2.a(changed or 1))
  }
}

/**
 * Draws the text for resId with the title padding, alignment and style from params, in the same
 * way as Title.
 */
fun Message(
    resId: Int,
    params: GeneralComposeBottomSheetParams,
    composer: Composer,
    changed: Int
) {
  var dirty = changed
  val restartComposer = composer.startRestartGroup(-247207637)
  if (changed and 0xe == 0) {
    dirty = (if (restartComposer.changed(resId)) 4 else 2) or changed
  }
  if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.changed(params)) 32 else 16)
  }
  if (dirty and 0x5b == 18 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    val textModifier = Modifier.padding(params.titleTextPadding)
    val text = ho.a_2.b(resId, arrayOf<Any>(), restartComposer, dirty and 0xe or 0x40)
    val textAlign = params.titleAlignment
    val textStyle = params.titleTextStyle
    o2_2.b(text, textModifier, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, textStyle, restartComposer, 0, 0, 65020)
  }
  restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
    Message(resId, params, nextComposer, t1_2.a(changed or 1))
  }
}

/**
 * Draws one icon for iconRes with iconOptions. Defaults bit 1 replaces the modifier with Modifier.
 */
fun Options(
    modifier: Modifier?,
    iconRes: Int,
    iconOptions: PgsIconOptions,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
  var dirty = changed
  val restartComposer = composer.startRestartGroup(-1992845760)
  var currentModifier = modifier
  if (defaults and 1 != 0) {
    dirty = changed or 6
  } else if (changed and 0xe == 0) {
    dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
  }
  if (defaults and 2 != 0) {
    dirty = dirty or 0x30
  } else if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.changed(iconRes)) 32 else 16)
  }
  if (defaults and 4 != 0) {
    dirty = dirty or 0x180
  } else if (changed and 0x380 == 0) {
    dirty = dirty or (if (restartComposer.changed(iconOptions)) 256 else 128)
  }
  // The skip rule matches BottomSheet's. All three slots must read unchanged (2, 16, 128 or their
  // defaulted forms), with bit 0 clear.
  if (dirty and 0x2db == 146 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    if (defaults and 1 != 0) {
      currentModifier = Modifier
    }
    // A null modifier with defaults bit 1 clear also falls back to Modifier here instead of
    // failing.
    val iconModifier = currentModifier ?: Modifier
    (@Composable { PgsIcon(iconRes, iconModifier, null, iconOptions) } as (Composer, Int) -> Unit)(restartComposer, 0)
  }
  val scope = restartComposer.endRestartGroup()
  if (scope != null) {
    val finalModifier = currentModifier
    // The scope captures the modifier after defaulting, so a restart draws the same icon bounds.
    scope.updateScope { nextComposer: Composer, _: Int ->
      Options(finalModifier, iconRes, iconOptions, nextComposer, t1_2.a(changed or 1), defaults)
    }
  }
}

// Measures the icon with extra height for the top offset and places it shifted down by that offset.
fun measureOffset(
    params: GeneralComposeBottomSheetParams,
    measureScope: MeasureScope,
    measurable: Measurable,
    constraints: androidx.compose.ui.unit.Constraints
): MeasureResult {
  // The child is measured with the incoming constraints unchanged. Only the reported height and
  // the position differ.
  val placeable = measurable.measure(constraints)
  // iconTopOffset must be non-null, otherwise a NullPointerException is thrown. The only caller's
  // lambda is built just when it is set. The reported height adds the offset minus
  // iconTopOffsetAdjustment. For example, with a 48 px icon, a 20 dp offset, an 8 dp adjustment
  // and density 2, the height is 48 + 24 = 72 px.
  return measureScope.layout(
    placeable.width,
    placeable.height + with(measureScope) { androidx.compose.ui.unit.Dp(params.iconTopOffset!!.value - Dimens.iconTopOffsetAdjustment.value).roundToPx() },
  ) {
    // The icon is moved down by the full offset, which is 40 px in that example. Its bottom then
    // lands at 88 px, which is the adjustment (16 px) below the 72 px height reported above.
    placeable.place(0, with(measureScope) { androidx.compose.ui.unit.Dp(params.iconTopOffset!!.value).roundToPx() })
  }
}
