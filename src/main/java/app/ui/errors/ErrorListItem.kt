/*
 * Shows an error model in Compose by hosting a view-based PGSErrorView through AndroidView. The
 * factory copies the model into the view's ui model, sets elevation, hides the action button when
 * needed and attaches the click callback.
 */
package app.ui.errors

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import app.localization.LocalizedStrings
import app.ssr.seat.ErrorUiModel
import app.theme.Dimens
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R

/**
 * Shared default click handler that does nothing.
 */
private val onErrorViewClick: (View) -> Unit = {}

private fun createErrorView(errorModel: ErrorUiModel, onClick: (View) -> Unit, context: Context) = PGSErrorView(context).apply {
    // copy keeps any view model fields not set here. The button text is the main-menu label when
    // isActionMainMenu is set, else the try-again label.
    uiModel = uiModel.copy(
        errorIcon = errorModel.actionTextRes,
        message = errorModel.message.toString(),
        buttonText = LocalizedStrings.getString(
            if (errorModel.isActionMainMenu) R.string.general_goToMainMenu_button
            else R.string.general_tryAgain_button
        )
    )
    elevation = context.resources.getDimension(R.dimen.seat_screen_rowlist_elevation)

    // The button hides only when both retry and main-menu are false.
    if (!errorModel.isActionRetry && !errorModel.isActionMainMenu) {
        hideActionButton()
    }

    // The listener is attached even when the button is hidden.
    setActionButtonClickListener(onClick)
}

@Composable
fun ErrorListItem(
    errorModel: ErrorUiModel,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(Dimens.space16),
    onClickErrorView: (View) -> Unit = onErrorViewClick,
) {
    // The factory runs only when the view is created, so the view keeps the errorModel given at
    // that time.
    AndroidView(
        factory = { context -> createErrorView(errorModel, onClickErrorView, context) },
        modifier = modifier.testTag("list_item_ssr_list_pgs_error_view")
    )
}
