/*
 * Shows share content in a Material 3 modal bottom sheet whose own container is transparent and
 * has no shape, elevation or drag handle, so all visible framing comes from one of two private
 * wrappers. ShareBottomSheet picks the wrapper from the DialogModal subtype: an AlertDialogModal
 * becomes a floating rounded card filled through PgsGeneralComposeBottomSheetContent, and a
 * BottomSheet becomes an edge-attached panel with a drawn handle and a close icon. The same
 * subtype check also sets sheet behaviour: the alert variant refuses sheet state changes through
 * isDismissable and ignores back press, while the BottomSheet variant opens fully expanded.
 */
package app.share2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.expandable.options.PgsIcon
import com.renbefen.pegasus.R
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Floating card: it is inset by the system bar insets and then by space16 on every side, with all
 * corners rounded, so it never touches the screen edges; the tonal elevation replaces the zero
 * elevation given to the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ShareSurface(
    containerColor: Color,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(Dimens.space16)
            .fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.space16),
        color = containerColor,
        tonalElevation = BottomSheetDefaults.Elevation
    ) {
        content()
    }
}

/**
 * Edge-attached panel: space64 of top padding leaves a gap above it, and only the top corners are
 * rounded because the bottom sits on the screen edge.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ShareDialog(
    containerColor: Color,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = Modifier
            .padding(top = Dimens.space64)
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = Dimens.space16, topEnd = Dimens.space16),
        color = containerColor,
        tonalElevation = BottomSheetDefaults.Elevation
    ) {
        // Navigation bar insets are applied inside the Surface, so the coloured background runs
        // under the navigation bar while the handle, icon and content stay above it.
        Box(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars)) {
            // Drag handle
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = Dimens.handleTopPadding)
                    .size(Dimens.space64, Dimens.handleHeight)
                    .background(ColorPalette.silver, RoundedCornerShape(Dimens.space4))
            )

            // Remembered so the same source, and with it any running ripple, survives
            // recomposition.
            val interactionSource = remember { MutableInteractionSource() }

            // Padding comes before clip, so the circular clip and the ripple from clickable cover
            // only the icon and not its margin. The click calls onDismissRequest directly rather
            // than animating the sheet state to hidden.
            PgsIcon(
                R.drawable.v2_ic_cancel,
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = Dimens.space12, end = Dimens.space12)
                    .clip(CircleShape)
                    .size(Dimens.closeIconSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = onDismissRequest
                    )
            )

            // contentTopPadding pushes the content below the handle and the close icon, which are
            // drawn in the same Box.
            Column(modifier = Modifier.padding(top = Dimens.contentTopPadding)) {
                content()
            }
        }
    }
}

/**
 * Renders a DialogModal in a modal bottom sheet, choosing its framing and its dismiss rules from
 * the subtype.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareBottomSheet(
    type: DialogModal,
    modifier: Modifier = Modifier
) {
    // The alert variant keeps skipPartiallyExpanded false, but every state change it requests is
    // refused by isDismissable.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = type is DialogModal.BottomSheet,
        confirmValueChange = { isDismissable(type, it) }
    )

    // Shape, container colour, elevation and drag handle are all neutralised here because
    // ShareSurface or ShareDialog draws the visible frame.
    ModalBottomSheet(
        onDismissRequest = type.onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = BottomSheetDefaults.SheetMaxWidth,
        shape = RectangleShape,
        containerColor = ColorPalette.transparent,
        tonalElevation = Dimens.space0,
        scrimColor = BottomSheetDefaults.ScrimColor,
        dragHandle = null,
        contentWindowInsets = { BottomSheetDefaults.windowInsets },
        properties = ModalBottomSheetDefaults.properties(
            shouldDismissOnBackPress = type !is DialogModal.AlertDialogModal
        )
    ) {
        when (type) {
            is DialogModal.AlertDialogModal -> {
                ShareSurface(type.containerColor) {
                    // Swipe and back press cannot close this variant, so the close icon, shown
                    // when type.isDismissible is true, hands its click to
                    // params.onCloseIconClicked.
                    val params = type.params

                    // The negative icon offset equals the space12 top padding passed as the
                    // modifier.
                    PgsGeneralComposeBottomSheetContent(
                        GeneralComposeBottomSheetParams(
                            iconResId = params.iconResId,
                            titleResId = params.titleResId,
                            descriptionResId = params.descriptionResId,
                            closeIcon = R.drawable.v2_ic_cancel,
                            lottieFile = params.lottieFile,
                            iconSize = params.iconSize,
                            iconOptions = params.iconOptions,
                            iconTopOffset = -Dimens.space12,
                            horizontalAlignment = params.horizontalAlignment,
                            titleTextStyle = params.titleTextStyle,
                            titleTextPadding = PaddingValues(horizontal = Dimens.space24),
                            titleAlignment = params.titleAlignment,
                            descriptionTextStyle = params.descriptionTextStyle,
                            descriptionTextPadding = PaddingValues(
                                Dimens.space24,
                                Dimens.space8,
                                Dimens.space24,
                                Dimens.space24
                            ),
                            descriptionTextAlignment = params.descriptionTextAlignment,
                            showCloseIcon = type.isDismissible,
                            onCloseIconClicked = params.onCloseIconClicked
                        ),
                        Modifier.padding(top = Dimens.space12)
                    ) {
                        // Caller content is placed in the trailing slot of the general content,
                        // after the built-in icon, title and description.
                        type.content()
                    }
                }
            }

            is DialogModal.BottomSheet -> {
                // The close icon inside ShareDialog reuses the onDismissRequest passed to the
                // sheet, so both dismiss paths run the same callback.
                ShareDialog(
                    containerColor = type.containerColor,
                    onDismissRequest = type.onDismissRequest,
                    content = type.content
                )
            }
        }
    }
}

/**
 * Decides whether the sheet may move to sheetValue, using only the DialogModal subtype.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNUSED_PARAMETER")
private fun isDismissable(
    type: DialogModal,
    sheetValue: SheetValue
): Boolean {
    // For example, an AlertDialogModal moving to Hidden gives false, and a BottomSheet moving to
    // Hidden gives true; the target value never changes the result.
    return type !is DialogModal.AlertDialogModal
}
