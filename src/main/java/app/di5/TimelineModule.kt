/*
 * Resolves the malware info log field into a JSON array holding a single object. build fetches the
 * malware report through DataFetcher, falls back to LogResultMapper's default log when that entry
 * cannot be read, and copies the log's reason code, status, versions and per-package categories
 * into the object.
 */
package app.di5

import app.crypto.IdResolver
import app.crypto.SdkConfig
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class TimelineModule(
    private val dataManager: DataFetcher
) : IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.malwareInfoLogs) {

    override suspend fun build(): JsonArray {
        val results = dataManager.fetchAll(listOf(DeviceFieldRegistry.malwareReport))
        // The fallback receives the failed result, so build still returns a one-element array when
        // the report is unavailable.
        val log = results.getOrElse(
            DeviceFieldRegistry.malwareReport,
            LogResultMapper::toLog
        )
        return buildJsonArray {
            addJsonObject {
                put("reason_code", log.malwareReasonCode)
                put("found_malware", log.malwareStatus)
                put("malware_sdk_version", log.sdkVersion)
                put("sigfile_version", log.sigFileVersion)
                putJsonArray("package_list_with_categories") {
                                // Each package becomes its own object; an empty package list
                                // yields an empty package_list_with_categories array.
                                for (pkg in log.malwareListWithCategories) {
                                    addJsonObject {
                                        // App names are only reported when the config allows it
                                        if (SdkConfig.isDebugEnabled()) {
                                            put("app_name", pkg.name)
                                        } else {
                                            // The key is still written as JSON null, so every
                                            // package object has the same four keys.
                                            put("app_name", JsonNull)
                                        }
                                        put("malware_category", pkg.malwareCategory)
                                        put("malware_sub_category", pkg.malwareSubcategory)
                                        put("is_dex", pkg.isDex)
                                    }
                                }
                            }
            }
        }
    }
}
