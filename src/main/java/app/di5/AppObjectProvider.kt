/*
 * Builds the application object for the host package from its name, a digest of its package info
 * and an optional digest of its installed APK file. getAppObject reads package info, hashes the
 * file at applicationInfo.sourceDir, and passes all three to the factory's createAmdDigest. A
 * failure reading package info aborts the call, while a failure hashing the APK only drops that
 * digest.
 */
package app.di5

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.crypto.ApplicationObjectFactory
import app.crypto.DigestUtils
import com.belnevio.InMobileFailedException
import com.belnevio.sse.models.IApplicationObject
import java.io.File
import app.crash.ExceptionReporter
import app.crypto.PackageDigester

class AppObjectProvider(
    private val appObjectFactory: ApplicationObjectFactory,
    private val context: Context
) {

    fun getAppObject(): IApplicationObject {
        val packageName = context.packageName

        // Lookup failures are logged with ErrorMessageProvider's text and rethrown as
        // InMobileFailedException, so no object is built without a signature.
        var signature: String = try {
            // API 33 (TIRAMISU) and later need the PackageInfoFlags overload; flags of 0 request
            // no extra fields.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(packageName, 0)
            }

            PackageDigester.digest(packageInfo).toString()
        } catch (e: Throwable) {
            Log2.logger.logException(e, ErrorMessageProvider)
            throw InMobileFailedException("Failed to generate message digest, version code invalid")
        }

        // Null means no digest was computed; an empty string means sourceDir was set but no file
        // existed there.
        var sdkDigest: String? = try {
            val sourceDir = context.applicationInfo.sourceDir
            if (sourceDir != null) {
                val file = File(sourceDir)
                if (file.exists()) {
                    DigestUtils.toBase64(DigestUtils.sha256(file.readBytes()))
                } else {
                    ""
                }
            } else {
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } catch (e: Exception) {
            ExceptionReporter.reportException(e)
            null
        }

        // Only null gives an empty list, so a missing sourceDir yields [] while a missing file
        // yields [""].
        var sdkDigestList = if (sdkDigest == null) emptyList<String>() else listOf(sdkDigest)

        return appObjectFactory.createAmdDigest(packageName, signature, sdkDigestList)
    }
}
