package app.ife

/**
 * One row of the IFE options bottom sheet.
 */
data class IfeItemOptions(
    val titleResId: Int,
    val descriptionResId: Int,
    val iconResId: Int
)
