package bar


/**
 * Zeros are left out of both bounds, so an empty entry never becomes the minimum.
 */
internal class RangeHeightMapper(
    private val valueList: List<Double>,
    private val minValue: Double = valueList.filter { it != 0.0 }.minOrNull() ?: 0.0,
    private val maxValue: Double = valueList.filter { it != 0.0 }.maxOrNull() ?: 0.0,
) : HeightMapper {

    // Share of the height added on top of the 15% minimum, so bars span 15% to 60% of the max height
    fun normalize(value: Double): Double {
        // With no spread, every positive value gets only the 15% floor.
        return if (maxValue == 0.0 || minValue == 0.0 || maxValue == minValue)
            0.0
        else
            (value - minValue) / (maxValue - minValue) * (0.6 - 0.15)
    }

    override fun computeHeight(value: Double?, maxHeight: Int): Int {
        // E.g. maxHeight 100 at maxValue gives 15 + 45 = 60; null or non-positive gives 0.
        return if (value != null && value > 0.0)
            (maxHeight * 0.15 + maxHeight * (normalize(value))).toInt()
        else
            0

    }
}
