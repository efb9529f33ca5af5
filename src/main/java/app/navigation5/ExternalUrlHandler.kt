package app.navigation5

import android.net.Uri

/** Opens addresses outside the app, in a browser tab or the app that handles them. */
interface ExternalUrlHandler {

    fun openUrl(url: String)

    fun openUri(uri: Uri)

    /** Shows the message first, then opens the address. */
    fun openUrlWithDialog(url: String, dialogMessage: String)

    fun openUriWithDialog(uri: Uri, dialogMessage: String)
}
