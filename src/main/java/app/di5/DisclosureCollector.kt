package app.di5

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Collects disclosure records and writes them as JSON.
 */
class DisclosureCollector {

    /**
     * Pretty-printing JSON instance.
     */
    private val prettyJson = Json { prettyPrint = true }

    /**
     * Write disclosure records, sorted by category and then by cause, into the given builder.
     *
     * @param records Records to write.
     */
    private fun JsonArrayBuilder.writeDisclosureRecords(records: List<DisclosureRecord>) {
        // Sorting by category then cause, and sorting attributes, makes the output identical for
        // the same records whatever their input order.
        records.sortedWith(
            compareBy({ it.category }, { it.cause })
        ).forEach { record ->
            addJsonObject {
                putJsonArray("attributes") {
                    record.attributes.sorted().forEach(this::add)
                }
                /**
                 * Category is written by its name.
                 */
                put("category", record.category.name)
                put("cause", record.cause)
            }
        }
    }
}
