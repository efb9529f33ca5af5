/*
 * Helpers over equipment lists: buildSummary writes one "name - xN" line per entry that has a
 * passenger and skips the rest, and groupByCode buckets entries by code.
 */
package brirelia

fun List<PGSBrireLia>.buildSummary(): String = buildString {
    val equipments = this@buildSummary
    equipments.forEachIndexed { index, equipment ->
        equipment.passenger?.let {
            append(it.fullName)
            append(" - x")
            append(equipment.submittedAmount)
            if (index != equipments.lastIndex) append("\n")
        }
    }
}

fun List<PGSBrireLia>.groupByCode(): Map<String, List<PGSBrireLia>> {
    return groupBy { it.code }
}
