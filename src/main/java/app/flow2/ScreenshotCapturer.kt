/*
 * Turns a view into a JPEG file, optionally under a header with the logo, and shares files through
 * the system chooser. capture renders the bitmap, writes it at quality 100 into the app's external
 * Pictures directory under a date-based name, and returns the file. On failure it calls onError
 * and returns null. share exposes the file through FileProvider and asks a broadcast receiver to
 * be told which target was picked. captureSafely returns a bitmap without writing any file.
 */
package app.flow2

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import com.lorberix.mea.pegasus.ui.home.ChooserBroadcastReceiver
import com.renbefen.pegasus.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ScreenshotCapturer : ScreenshotSharer {

    override fun capture(
        view: View,
        shouldHaveLogo: Boolean,
        onError: () -> Unit
    ): File? {
        // Declared outside try so that finally can close it even when compress throws.
        var fos: FileOutputStream? = null
        return try {
            val bitmap = if (shouldHaveLogo) createLogoBitmap(view) else createBitmap(view)
            // The name holds only the date, so a second capture on the same day writes to the same
            // path and replaces the earlier file.
            val newFile = File(getFilePath(view.context))
            fos = FileOutputStream(newFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            newFile
        } catch (e: Exception) {
            onError()
            null
        } finally {
            // Close failures are swallowed, so they never replace the returned file or null.
            try {
                fos?.close()
            } catch (_: IOException) {
            }
        }
    }

    /**
     * A broadcast pending intent is attached to the chooser, so ChooserBroadcastReceiver learns
     * which target was picked. It uses request code 27, is updated on every share, and is mutable
     * so the system can add the chosen target to it.
     */
    override fun share(context: Context, file: File) {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.packageName, file)
            )
            type = "image/*"
            // The same URI is also set as clip data, so the read grant from
            // FLAG_GRANT_READ_URI_PERMISSION reaches the receiving app.
            clipData = ClipData.newUri(
                context.contentResolver,
                "",
                FileProvider.getUriForFile(context, context.packageName, file)
            )
        }

        // The receiver is notified about the target picked in the chooser
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                "",
                PendingIntent.getBroadcast(
                    context, 27,
                    Intent(context, ChooserBroadcastReceiver::class.java)
                        .putExtra("requestCode", 27)
                        .setAction(Intent.ACTION_SEND),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                ).intentSender
            )
        )
    }

    /**
     * On API 28 and up, draws the view into a new ARGB_8888 bitmap of its current size, so the
     * view must already be laid out with a non-zero size. Older versions copy the drawing cache
     * instead.
     */
    private fun createBitmap(view: View): Bitmap {
        val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
            ).also {
                val canvas = Canvas(it)
                view.draw(canvas)
            }
        } else {
            // An existing cache is copied and left in place. Otherwise the cache is built just for
            // this copy and torn down afterwards, so the view keeps its earlier cache state.
            if (view.isDrawingCacheEnabled) {
                Bitmap.createBitmap(view.drawingCache)
            } else {
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache(true)
                // The copy is made before destroyDrawingCache, so the returned bitmap outlives the
                // cache.
                Bitmap.createBitmap(view.drawingCache).apply {
                    view.destroyDrawingCache()
                    view.isDrawingCacheEnabled = false
                }
            }
        }
        return bitmap
    }

    private fun createLogoBitmap(view: View): Bitmap {
        val decodeResource: Bitmap =
            BitmapFactory.decodeResource(view.resources, R.drawable.pegasus_logo)
        // The header is three logo heights tall: one blank height above the logo, the logo itself,
        // and one blank height below it.
        val headerHeight: Int = decodeResource.height * 3
        val screenshotFromView = createBitmap(view)
        val screenshotWidth: Int = screenshotFromView.width
        val screenshotHeight: Int = screenshotFromView.height
        val bitmap2: Bitmap =
            Bitmap.createBitmap(screenshotWidth, screenshotHeight + headerHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap2)
        canvas.drawColor(ResourceUtils.getColor(R.color.base))
        // Centres the logo horizontally one logo height from the top. For example, a 200×100 logo
        // over a 1080×1920 screenshot gives a 1080×2220 image, with the logo at x 440, y 100 and
        // the screenshot starting at y 300.
        canvas.drawBitmap(
            decodeResource,
            (screenshotWidth / 2 - decodeResource.width / 2).toFloat(),
            decodeResource.height.toFloat(),
            null
        )
        canvas.drawBitmap(screenshotFromView, 0F, headerHeight.toFloat(), null)
        return bitmap2
    }

    /**
     * The ddMMyyyy pattern gives only day, month and year digits, in the default locale, with no
     * time part.
     */
    fun createFileName(): String =
        "ACME_" + (SimpleDateFormat(
            "ddMMyyyy",
            Locale.getDefault()
        ).format(Date()) + ".jpg")

    fun getFilePath(context: Context): String =
        "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/${createFileName()}"

    /**
     * Catches Throwable, so even an OutOfMemoryError from a large bitmap yields null instead of
     * crashing. No file is written and no callback runs.
     */
    fun captureSafely(view: View): Bitmap? {
        return try {
            createBitmap(view)
        } catch (e: Throwable) {
            null
        }
    }
}
