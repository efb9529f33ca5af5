/*
 * One SSR entry with an icon resource id and optional extra text.
 */
package app.contact.model

data class SummaryDetailPassengerSSRModel(
    val ssrName: String,
    val drawableResId: Int,
    val additionalInfo: String?
)
