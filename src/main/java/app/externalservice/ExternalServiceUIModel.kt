/*
 * Holds the image ids, title, url and dialog message that make up one external-service card.
 */
package app.externalservice

data class ExternalServiceUIModel(
    val backgroundId: Int,
    val backgroundPlaceHolderResId: Int,
    val title: String,
    val url: String,
    val loadingDialogMessage: String
) {
}
