package app.di5

import android.content.Context
import app.crypto.IdResolver
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray

/**
 * Produces one JSON element per display-info item fetched through the DataFetcher.
 */
internal class ApplicationInfoCollector(private val appContext: Context, private val dataManager: DataFetcher) :
    IdResolver<JsonArray>(registry = DeviceFieldRegistry.LogFields.applicationInfo()) {

    companion object {
        val defaultConfig = DisclosureCollector.FeatureGate(29)
    }

    private val appReader: DisclosureCollector = DisclosureCollector(appContext, false)

    override suspend fun build(): JsonArray {
        // A missing fetch result leaves build through getOrThrow instead of producing an empty
        // array.
        val items = dataManager
            .fetchAll(listOf(DeviceFieldRegistry.getDisplayInfo()))
            .getOrThrow(DeviceFieldRegistry.getDisplayInfo())

        return buildJsonArray {
            for (item in items) {
                // each entry is read through the disclosure collector
                add(appReader.collect { item.toJsonElement(appContext) })
            }
        }
    }
}
