/*
 * Hosts Compose content inside a view-binding layout. setupViews builds a ScaffoldModel, then sets
 * content that draws a Material3 Scaffold around the subclass's renderPage and lays a full-screen
 * loading indicator over it. That indicator follows loadingFlow, which installs a
 * ComposeLoadingScreenDisplayer in place of the inherited displayer, so loading changes reach the
 * Compose tree. When config enables edge-to-edge, onViewCreated also applies system bar styles and
 * the status bar icon appearance.
 */
package com.lorberix.mea.pegasus.core.base

import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lorberix.mea.pegasus.core.util.ComposeLoadingScreenDisplayer
import app.ui.binding.FragmentPgsComposeViewBinding

import kotlinx.coroutines.flow.StateFlow

import loading.AnimatedElements

import scaffold.ComposeScreenProperties
import scaffold.ScaffoldModel

import app.errors.BaseScreenContract

import app.mvp.presenter.ToolbarModel

abstract class PgsComposeFragment : PgsFragment<FragmentPgsComposeViewBinding>(
    FragmentPgsComposeViewBinding::inflate
) {
    open fun createScaffoldModel(): ScaffoldModel = ScaffoldModel()

    override fun FragmentPgsComposeViewBinding.setupViews() {
        // Built once per setupViews call, outside setContent, so recompositions reuse the same
        // model instead of calling createScaffoldModel again.
        val scaffoldModel = createScaffoldModel()
        binding.root.setContent {
            // Collects only while the lifecycle is at least STARTED, and each new value recomposes
            // the Box.
            val isLoading by loadingFlow.collectAsStateWithLifecycle()
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Box draws later children on top, so the loading overlay must come after the
                // scaffold to cover it.
                renderScaffold(scaffoldModel)
                AnimatedElements.FullScreenCircularLoading(
                    modifier = Modifier.fillMaxSize(),
                    isVisible = isLoading
                )
            }
        }
    }

    @Composable
    abstract fun renderPage(paddings: PaddingValues)

    @Deprecated(
        message = "Use getScaffoldModel instead",
        replaceWith = ReplaceWith("getScaffoldModel"),
        level = DeprecationLevel.ERROR)
    /**
     * Final with ERROR-level deprecation, so subclasses can neither override nor reference it;
     * toolbar content belongs in the ScaffoldModel instead.
     */
    final override val toolbarModel: ToolbarModel?
        get() = super.toolbarModel

    /**
     * Passes null to the activity's toolbar renderer; if the activity does not implement
     * BaseScreenContract, nothing happens.
     */
    override fun renderToolbar() {
        (activity as? BaseScreenContract)?.renderToolbar(null)
    }

    @Composable
    fun renderScaffold(scaffoldModel: ScaffoldModel) {
        scaffoldModel.apply {
            Scaffold(
                modifier = modifier,
                topBar = topBar,
                bottomBar = bottomBar,
                snackbarHost = snackbarHost,
                floatingActionButton = floatingActionButton,
                floatingActionButtonPosition = floatingActionButtonPosition,
                containerColor = containerColor ?: MaterialTheme.colorScheme.background,
                contentColor = contentColor ?: contentColorFor(MaterialTheme.colorScheme.background),
                contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets
            ) { paddings -> renderPage(paddings) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (config.edgeToEdgeEnabled) {
            applySystemBars()

            // Runs after applySystemBars, so this icon appearance replaces whatever
            // enableEdgeToEdge set from the bar styles.
            WindowCompat.getInsetsController(
                requireActivity().window,
                requireActivity().window.decorView
            ).isAppearanceLightStatusBars = config.isStatusBarDarkColored
        }
    }

    open val config = ComposeScreenProperties()

    fun applySystemBars() {
        val statusStyle = config.statusBarStyle
        val navStyle = config.navigationBarStyle

        // Picks the overload matching which styles are set; with only statusStyle set, the
        // navigation bar keeps enableEdgeToEdge's default style.
        when {
            statusStyle != null && navStyle != null ->
                requireActivity().enableEdgeToEdge(statusBarStyle = statusStyle, navigationBarStyle = navStyle)
            statusStyle != null ->
                requireActivity().enableEdgeToEdge(statusBarStyle = statusStyle)
            navStyle != null ->
                requireActivity().enableEdgeToEdge(navigationBarStyle = navStyle)
            else -> requireActivity().enableEdgeToEdge()
        }
    }

    /*
     * Flows and loading/visibility stuff
     */

    val loadingFlow: StateFlow<Boolean> get() {
        // Checked on every access, so any displayer of another type is replaced, while later reads
        // return the flow of the displayer already installed.
        if (loadingScreenDisplayer !is ComposeLoadingScreenDisplayer) {
            loadingScreenDisplayer = ComposeLoadingScreenDisplayer()
        }
        return (loadingScreenDisplayer as ComposeLoadingScreenDisplayer).visibleFlow
    }
}
