/*
 * Resolves a named file inside a "datastore" folder under the app's private files directory, using
 * the application context so any Context gives the same path.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
