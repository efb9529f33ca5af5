/*
 * Opens a URL in a Custom Tab whose toolbar uses the app's base color resource and shows the page
 * title.
 */
package app.flow2

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.renbefen.pegasus.R

object CustomTabLauncher {
  fun openUrl(activityContext: Context, url: String) {
    val intentBuilder = CustomTabsIntent.Builder()
      .setToolbarColor(ResourceUtils.getColor(R.color.base))
      .setShowTitle(true)
      .build()
    intentBuilder.launchUrl(activityContext, Uri.parse(url))
  }
}
