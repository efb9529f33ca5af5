/*
 * Lazily creates one preferences DataStore per delegate the first time the property is read from
 * any Context, and returns that same instance on every later read. Creation uses the application
 * context, both for running the migration factory and for resolving the file named through
 * preferencesFile.
 */
package app.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferenceDataStoreDelegate(
  private val name: String,
  private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

  @Volatile
  private var cachedStore: DataStore<Preferences>? = null

  private val lock = Any()

  override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
    // Double-checked locking: the volatile read skips the lock once the store exists, and the
    // re-check inside stops two threads from both creating a store for the same file.
    return cachedStore ?: synchronized(lock) {
      if (cachedStore == null) {
        val applicationContext = thisRef.applicationContext
        cachedStore = PreferenceDataStoreFactory.create(
          corruptionHandler = corruptionHandler,
          migrations = produceMigrations(applicationContext),
          scope = scope
        ) {
          applicationContext.preferencesFile(name)
        }
      }
      cachedStore!!
    }
  }
}
