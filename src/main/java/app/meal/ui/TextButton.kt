package app.meal.ui

import androidx.compose.foundation.f_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.shape.c_2
import androidx.compose.foundation.shape.d_2
import androidx.compose.material3.o2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.buttons.AppButtons
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import o0.c2_2
import o0.t1_2
import app.text.style2.k0_2

/**
 * Each defaultBits bit marks one argument as defaulted: 1 text, 2 modifier, 4 color, 8 shape, 0x10
 * textStyle, 0x20 onClick. Values are assigned for modifier, color, shape and textStyle.
 */
fun TextButton(
    text: String,
    modifier: Modifier?,
    color: Long,
    shape: c_2?,
    textStyle: k0_2?,
    onClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    var dirty = changed
    var color = color
    var shape = shape
    var textStyle = textStyle
    var composer = composer
    composer = composer.startRestartGroup(-892772753)
    var modifier = modifier
    // dirty gets a 3-bit slot per argument: text bits 1-3, modifier 4-6, color 7-9, shape 10-12,
    // textStyle 13-15, onClick 16-18. Each slot holds 4 or 2 from the comparison, or 6 when
    // defaulted.
    if (defaultBits and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 14 == 0) {
        dirty = dirty or if (composer.changed(text)) 4 else 2
    }
    if (defaultBits and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 112 == 0) {
        dirty = dirty or if (composer.changed(modifier)) 32 else 16
    }
    if (defaultBits and 4 != 0) {
        dirty = dirty or 384
    } else if (changed and 896 == 0) {
        dirty = dirty or if (composer.changed(color)) 256 else 128
    }
    // Shape is compared only when passed. A defaulted shape gets 1024, which is 2 in its slot, and
    // that slot is cleared once the default applies.
    if (changed and 7168 == 0) {
        dirty = dirty or
                if (defaultBits and 8 == 0 && composer.changed(shape)) 2048 else 1024
    }
    if (defaultBits and 0x10 != 0) {
        dirty = dirty or 24576
    } else if (changed and 57344 == 0) {
        dirty = dirty or if (composer.changed(textStyle)) 16384 else 8192
    }
    if (defaultBits and 0x20 != 0) {
        dirty = dirty or 196608
    } else if (changed and 458752 == 0) {
        dirty = dirty or if (composer.changedInstance(onClick)) 131072 else 65536
    }
    // 374491 keeps bit 0 plus two bits of each slot. 74898 is value 2 in all six slots (bits 1, 4,
    // 7, 10, 13, 16); any other reading, or composer.skipping false, redraws.
    if (dirty and 374491 != 74898 || !composer.skipping) {
        composer.startDefaults()
        // Defaults are assigned only when bit 0 of changed is clear or composer.defaultsInvalid is true;
        // otherwise the passed values stay.
        if (changed and 1 == 0 || composer.defaultsInvalid) {
            if (defaultBits and 2 != 0) {
                modifier = Modifier
            }
            if (defaultBits and 4 != 0) {
                color = ColorPalette.lavender
            }
            if (defaultBits and 8 != 0) {
                shape = d_2.f()
                // Clears bits 10-12 whenever the shape default applies, in both branches.
                dirty = dirty and 7168.inv()
            }
            if (defaultBits and 0x10 != 0) {
                textStyle = AppTypography.buttonText
            }
        } else {
            composer.skipToGroupEnd()
            if (defaultBits and 8 != 0) {
                dirty = dirty and 7168.inv()
            }
        }
        composer.endDefaults()
        // Read-only copy of the resolved style, captured by the content lambda.
        val textStyle: k0_2? = textStyle
        // dirty shr 9 and 896 moves onClick's slot (bits 16-18) to bits 7-9, the third argument.
        // 0x6C00 sets value 6 in bits 10-11 and 13-14, and mask 2 leaves the second argument at
        // its default.
        @Suppress("UNCHECKED_CAST")
        AppButtons.TextButton(
            f_2.c(modifier, color, shape),
            null,
            onClick,
            w0.c_2.b(composer, -863941140, true, object : Function2<Composer, Int, Unit> {
                private fun render(composer: Composer, changed: Int) {
                    if (changed and 11 == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // 48 is value 6 in the second argument's slot. 65532 leaves arguments 2 to
                        // 15 at their defaults, so text and the spaced Modifier are used; in that
                        // Modifier, mask 2 leaves the second float at its default, so only
                        // Dimens.space8 applies.
                        o2_2.b(
                            text,
                            s0_2.k(Modifier, Dimens.space8, 0f, 2, null),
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
                            textStyle,
                            composer,
                            48,
                            0,
                            65532,
                        )
                    }
                }

                override fun invoke(p1: Composer, changed: Int) {
                    render(p1, changed)
                }
            }) as Function2<Composer, Int, Unit>,
            composer,
            dirty shr 9 and 896 or 0x6C00,
            2,
        )
    } else {
        composer.skipToGroupEnd()
    }
    // The restart call gets the caller's changed, not dirty, with bit 0 set, and the same
    // defaultBits.
    val endRestartGroup: c2_2? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // Captures the values as resolved above, defaults included.
        val modifier = modifier
        val color = color
        val shape = shape
        val textStyle = textStyle
        endRestartGroup.updateScope(object : Function2<Composer, Int, Unit> {
            private fun render(composer: Composer) {
                TextButton(
                    text,
                    modifier,
                    color,
                    shape,
                    textStyle,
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
