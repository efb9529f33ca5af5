package app.version

/**
 * Compares dotted version names part by part as numbers ("2.18.0" is newer than "2.9.1"); a
 * missing or non-numeric part counts as 0.
 */
object VersionComparator {

    /**
     * -1 when first is older than second, 0 when they are the same version, 1 when it is newer.
     */
    fun compare(first: String?, second: String?): Int {
        val firstParts = parts(first)
        val secondParts = parts(second)
        for (index in 0 until maxOf(firstParts.size, secondParts.size)) {
            val difference = firstParts.getOrElse(index) { 0 }.compareTo(secondParts.getOrElse(index) { 0 })
            if (difference != 0) return difference.coerceIn(-1, 1)
        }
        return 0
    }

    private fun parts(version: String?): List<Int> =
        version.orEmpty().split(".").map { it.trim().toIntOrNull() ?: 0 }
}
