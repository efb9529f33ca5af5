/*
 * Converts between sp and dp through a piecewise-linear table held as two parallel arrays. toSp
 * and toDp call the same interpolate with the arrays swapped, so one table serves both directions.
 * The work is done on the magnitude and the sign is put back at the end. An exact table hit
 * returns the paired entry, and a value between entries is interpolated. Below the first entry the
 * value blends from zero, and past the last entry it is scaled by the last ratio.
 */
package fontscale

import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : FontConverter {

    init {
        // Equal lengths keep one index valid in both arrays, and an empty table is rejected
        // because interpolate always reads at least one entry.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun toSp(dp: Float) = interpolate(
        sourceValue = dp,
        sourceValues = toDpValues,
        targetValues = fromSpValues,
    )

    override fun toDp(sp: Float) = interpolate(
        sourceValue = sp,
        sourceValues = fromSpValues,
        targetValues = toDpValues,
    )

    /**
     * Equality and the hash compare array contents, so converters built from equal tables are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode() = 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

    override fun toString() =
        "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'

    companion object {
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray,
        ): Float {
            val sourceValueAbs = abs(sourceValue)

            var targetResult = sourceValueAbs
            val returnSign = sign(sourceValue)

            // binarySearch needs the source array sorted ascending, so both arrays must be
            // ascending because each is the source in one direction; a miss returns minus the
            // insertion point minus one.
            val indexOfSourceValue = sourceValues.binarySearch(sourceValueAbs)

            when (indexOfSourceValue) {
                in sourceValues.indices -> {
                    targetResult = targetValues[indexOfSourceValue]
                }
                else -> {
                    var startResult = 0f
                    var startValue = 0f
                    val endResult: Float
                    val endValue: Float

                    // Recovers the insertion point: for the table [1, 2, 4] and the input 3,
                    // binarySearch returns -3, so the end index is 2 and the start index is 1.
                    val sourceEndIndex = -indexOfSourceValue - 1
                    val sourceStartIndex = sourceEndIndex - 1

                    val targetEndIndex = -indexOfSourceValue - 1
                    val targetStartIndex = targetEndIndex - 1

                    when (sourceStartIndex) {
                        -1 -> {
                            endValue = sourceValues[sourceEndIndex]
                            endResult = targetValues[targetEndIndex]
                        }
                        sourceValues.lastIndex -> {
                            // Past the last point the last ratio is extrapolated linearly
                            when (val finalResultVal = sourceValues[sourceValues.size - 1]) {
                                // A last source entry of zero would divide by zero, so the result
                                // is 0; otherwise the signed input is scaled directly, which skips
                                // the final sign step.
                                0f -> return 0f
                                else -> return sourceValue * (targetValues[sourceValues.size - 1] / finalResultVal)
                            }
                        }
                        else -> {
                            startValue = sourceValues[sourceStartIndex]
                            endValue = sourceValues[sourceEndIndex]
                            startResult = targetValues[targetStartIndex]
                            endResult = targetValues[targetEndIndex]
                        }
                    }

                    targetResult = ApplicationComponent.interpolator.interpolate(
                        startResult,
                        endResult,
                        startValue,
                        endValue,
                        sourceValueAbs,
                    )
                }
            }

            // sign gives -1, 0 or 1, so a negative input gives a negative result and 0 gives 0.
            return targetResult * returnSign
        }
    }
}
