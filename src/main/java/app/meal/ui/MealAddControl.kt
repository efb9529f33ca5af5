package app.meal.ui

import androidx.compose.foundation.layout.g1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.buttons.AppButtons
import app.buttons.ButtonModel
import app.expandable.options.PgsIconOptions
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import o0.c2_2
import o0.t1_2
import tooltip2.TooltipBox

/**
 * defaultBits: 1 tooltipEnabled, 2 modifier, 4 enabled (set to true), 8 color
 * (ColorPalette.darkGreen), 0x10 icon (R.drawable.v2_ic_plus), 0x20 onClick. Slots follow the same
 * order, 3 bits each from bit 1.
 */
fun MealAddControl(
    tooltipEnabled: Boolean,
    modifier: Modifier?,
    enabled: Boolean,
    color: Long,
    icon: Int,
    onClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    var dirty = changed
    var enabled = enabled
    var color = color
    var icon = icon
    var composer = composer
    composer = composer.startRestartGroup(-1447799660)
    var modifier = modifier
    if (defaultBits and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 14 == 0) {
        dirty = dirty or if (composer.changed(tooltipEnabled)) 4 else 2
    }
    if (defaultBits and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 112 == 0) {
        dirty = dirty or if (composer.changed(modifier)) 32 else 16
    }
    if (defaultBits and 4 != 0) {
        dirty = dirty or 384
    } else if (changed and 896 == 0) {
        dirty = dirty or if (composer.changed(enabled)) 256 else 128
    }
    if (defaultBits and 8 != 0) {
        dirty = dirty or 3072
    } else if (changed and 7168 == 0) {
        dirty = dirty or if (composer.changed(color)) 2048 else 1024
    }
    // The icon is compared only when passed. A defaulted icon gets 8192, which is 2 in bits 13-15,
    // and that slot is cleared once the default applies.
    if (changed and 57344 == 0) {
        dirty = dirty or
                if (defaultBits and 0x10 == 0 && composer.changed(icon)) 16384 else 8192
    }
    if (defaultBits and 0x20 != 0) {
        dirty = dirty or 196608
    } else if (changed and 458752 == 0) {
        dirty = dirty or if (composer.changedInstance(onClick)) 131072 else 65536
    }
    // 74898 is value 2 in each of the six slots under mask 374491; anything else, or composer.skipping
    // false, redraws.
    if (dirty and 374491 != 74898 || !composer.skipping) {
        composer.startDefaults()
        // Defaults are assigned only when bit 0 of changed is clear or composer.defaultsInvalid is true.
        if (changed and 1 == 0 || composer.defaultsInvalid) {
            if (defaultBits and 2 != 0) {
                modifier = Modifier
            }
            if (defaultBits and 4 != 0) {
                enabled = true
            }
            if (defaultBits and 8 != 0) {
                color = ColorPalette.darkGreen
            }
            if (defaultBits and 0x10 != 0) {
                dirty = dirty and 57344.inv()
                icon = R.drawable.v2_ic_plus
            }
        } else {
            composer.skipToGroupEnd()
            if (defaultBits and 0x10 != 0) {
                dirty = dirty and 57344.inv()
            }
        }
        composer.endDefaults()
        // dirty shr 3 and 14 moves the modifier's slot (bits 4-6) to bits 1-3, TooltipBox's first
        // argument. 0x1B0000 sets value 6 in bits 16-17 and 19-20, the sixth and seventh
        // arguments. Mask 30 leaves arguments 1 to 4 at their defaults.
        @Suppress("UNCHECKED_CAST")
        TooltipBox(
            modifier,
            0L,
            0,
            null,
            false,
            LimitExceededLambdas.limitExceededContent,
            w0.c_2.b(composer, 1869746394, true, object : Function3<Function0<Unit>, Composer, Int, Unit> {
                // Runs the click when enabled, otherwise the tooltip's click when the tooltip is enabled.
                private fun handleClick(
                    enabled: Boolean,
                    onClick: Function0<Unit>,
                    tooltipEnabled: Boolean,
                    tooltipOnClick: Function0<Unit>,
                ) {
                    // When enabled and tooltipEnabled are both false, a click does nothing.
                    if (enabled) onClick.invoke()
                    else if (tooltipEnabled) tooltipOnClick.invoke()
                }

                private fun render(tooltipOnClick: Function0<Unit>, composer: Composer, changed: Int) {
                    var changed = changed
                    // Fills tooltipOnClick's slot (bits 1-3) with 4 or 2 from composer.E when the
                    // caller left it at 0.
                    if (changed and 0xE == 0) changed = changed or if (composer.changedInstance(tooltipOnClick)) 4 else 2
                    if (changed and 0x5B != 18 || !composer.skipping) {
                        val modifier = g1_2.l(Modifier, Dimens.space32)
                        // When enabled is false the icon is always ColorPalette.cream, whatever
                        // color was passed.
                        val iconModel = ButtonModel.Icon(
                            iconResId = icon,
                            iconOptions = PgsIconOptions(),
                            iconColor = if (!enabled) ColorPalette.cream else color,
                            size = Dimens.space20,
                        )
                        composer.startReplaceableGroup(-1605034471)
                        // The handler captures enabled, onClick, tooltipEnabled and
                        // tooltipOnClick, so each is checked here. Plain or, not ||, makes all
                        // three composer calls run every time. Leaving one out would keep an
                        // outdated handler.
                        val invalid = (changed and 0xE == 4) or
                                (composer.changed(enabled) or composer.changed(onClick) or composer.changed(tooltipEnabled))
                        var clickHandler: Any? = composer.rememberedValue()
                        // Also rebuilt when the stored value equals Composer.Empty; otherwise the
                        // handler stored with composer.t is reused.
                        if (invalid || clickHandler == Composer.Empty) {
                            clickHandler = {
                                handleClick(enabled, onClick, tooltipEnabled, tooltipOnClick)
                            }
                            composer.updateRememberedValue(clickHandler)
                        }
                        composer.endReplaceableGroup()
                        // 3078 sets bits 1-2 and 10-11, value 6 in the first and fourth slots.
                        AppButtons.IconButton(
                            modifier,
                            iconModel,
                            clickHandler as Function0<Unit>,
                            composer,
                            3078,
                            0,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }

                override fun invoke(p1: Function0<Unit>, p2: Composer, changed: Int) {
                    render(p1, p2, changed)
                }
            }) as Function3<Function0<Unit>, Composer, Int, Unit>,
            composer,
            dirty shr 3 and 14 or 0x1B0000,
            30,
        )
    } else {
        composer.skipToGroupEnd()
    }
    // The restart call gets the caller's changed with bit 0 set and the same defaultBits.
    val endRestartGroup: c2_2? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        val tooltipEnabled = tooltipEnabled
        val modifier = modifier
        val enabled = enabled
        val color = color
        val icon = icon
        val onClick = onClick
        endRestartGroup.updateScope(object : Function2<Composer, Int, Unit> {
            private fun render(composer: Composer) {
                MealAddControl(
                    tooltipEnabled,
                    modifier,
                    enabled,
                    color,
                    icon,
                    onClick,
                    composer,
                    t1_2.a(changed or 1),
                    defaultBits,
                )
            }

            override fun invoke(p1: Composer, p2: Int) {
                render(p1)
            }
        })
    }
}
