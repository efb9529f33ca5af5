package brirelia

/**
 * One line per entry with a passenger, such as "name - x2". Entries without a passenger are
 * skipped.
 */
fun List<PGSBrireLia>.buildSummary(): String = buildString {
    forEachIndexed { index, equipment ->
        equipment.passenger?.let {
            append(it.getDisplayName())
            append(" - x")
            append(equipment.submittedAmount)
            if (index != lastIndex) append("\n")
        }
    }
}

fun List<PGSBrireLia>.groupByCode(): Map<String, List<PGSBrireLia>> {
    return groupBy { it.code }
}
