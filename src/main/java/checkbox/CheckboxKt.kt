/*
 * Draws a square checkbox whose background color, border color and checkmark size animate between
 * the checked and unchecked values in PgsCheckboxOptions. The composable keeps no checked state of
 * its own. A click passes the negated `checked` value to onCheckedChange, and the caller must feed
 * that value back as `checked` for the view to change.
 */
package checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.material.icons.Icons
import app.icons.Check
import app.theme.Dimens

@Composable
fun PgsCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    options: PgsCheckboxOptions = PgsCheckboxOptions(),
    onCheckedChange: (Boolean) -> Unit,
) {
    // Returns a function that calls the given callback with the inverse of the given value, so
    // passing true calls it with false.
    fun toggleChecked(): ((Boolean) -> Unit, Boolean) -> Unit {
        return { callback, value ->
            callback.invoke(!value)
        }
    }

    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (checked) options.backgroundColorChecked else options.backgroundColor,
        label = "animatedBackgroundColor",
    )

    val animatedBorderColor by animateColorAsState(
        targetValue = if (checked) options.borderColorChecked else options.borderColor,
        label = "animatedBorderColor",
    )

    // When checked, the icon grows toward the box size scaled by the multiplier. When unchecked,
    // the target is Dimens.space0.
    val animatedIconSize by animateDpAsState(
        targetValue = if (checked) options.size * options.checkmarkSizeMultiplier else Dimens.space0,
        label = "animatedIconSize",
    )


    // Modifier order matters here. The border is drawn at the full size. The padding then insets
    // the clip, background and clickable, so the fill sits inside the border with innerRadius
    // corners and only that inner area takes clicks.
    val checkboxModifier = modifier
            .size(options.size)
            .border(
                width = options.borderWidth,
                color = animatedBorderColor,
                shape = RoundedCornerShape(options.outerRadius),
            )
            .padding(options.padding)
            .clip(RoundedCornerShape(options.innerRadius))
            .background(animatedBackgroundColor)
            .clickable {
                (checked)?.let { it ->
                    (onCheckedChange)?.let { it1 ->
                        toggleChecked()(it1, it)
                    }
                }
            }

    Box(
        contentAlignment = Alignment.Center,
        modifier = checkboxModifier,
    ) {
        // Because the icon is only composed while checked, unchecking removes it at once and only
        // the growing half of the size animation is seen.
        if (checked) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                Modifier.size(animatedIconSize),
                tint = options.checkmarkColor,
            )
        }
    }
}
