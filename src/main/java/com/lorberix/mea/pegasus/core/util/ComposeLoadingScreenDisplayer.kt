package com.lorberix.mea.pegasus.core.util

import app.flow2.LoadingDisplay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The loading display of the Compose screens: instead of a dialog it publishes whether loading is
 * shown, and the screen draws its own overlay from visibleFlow.
 */
class ComposeLoadingScreenDisplayer : LoadingDisplay {

    private val visible = MutableStateFlow(false)

    val visibleFlow: StateFlow<Boolean> = visible.asStateFlow()

    override fun show() = showCancelable(false)

    override fun showCancelable(cancelable: Boolean) {
        visible.value = true
    }

    override fun dismiss() {
        visible.value = false
    }

    override fun isShown(): Boolean = visible.value
}
