/*
 * Holds per-screen window appearance settings; edge-to-edge defaults to off and both bar styles to
 * null.
 */
package scaffold

import androidx.activity.SystemBarStyle

data class ComposeScreenProperties(
    val edgeToEdgeEnabled: Boolean = false,
    val isStatusBarDarkColored: Boolean = false,
    val statusBarStyle: SystemBarStyle? = null,
    val navigationBarStyle: SystemBarStyle? = null,
)
