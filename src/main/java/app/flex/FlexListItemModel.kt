package app.flex

/**
 * A row of the flex selection modal: the native image, a flight's flex card or the info text.
 */
interface FlexListItemModel

/**
 * The modal's header image, looked up by its asset name.
 */
data class FlexNativeModel(val assetName: String) : FlexListItemModel

/**
 * The info text under the cards; linkClickListener gets the clicked link's text.
 */
data class FlexInfoItemModel(val linkClickListener: (String) -> Unit) : FlexListItemModel
