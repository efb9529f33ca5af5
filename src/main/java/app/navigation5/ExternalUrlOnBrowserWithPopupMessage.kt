/*
 * Pairs a Uri with a message string as a navigation event, with value-style equality: two
 * instances are equal and hash alike exactly when both uri and dialogMessage are equal.
 */
package app.navigation5

import android.net.Uri

class ExternalUrlOnBrowserWithPopupMessage(
  val uri: Uri,
  val dialogMessage: String
) : NavigationEvent() {
  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is ExternalUrlOnBrowserWithPopupMessage -> false

      uri != other.uri -> false
      dialogMessage != other.dialogMessage -> false

      else -> true
    }
  }

  override fun hashCode(): Int {
    var result = uri.hashCode()
    result = 31 * result + dialogMessage.hashCode()
    return result
  }

  override fun toString(): String {
    return "ExternalUrlOnBrowserWithPopupMessage(uri=$uri, dialogMessage=$dialogMessage)"
  }
}
