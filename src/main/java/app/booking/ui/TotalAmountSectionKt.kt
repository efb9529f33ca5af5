/*
 * Shows the total-amount section by building its view model through an assisted factory passed in
 * creation extras. It refreshes the view model once when first composed and opens each URL the
 * view model emits. State is collected with lifecycle awareness and passed, with the item-click
 * callback, to TotalAmountContent. URLs open in a custom tab, with a plain VIEW intent as the
 * fallback.
 */
package app.booking.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flow2.CustomTabLauncher
import app.theme.ColorPalette
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

@Composable
public fun TotalAmountSection(
    model: TotalAmountComposableModel,
    modifier: Modifier = Modifier,
    viewModelFactory: (TotalAmountViewModel.Factory) -> TotalAmountViewModel = { factory ->
        createTotalAmountViewModel(factory, model)
    },
    viewModel: TotalAmountViewModel = viewModel(extras = totalAmountCreationExtras(viewModelFactory))
) {
    val context = LocalContext.current
    // Keyed on Unit, so refresh and event collection start once per entry into composition; the
    // child coroutine collecting events is cancelled with the effect.
    LaunchedEffect(Unit) {
        viewModel.refresh()
        launch {
            viewModel.events.collect { url -> openUrl(context, url) }
        }
    }
    val currencyState by viewModel.state.collectAsStateWithLifecycle()
    TotalAmountContent(
        modifier.background(ColorPalette.white),
        currencyState,
        viewModel::onItemClicked
    )
}

public fun createTotalAmountViewModel(
    factory: TotalAmountViewModel.Factory,
    model: TotalAmountComposableModel
): TotalAmountViewModel {
    val flowType = model.navigationFlow
    return factory.create(
        if (flowType != 0 && flowType != 6) EmptyItemsModel() else EmptyItemsModel(),
        model.currencySelectionEnabled
    )
}

// Passes the assisted factory callback to the view model through the creation extras.
@Composable
public fun totalAmountCreationExtras(
    viewModelFactory: (TotalAmountViewModel.Factory) -> TotalAmountViewModel
): CreationExtras {
    // Throws IllegalStateException when composition provides no ViewModelStoreOwner.
    val owner = requireNotNull(LocalViewModelStoreOwner.current)
    // Keeps the owner's default extras when it has them, so the view model still receives them;
    // otherwise it starts from empty extras.
    return if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras.withCreationCallback(viewModelFactory)
    } else {
        CreationExtras.Empty.withCreationCallback(viewModelFactory)
    }
}

private fun openUrl(context: Context, url: String) {
    val error = runCatching {
        // Only non-empty strings matching the WEB_URL pattern are launched, and any other string
        // is skipped.
        if (url.isNotEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
            CustomTabLauncher.openUrl(context, url)
        }
    }.exceptionOrNull()
    // Falls back to a plain VIEW intent when the launcher finds no activity.
    if (error is ActivityNotFoundException) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Returns when no app resolves the intent, so startActivity is only called for a handled
        // intent.
        if (intent.resolveActivity(context.packageManager) == null) {
            return
        }
        context.startActivity(intent)
    }
}
