package app.compose.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.localization.localizedString

/**
 * The localized text of a string resource, read while composing.
 */
@Composable
fun localizedStringResource(@StringRes id: Int, vararg formatArgs: Any): String =
    localizedString(id, *formatArgs)
