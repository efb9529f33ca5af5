package app.meal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.renbefen.pegasus.R
import imageloader.AssetView
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Renders the image for the given meal code, using the meal placeholder image in both image slots.
 */
@Composable
fun MealCard(
    mealCode: String,
    modifier: Modifier = Modifier,
) {
    AssetView(
        mealCode,
        modifier,
        failure = MealCardSlots.placeholderSlot,
        placeholder = MealCardSlots.contentSlot,
    )
}

/**
 * Draws R.drawable.v2_ic_meal_placeholder. The modifier is clipped to corners of Dimens.space4,
 * then given the ColorPalette.cream background, then a vertical padding of Dimens.space10.
 */
@Composable
fun MealPlaceholderImage(
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(R.drawable.v2_ic_meal_placeholder),
        contentDescription = null,
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.space4))
            .background(ColorPalette.cream)
            .padding(vertical = Dimens.space10),
        contentScale = ContentScale.Fit,
    )
}

/**
 * Both MealCard image slots draw through here, with MealPlaceholderImage's arguments unchanged.
 */
@Composable
fun placeholderImage(modifier: Modifier = Modifier) {
    MealPlaceholderImage(modifier)
}
