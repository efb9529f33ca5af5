/*
 * Contract for turning a view into an image file and sending that file to other apps.
 */
package app.flow2

import android.content.Context
import android.view.View
import java.io.File

interface ScreenshotSharer {
    fun capture(view: View, shouldHaveLogo: Boolean, onError: () -> Unit): File?
    fun share(context: Context, file: File)
}
