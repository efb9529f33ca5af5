package app.cards

/**
 * Properties are mutable, so changing one alters equals and hashCode for any set or map holding
 * it.
 */
data class DeviceInfoProvider(
    var title: String,
    var selectionEnabled: Boolean,
    var selected: Boolean,
    var iconDrawable: Int,
    var expanded: Boolean,
    var iconType: FlexibleSearchSelectionType,
    var selectedAreaType: CardType2,
    var keepIconActive: Boolean
)
