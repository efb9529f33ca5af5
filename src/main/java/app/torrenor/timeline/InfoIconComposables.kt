/*
 * Provides a composable lambda that draws a small info icon and runs the caller's onClick when it
 * is tapped, with no visual press feedback.
 */
package app.torrenor.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource

import com.renbefen.pegasus.R

import app.theme.Dimens

internal object InfoIconComposables {

    /**
     * Because this is a getter, each access returns a new lambda instance rather than one shared
     * value.
     */
    val infoIconLambda: @Composable (onClick: () -> Unit) -> Unit
        get() = @Composable { onClick ->

            // Create the interactionSource to handle the click states
            Image(
                painter = painterResource(R.drawable.v2_ic_filled_small_info),
                contentDescription = "",
                modifier = Modifier
                    .size(Dimens.space24)
                    .composed {
                        // Setting indication to null removes the press highlight. remember inside
                        // composed keeps one interaction source per use of the modifier across
                        // recompositions.
                        clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = { onClick() }
                        )
                    }
            )
        }
}
