package app.alertdialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What an alert dialog shows: a title, and optionally a header icon, a message, a primary and a
 * secondary action, a footer link and a close icon. Back presses and outside taps call
 * onCloseClick as the close icon does.
 */
data class PopUpModel(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int? = null,
    @DrawableRes val headerIconRes: Int? = null,
    @StringRes val primaryActionRes: Int? = null,
    val primaryAction: (() -> Unit)? = null,
    @StringRes val secondaryActionRes: Int? = null,
    val secondaryAction: (() -> Unit)? = null,
    @StringRes val footerRes: Int? = null,
    val footerClick: () -> Unit = {},
    val showCloseIcon: Boolean = false,
    val onCloseClick: () -> Unit = {},
    val options: PgsAlertDialogOptions = PgsAlertDialogOptions()
)
