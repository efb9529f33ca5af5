package animation

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import api.dto.TranslatableString
import app.localization.LocalizationHelper

/**
 * True while rendered by a preview or inspection tool rather than a running app.
 */
@Composable
fun isInPreview(): Boolean {
    return LocalInspectionMode.current
}

/**
 * [formatWithPreviewFallback] resolves [key] through [LocalizationHelper] in app code.
 * In preview the string resource is formatted directly with [args], and placeholders
 * without a matching argument are replaced with "**".
 */
@Composable
fun formatWithPreviewFallback(@StringRes key: Int, vararg args: Any): String {
    // Only in preview, placeholders with no matching argument become "**".
    return if (isInPreview()) {
        stringResource(id = key).formatPlaceholders("**", *args)
    } else {
        LocalizationHelper.getString(key, *args)
    }
}

/**
 * The same, called on the string resource id: R.string.x.formatWithPreviewFallback(args).
 */
@Composable
@JvmName("formatResourceWithPreviewFallback")
fun Int.formatWithPreviewFallback(vararg args: Any): String = animation.formatWithPreviewFallback(this, *args)

/**
 * Resolves the TranslatableString through [LocalizationHelper]. In preview it falls back to
 * the fallback string, then to the TranslatableString's key, then to an empty string.
 */
@Composable
fun resolveStringOrEmpty(
    translatableString: TranslatableString?,
    fallback: String? = null
): String? {
    return if (isInPreview()) {
        // The preview branch never returns null: fallback, then key, then "".
        fallback ?: (translatableString?.key ?: "")
    } else {
        // The dto string is wrapped into the model type before lookup.
        LocalizationHelper
            .getTranslatedString(app.model3.TranslatableString(translatableString))
    }
}

/**
 * Resolves the TranslatableString through [LocalizationHelper]. In preview it falls back to
 * the fallback string, then to the TranslatableString's key, then to an empty string.
 */
@Composable
fun resolveErrorOrEmpty(
    translatableString: app.model3.TranslatableString?,
    fallback: String? = null
): String? {
    // Same preview order as resolveStringOrEmpty, but the input already has the model type.
    return if (isInPreview()) {
        fallback ?: (translatableString?.key ?: "")
    } else {
        translatableString?.let { LocalizationHelper.getTranslatedString(it) }
    }
}

/**
 * The same resolution called on the string itself; nothing resolves to "".
 */
@Composable
fun app.model3.TranslatableString?.resolveErrorOrEmpty(): String = resolveErrorOrEmpty(this, null).orEmpty()

/**
 * Uses the current composition density, so the sp value follows the user's font scale.
 */
@Composable
fun dpToSp(dp: Dp) = LocalDensity.current.run {
    dp.toSp()
}
