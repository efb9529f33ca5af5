package app.callback

/**
 * A model an indicator strip shows one item for. index is the item's position in the strip and
 * departure tells a departure item from a return one; models that show neither keep the defaults.
 */
interface IndicatorItemModel {
    val index: Int get() = 0
    val departure: Boolean get() = false
}
