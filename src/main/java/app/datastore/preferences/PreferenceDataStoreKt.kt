/*
 * Builds the property delegate for declaring a preferences DataStore on Context. By default there
 * is no corruption handler, no migrations, and a scope on the default dispatcher whose
 * SupervisorJob keeps one failed child from cancelling the rest.
 */
package app.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public fun createDataStore(
  name: String,
  corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
  produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
  scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> = PreferenceDataStoreDelegate(
  name = name,
  corruptionHandler = corruptionHandler,
  produceMigrations = produceMigrations,
  scope = scope
)
