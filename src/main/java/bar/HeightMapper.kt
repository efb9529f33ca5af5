/*
 * Maps an optional numeric value to an integer height within a given maximum.
 */
package bar

interface HeightMapper {
    fun computeHeight(value: Double?, maxHeight: Int): Int
}
