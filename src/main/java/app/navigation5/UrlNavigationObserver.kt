/*
 * Bridges URL navigation events from a DialogViewModel to an ExternalUrlHandler. observeUrls
 * starts a coroutine in the given lifecycle scope. That coroutine collects the view model's
 * urlNavigationOwner event flow and forwards each event to the matching delegate method, passing
 * the dialog message along for the two dialog variants.
 */
package app.navigation5

import androidx.lifecycle.LifecycleCoroutineScope
import app.errors.DialogViewModel

class UrlNavigationObserver {

    fun observeUrls(coroutineScope: LifecycleCoroutineScope, viewModel: DialogViewModel, delegate: ExternalUrlHandler) {
        // launchWhenCreated runs the block only while the lifecycle is at least CREATED and
        // cancels it when the lifecycle is destroyed, so collection stops with the owner.
        coroutineScope.launchWhenCreated {
            // collect does not return until the flow completes, so any code placed after it in
            // this block would wait for that.
            viewModel.urlNavigationOwner.eventFlow.collect {
                // Every kind of URL event has its branch, so no else is needed.
                when (it) {
                    is UrlNavigationEvent -> delegate.openUrl(it.url)
                    is ExternalUriEvent -> delegate.openUri(it.uri)
                    is UrlWithDialogEvent -> delegate.openUrlWithDialog(it.url, it.dialogMessage)
                    is ExternalUrlOnBrowserWithPopupMessage -> delegate.openUriWithDialog(it.uri, it.dialogMessage)
                }
            }
        }
    }
}
