/*
 * Draws themed Compose buttons in five kinds (filled, outlined, text, full-width and icon-only),
 * each configured by a PgsButtonModel subtype. For each kind, the model's size picks the button
 * height and the inner insets, and the model or ColorPalette supplies colors, shape and enabled
 * state. Every kind except IconButton sets the Material button's own content padding to zero and
 * routes caller content through IconWithLabel, which adds the insets and places optional icons
 * before and after the content. The ...WithText and ...WithTextRes wrappers turn a plain string or
 * a resource id into a Text label, styled by buttonTextStyle according to the model's size.
 */
package app.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.expandable.options.PgsIcon

import app.localization.localizedString

/**
 * Every button below passes Dimens.borderWidth as defaultMinSize's minWidth, which gives a minimum
 * width only when the incoming constraints set none.
 */
object AppButtons {

    /**
     * A rounded, flat button filled with the model's background color, or its disabled color when
     * model.enabled is false. For example, MEDIUM gives height Dimens.heightMedium, vertical inset
     * Dimens.iconSpacing and horizontal inset Dimens.paddingHorizontal.
     */
    @Composable
    fun FilledButton(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Filled = PgsButtonModel.Filled(),
        onClick: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // The when is an expression over the size enum with no else, so adding a PgsButtonSize
        // constant stops compilation here until it is mapped.
        val height = when (model.buttonSize) {
            PgsButtonSize.LARGE -> Dimens.heightLarge
            PgsButtonSize.MEDIUM -> Dimens.heightMedium
            PgsButtonSize.SMALL -> Dimens.heightSmall
            PgsButtonSize.X_SMALL, PgsButtonSize.TINY -> Dimens.heightXSmall
        }
        // Content padding is zero, so the insets IconWithLabel receives are the only space between
        // the button edge and the label.
        Button(
            onClick = onClick,
            modifier = modifier
                .height(height)
                .defaultMinSize(minWidth = Dimens.borderWidth),
            enabled = model.enabled,
            elevation = ButtonDefaults.elevation(defaultElevation = Dimens.none),
            shape = RoundedCornerShape(Dimens.cornerRadius),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = model.backgroundColor,
                disabledBackgroundColor = model.disabledBackgroundColor
            ),
            contentPadding = PaddingValues(Dimens.none)
        ) {
            // Both insets follow model.buttonSize. X_SMALL and TINY get identical insets, matching their
            // shared height.
            IconWithLabel(
                verticalPadding = when (model.buttonSize) {
                    PgsButtonSize.LARGE -> Dimens.paddingLarge
                    PgsButtonSize.MEDIUM -> Dimens.iconSpacing
                    PgsButtonSize.SMALL -> Dimens.paddingSmall
                    PgsButtonSize.X_SMALL, PgsButtonSize.TINY -> Dimens.cornerRadius
                },
                horizontalPadding = when (model.buttonSize) {
                    // The three larger sizes share one horizontal inset, while X_SMALL and TINY
                    // use the bigger Dimens.paddingLarge.
                    PgsButtonSize.LARGE, PgsButtonSize.MEDIUM, PgsButtonSize.SMALL -> Dimens.paddingHorizontal
                    PgsButtonSize.X_SMALL, PgsButtonSize.TINY -> Dimens.paddingLarge
                },
                startIcon = model.leadingIconResId,
                endIcon = model.trailingIconResId,
                iconsOptions = model.iconOptions,
                content = content
            )
        }
    }

    /**
     * Resolves textRes through localizedString during composition and styles it with
     * buttonTextStyle. A SMALL filled button gets the button text style, and an X_SMALL one gets
     * the caption style.
     */
    @Composable
    fun FilledButtonWithTextRes(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Filled = PgsButtonModel.Filled(),
        onClick: () -> Unit,
        textRes: Int
    ) {
        FilledButton(modifier, model, onClick) {
            Text(
                text = localizedString(textRes),
                style = buttonTextStyle(model)
            )
        }
    }

    /**
     * Same as FilledButtonWithTextRes, but shows the given string as is, with no resource lookup.
     */
    @Composable
    fun FilledButtonWithText(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Filled = PgsButtonModel.Filled(),
        onClick: () -> Unit,
        text: String,
    ) {
        FilledButton(modifier, model, onClick) {
            Text(
                text = text,
                style = buttonTextStyle(model)
            )
        }
    }

    /**
     * Lays out the leading icon, the caller content and the trailing icon in one row, centered on
     * both axes, inside the given insets. Each icon is drawn by PgsIcon with its own options from
     * iconsOptions.
     */
    @Composable
    fun IconWithLabel(
        verticalPadding: Dp, horizontalPadding: Dp,
        @DrawableRes startIcon: Int?, @DrawableRes
        endIcon: Int?, iconsOptions: PgsButtonIconsOptions,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit
    ) {
        // The insets are appended to the caller's modifier, so they sit inside any size or padding
        // the caller set.
        Row(
            modifier = modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null id draws nothing, gap included, so the content starts right at the row's
            // start inset. Size is applied before padding, so the icon and its gap together take
            // Dimens.heightXSmall and the gap shrinks the drawn icon.
            startIcon?.let {
                PgsIcon(
                    it,
                    Modifier
                        .size(Dimens.heightXSmall)
                        .padding(end = Dimens.iconSpacing),
                    options = iconsOptions.leadingIconOptions
                )
            }
            content()
            // The trailing icon mirrors the leading one, with its gap on the start side toward the
            // content.
            endIcon?.let {
                PgsIcon(
                    it,
                    Modifier
                        .size(Dimens.heightXSmall)
                        .padding(start = Dimens.iconSpacing),
                    options = iconsOptions.trailingIconOptions
                )
            }
        }
    }

    /**
     * A borderless button whose colors come from ColorPalette, not the model, so only size, icons
     * and enabled state vary per model. Its size table is flatter than the filled one: LARGE,
     * MEDIUM and SMALL all resolve to Dimens.heightSmall with Dimens.paddingSmall vertically,
     * while TINY gets its own Dimens.heightTiny height.
     */
    @Composable
    fun TextButton(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Text = PgsButtonModel.Text(),
        onClick: () -> Unit,
        content: @Composable () -> Unit
    ) {
        val height = when (model.buttonSize) {
            PgsButtonSize.LARGE, PgsButtonSize.MEDIUM, PgsButtonSize.SMALL -> Dimens.heightSmall
            PgsButtonSize.X_SMALL -> Dimens.heightXSmall
            PgsButtonSize.TINY -> Dimens.heightTiny
        }
        // The name is fully qualified because an unqualified TextButton inside this object
        // resolves to the member function above, which would recurse.
        androidx.compose.material.TextButton(
            onClick = onClick,
            modifier = modifier
                .height(height)
                .defaultMinSize(minWidth = Dimens.borderWidth),
            enabled = model.enabled,
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = ColorPalette.background,
                contentColor = ColorPalette.accent,
                disabledContentColor = ColorPalette.disabled
            ),
            contentPadding = PaddingValues(Dimens.none)
        ) {
            IconWithLabel(
                verticalPadding = when (model.buttonSize) {
                    PgsButtonSize.LARGE, PgsButtonSize.MEDIUM, PgsButtonSize.SMALL -> Dimens.paddingSmall
                    PgsButtonSize.X_SMALL -> Dimens.paddingXSmall
                    // TINY gets no vertical inset, so the label fills the full Dimens.heightTiny
                    // height.
                    PgsButtonSize.TINY -> Dimens.none
                },
                horizontalPadding = when (model.buttonSize) {
                    PgsButtonSize.LARGE, PgsButtonSize.MEDIUM, PgsButtonSize.SMALL -> Dimens.paddingHorizontal
                    PgsButtonSize.X_SMALL, PgsButtonSize.TINY -> Dimens.paddingLarge
                },
                startIcon = model.leadingIconResId,
                endIcon = model.trailingIconResId,
                iconsOptions = model.iconOptions,
                content = content
            )
        }
    }

    /**
     * Resource-text form of TextButton. TINY and X_SMALL labels get the caption style.
     */
    @Composable
    fun TextButtonWithTextRes(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Text = PgsButtonModel.Text(),
        onClick: () -> Unit,
        textRes: Int
    ) {
        TextButton(modifier, model, onClick) {
            Text(
                text = localizedString(textRes),
                style = buttonTextStyle(model)
            )
        }
    }

    /**
     * Ignores sizing: it always fills the available width at Dimens.heightLarge, with square
     * corners and fixed insets.
     */
    @Composable
    fun FullWidthButton(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.FullWidth = PgsButtonModel.FullWidth(),
        onClick: () -> Unit,
        content: @Composable () -> Unit
    ) {
        Button(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .height(Dimens.heightLarge)
                .defaultMinSize(minWidth = Dimens.borderWidth),
            enabled = model.enabled,
            elevation = ButtonDefaults.elevation(defaultElevation = Dimens.none),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = model.backgroundColor,
                disabledBackgroundColor = model.disabledBackgroundColor
            ),
            contentPadding = PaddingValues(Dimens.none)
        ) {
            // fillMaxSize stretches the row over the whole button, so Arrangement.Center centers
            // the icons and label across the full width.
            IconWithLabel(
                verticalPadding = Dimens.paddingLarge,
                horizontalPadding = Dimens.paddingHorizontal,
                startIcon = model.leadingIconResId,
                endIcon = model.trailingIconResId,
                iconsOptions = model.iconOptions,
                modifier = Modifier.fillMaxSize(),
                content = content
            )
        }
    }

    /**
     * buttonTextStyle sees a FullWidth model, which has no size, so this label always uses
     * AppTypography.buttonTextStyle.
     */
    @Composable
    fun FullWidthButtonWithTextRes(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.FullWidth = PgsButtonModel.FullWidth(),
        onClick: () -> Unit,
        textRes: Int
    ) {
        FullWidthButton(modifier, model, onClick) {
            Text(
                text = localizedString(textRes),
                style = buttonTextStyle(model)
            )
        }
    }

    /**
     * Plain-string form of FullWidthButton, also always in the button text style.
     */
    @Composable
    fun FullWidthButtonWithText(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.FullWidth = PgsButtonModel.FullWidth(),
        onClick: () -> Unit,
        text: String,
    ) {
        FullWidthButton(modifier, model, onClick) {
            Text(
                text = text,
                style = buttonTextStyle(model)
            )
        }
    }

    /**
     * An icon-only button whose model has no default and supplies the shape, content padding, icon
     * size and icon padding. Only backgroundColor is passed to buttonColors, so the disabled
     * background is left to ButtonDefaults.
     */
    @Composable
    fun IconButton(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Icon,
        onClick: () -> Unit
    ) {
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minWidth = Dimens.borderWidth),
            enabled = model.enabled,
            elevation = ButtonDefaults.elevation(defaultElevation = Dimens.none),
            shape = model.backgroundShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = model.backgroundColor
            ),
            contentPadding = model.buttonContentPaddingValues
        ) {
            // The icon is sized first and padded second, so model.iconPadding eats into
            // model.iconSize and does not add to it.
            PgsIcon(
                model.iconResId,
                Modifier
                    .size(model.iconSize)
                    .padding(model.iconPadding),
                options = model.iconOptions
            )
        }
    }

    /**
     * Uses the same height and inset tables as FilledButton, but draws a Dimens.borderWidth
     * outline in ColorPalette.primary over the palette background, with primary-colored content.
     * None of its colors are read from the model.
     */
    @Composable
    fun OutlinedButton(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Outlined = PgsButtonModel.Outlined(),
        onClick: () -> Unit,
        content: @Composable () -> Unit
    ) {
        val height = when (model.buttonSize) {
            PgsButtonSize.LARGE -> Dimens.heightLarge
            PgsButtonSize.MEDIUM -> Dimens.heightMedium
            PgsButtonSize.SMALL -> Dimens.heightSmall
            PgsButtonSize.X_SMALL, PgsButtonSize.TINY -> Dimens.heightXSmall
        }
        // Fully qualified for the same reason as in TextButton: the member OutlinedButton would
        // otherwise shadow Material's.
        androidx.compose.material.OutlinedButton(
            onClick = onClick,
            modifier = modifier
                .height(height)
                .defaultMinSize(minWidth = Dimens.borderWidth),
            enabled = model.enabled,
            shape = RoundedCornerShape(Dimens.cornerRadius),
            border = BorderStroke(Dimens.borderWidth, ColorPalette.primary),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = ColorPalette.background,
                contentColor = ColorPalette.primary,
                disabledContentColor = ColorPalette.disabled
            ),
            contentPadding = PaddingValues(Dimens.none)
        ) {
            IconWithLabel(
                verticalPadding = when (model.buttonSize) {
                    PgsButtonSize.LARGE -> Dimens.paddingLarge
                    PgsButtonSize.MEDIUM -> Dimens.iconSpacing
                    PgsButtonSize.SMALL -> Dimens.paddingSmall
                    PgsButtonSize.X_SMALL, PgsButtonSize.TINY -> Dimens.cornerRadius
                },
                horizontalPadding = when (model.buttonSize) {
                    PgsButtonSize.LARGE, PgsButtonSize.MEDIUM, PgsButtonSize.SMALL -> Dimens.paddingHorizontal
                    PgsButtonSize.X_SMALL, PgsButtonSize.TINY -> Dimens.paddingLarge
                },
                startIcon = model.leadingIconResId,
                endIcon = model.trailingIconResId,
                iconsOptions = model.iconOptions,
                content = content
            )
        }
    }

    /**
     * Resource-text form of OutlinedButton, styled by size through buttonTextStyle.
     */
    @Composable
    fun OutlinedButtonWithTextRes(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Outlined = PgsButtonModel.Outlined(),
        onClick: () -> Unit,
        textRes: Int
    ) {
        OutlinedButton(modifier, model, onClick) {
            Text(
                text = localizedString(textRes),
                style = buttonTextStyle(model)
            )
        }
    }

    /**
     * Plain-string form of OutlinedButton, with the same size-based label style.
     */
    @Composable
    fun OutlinedButtonWithText(
        modifier: Modifier = Modifier,
        model: PgsButtonModel.Outlined = PgsButtonModel.Outlined(),
        onClick: () -> Unit,
        text: String,
    ) {
        OutlinedButton(modifier, model, onClick) {
            Text(
                text = text,
                style = buttonTextStyle(model)
            )
        }
    }

    /**
     * Labels of the two smallest sizes use the caption style; every other button, and the ones
     * without a size, use the button style.
     */
    private fun buttonTextStyle(model: PgsButtonModel): TextStyle {
        // Only the sized model kinds yield a size. Because this when has no else, it compiles only
        // while every PgsButtonModel subtype is listed, so a new subtype must be placed here.
        val size = when (model) {
            is PgsButtonModel.Filled -> model.buttonSize
            is PgsButtonModel.Outlined -> model.buttonSize
            is PgsButtonModel.Text -> model.buttonSize
            is PgsButtonModel.FullWidth, is PgsButtonModel.Icon -> null
        }
        // A null size falls to else. For example, Text with TINY gives caption, Outlined with
        // LARGE gives the button style, and FullWidth gives null and therefore the button style.
        return when (size) {
            PgsButtonSize.X_SMALL, PgsButtonSize.TINY -> AppTypography.caption
            else -> AppTypography.buttonTextStyle
        }
    }
}
