/*
 * Builds the loading UI: an overlay fades in and out over a screen and dims it. Inside it, an
 * animated icon sits above a label drawn on a red slanted shape. AnimatedLoadingOverlay shows
 * LoadingScreen, which stacks LoadingIndicator over a CenteredContainer holding LoadingLabel.
 * CenteredContainer draws TriangleBackground first and its content second, so the text paints over
 * the shape. LoadingIndicator wraps an Android ImageView because the frame animation is a view
 * drawable.
 */
package app.ui.loading

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import animation.formatWithPreviewFallback
import app.theme.ColorPalette
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Reusable loading indicator component.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // The factory runs only when the view is first created, so the drawable is loaded and started
    // once, not on every recomposition.
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                // Only an animation drawable is shown; anything else leaves the view empty
                val drawableRes = AppCompatResources.getDrawable(context, R.drawable.general_loading) as? AnimationDrawable
                setImageDrawable(drawableRes)
                drawableRes?.start()
            }
        },
        modifier = modifier
    )
}

/**
 * Loading indicator with its label below.
 */
@Composable
fun LoadingScreen() {
    // The icon is shifted right by its start padding, so it sits slightly off the label's center.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingIndicator(
            modifier = Modifier
                .padding(start = Dimens.space16)
                .width(Dimens.loadingIconWidth)
                .height(Dimens.loadingIconHeight)
        )

        // The label area has a fixed size, so text that runs past two lines is cut off with an
        // ellipsis rather than growing the shape.
        CenteredContainer(
            modifier = Modifier
                .width(Dimens.loadingLabelWidth)
                .height(Dimens.loadingLabelHeight)
        ) {
            LoadingLabel()
        }
    }
}

@Composable
fun LoadingLabel(modifier: Modifier = Modifier) {
    // The text is white so it reads against the red background drawn behind it.
    Text(
        text = formatWithPreviewFallback(R.string.general_generalLoading_label),
        modifier = modifier,
        color = app.theme.ColorPalette.white,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = app.theme.AppTypography.loadingLabel
    )
}

/**
 * Overlay loading state for screens.
 */
@Composable
fun AnimatedLoadingOverlay(
    modifier: Modifier = Modifier,
    visible: Boolean
) {
    // The fade takes 300 ms both ways. During the exit fade the content stays composed until the
    // animation ends.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxSize(),
        enter = fadeIn(tween(300)),
        exit = fadeOut(tween(300))
    ) {
        // A black layer at half alpha dims whatever is drawn beneath the overlay.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(enabled = false, onClick = {}),
            contentAlignment = Alignment.Center
        ) {
            LoadingScreen()
        }
    }
}

@Composable
fun TriangleBackground() {
    // Draws a slanted parallelogram with rounded corners
    val density = LocalDensity.current
    // These are converted to pixels here because the path below is built in pixel coordinates.
    val triangleInsetPx = with(density) { app.theme.Dimens.space16.toPx() }
    val cornerRadiusPx = with(density) { app.theme.Dimens.space8.toPx() }

    Canvas(modifier = Modifier.fillMaxSize()) {
        val path = Path().apply {
            // For a width of 100 px and an inset of 16 px, the corners are (16,0), (100,0), (84,h)
            // and (0,h). Both slanted sides lean by the same inset, which gives a parallelogram.
            moveTo(triangleInsetPx, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width - triangleInsetPx, size.height)
            lineTo(0f, size.height)
            close()
        }

        val paint = Paint().apply {
            color = ColorPalette.red
            // The path effect rounds every corner of the path with this radius.
            pathEffect = PathEffect.cornerPathEffect(cornerRadiusPx)
        }

        // Drawing through the canvas with a Paint lets the corner path effect shape the filled
        // outline.
        drawContext.canvas.drawOutline(Outline.Generic(path), paint)
    }
}

/**
 * Box drawn over the slanted background, centering its content.
 */
@Composable
fun CenteredContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // This is drawn before the content and fills the box, so it always sits behind whatever
        // the caller passes in.
        TriangleBackground()
        content()
    }
}
