package app.navigation5

import android.net.Uri

/** Opens a web address in a browser tab. */
class UrlNavigationEvent(val url: String) : NavigationEvent()

/** Opens an address with the app that handles it. */
class ExternalUriEvent(val uri: Uri) : NavigationEvent()

/** Shows the message, then opens the web address. */
class UrlWithDialogEvent(val url: String, val dialogMessage: String) : NavigationEvent()
