package app.cards

/**
 * Properties are mutable, so changing one alters equals and hashCode for any set or map holding
 * it.
 */
data class DeviceInfoProvider(
    var title: String,
    var isSelectionEnabled: Boolean,
    var isSelected: Boolean,
    var iconDrawable: Int,
    var isExpanded: Boolean,
    var iconType: FlexibleSearchSelectionType,
    var selectedAreaType: CardType2,
    var isKeepIconActive: Boolean
)

/** The same model under the name the flexible search's selection buttons use. */
typealias ExpandableButtonModel = DeviceInfoProvider
