/*
 * Maps a store name to its DataStore file by adding the preferences_pb suffix.
 */
package app.datastore.preferences

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

public fun Context.preferencesFile(name: String): File =
  dataStoreFile("$name.preferences_pb")
