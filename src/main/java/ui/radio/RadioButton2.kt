/*
 * Draws a circular toggle whose ring color and inner dot follow checked, with every size and color
 * taken from RadioButtonOptions. It keeps no state: a tap reports the inverted value, and the
 * caller must pass it back as checked for the change to show.
 */
package ui.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import app.theme.Dimens

@Composable
fun RadioButton(
    checked: Boolean,
    modifier: Modifier = Modifier,
    options: RadioButtonOptions = RadioButtonOptions(),
    onValueChanged: (Boolean) -> Unit
) {
    // Modifier order matters: the border is drawn at full size, then padding shrinks the area, so
    // clip and clickable cover only the inner circle; with size 20dp and padding 2dp, the tap area
    // is 16dp.
    Box(
        modifier = modifier
            .size(options.size)
            .border(options.borderWidth, if (checked) options.selectedBorderColor else options.unselectedBorderColor, CircleShape)
            .padding(Dimens.space2)
            .clip(CircleShape)
            .clickable(onClick = { onValueChanged(!checked) }),
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            Box(
                modifier = Modifier
                    .size(options.radioSize)
                    .background(options.radioColor, CircleShape)
            )
        }
    }
}
