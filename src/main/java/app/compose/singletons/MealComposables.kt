/*
 * Renders the meal detail screen as one scrolling list: the meal image, its name, price and
 * description, an optional bulk action, then a row for each passenger. MealDetailContent takes a
 * MealDetailUiModel and passes parts of it to private composables. The meal's isFreeMeal flag is
 * passed to every passenger row as readOnly. Each row then picks its control from that passenger's
 * ButtonType. Nothing here holds selection state: clicks call the lambdas carried by ButtonType
 * and RenvaNexAction, and passenger controls also pass the passenger id.
 */
package app.compose.singletons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renbefen.pegasus.R

import app.meal.ui.MealAddControl
import app.meal.ui.MealCard as MealImage
import app.meal.ui.TextButton as MealTextButton

import app.mealdetail.ButtonType
import app.mealdetail.MealDetailMealModel
import app.mealdetail.MealDetailPassengerModel
import app.mealdetail.MealDetailUiModel
import app.mealdetail.RenvaNexAction

import animation.formatWithPreviewFallback
import animation.resolveErrorOrEmpty
import app.buttons.QuantityStepper
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Meal detail list: meal image, meal info, the bulk action and one row per passenger.
 */
@Composable
fun MealDetailContent(model: MealDetailUiModel, modifier: Modifier = Modifier) {
    // The list state is remembered, so the scroll position survives recomposition while this
    // composable stays in the composition.
    val state = rememberLazyListState()
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(Dimens.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)
    ) {
        item {
            ImageCodeLabel(model.meal.imageCode)
        }

        item {
            MealCard(model.meal)
        }

        item {
            BulkMealAction(model.allPassengersButtonType)
        }

        item {
        }

        // readOnly comes from the meal, not the passenger, so all rows share the same free or paid
        // rule.
        items(model.passengerList) { passengerModel ->
            PassengerCard(
                passenger = passengerModel,
                readOnly = model.meal.isFreeMeal
            )
            // The spacer and divider are added after every passenger card, including the last one.
            Spacer(Modifier.height(Dimens.contentSpacing))
            HorizontalDivider(color = ColorPalette.divider)
        }
    }
}

@Composable
private fun PassengerSelector(
    buttonType: ButtonType?,
    passengerId: String,
    readOnly: Boolean,
    modifier: Modifier = Modifier
) {
    // A null button type draws nothing for the row. After this return, the when below only has to
    // cover the ButtonType subtypes.
    if (buttonType == null) return

    when (buttonType) {
        is ButtonType.AddButton -> MealAddControl(
            !readOnly,
            modifier,
            buttonType.isEnabled
        ) { buttonType.onClick(passengerId) }

        is ButtonType.ChangeButton -> MealTextButton(
            formatWithPreviewFallback(R.string.ssr_otherSsr_meal_freeMeal_changeSelection_button),
            modifier
        ) { buttonType.onClick(passengerId) }

        is ButtonType.QuantityButton -> {
            // Paid meals can always be increased; free meals only up to the limit
            val errorText = if (!readOnly) formatWithPreviewFallback(R.string.ssr_meal_limitExceed_text) else ""
            // The third argument is the enable flag. For a paid meal (readOnly false) it is always
            // true. For a free meal with count 1 and maxCount 2 it is true; with count 2 and
            // maxCount 2 it is false. The limit error text is only set for paid meals and is empty
            // for free ones.
            QuantityStepper(
                buttonType.count,
                modifier,
                !readOnly || buttonType.count < buttonType.maxCount,
                buttonType.maxCount,
                errorText
            ) { newCount ->
                buttonType.onCountChange(newCount, passengerId)
            }
        }
    }
}

@Composable
private fun PassengerCard(passenger: MealDetailPassengerModel, modifier: Modifier = Modifier, readOnly: Boolean) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name and meal lines all the width left over, so the selector keeps
        // its own size at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)
        ) {
            Text(text = passenger.nameSurname, style = AppTypography.passengerInfo)

            // There is one line per added meal title. With an empty list, only the name is shown.
            for (title in passenger.addedMealsTextList) {
                Text(
                    text = title,
                    style = AppTypography.nextMeal
                )
            }
        }

        PassengerSelector(
            buttonType = passenger.buttonType,
            passengerId = passenger.id,
            readOnly = readOnly
        )
    }
}

@Composable
private fun BulkMealAction(action: RenvaNexAction?, modifier: Modifier = Modifier) {
    // A null action and NoSelection both give no bulk button, so that list item renders empty.
    if (action == null) return

    when (action) {
        is RenvaNexAction.AddAll -> MealActionButton(
            text = R.string.ssr_meal_addMealToAll_button,
            modifier = modifier,
            onClick = action.onClick
        )

        is RenvaNexAction.RemoveAll -> MealActionButton(
            text = R.string.ssr_meal_removeMealFromAll_button,
            modifier = modifier,
            onClick = action.onClick
        )

        is RenvaNexAction.ChangeAll -> MealActionButton(
            text = R.string.ssr_meal_changeForAllPassengers_button,
            modifier = modifier,
            onClick = action.onClick
        )

        is RenvaNexAction.NoSelection -> Unit
    }
}

@Composable
private fun ImageCodeLabel(imageCode: String, modifier: Modifier = Modifier) {
    MealImage(
        imageCode,
        modifier
            .fillMaxWidth()
            .height(Dimens.imageHeight)
    )
}

@Composable
private fun MealCard(meal: MealDetailMealModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.mealInfoSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The style is chosen from the same flag as the text below, so the free label and a paid
        // amount are styled differently.
        val priceStyle = if (meal.isFreeMeal) AppTypography.freePrice else AppTypography.price

        Text(text = meal.name.resolveErrorOrEmpty(), style = AppTypography.mealName)

        // For a free meal, price.formatAmount is not called at all; the free label takes its
        // place.
        Text(
            text = if (meal.isFreeMeal) {
                formatWithPreviewFallback(R.string.ssr_free_label)
            } else {
                meal.price.formatAmount()
            },
            style = priceStyle
        )

        Text(text = meal.description.resolveErrorOrEmpty(), style = AppTypography.cardTitle)
    }
}

/**
 * text is a string resource id. It is resolved through formatWithPreviewFallback rather than
 * passed as a ready string.
 */
@Composable
private fun MealActionButton(
    text: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // clickable comes after padding in the chain, so only the text's own bounds react to taps;
        // the vertical padding and the rest of the full-width Box do not.
        Text(
            text = formatWithPreviewFallback(text),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = Dimens.buttonVerticalPadding)
                .clickable { onClick() },
            style = AppTypography.actionButton
        )
    }
}
