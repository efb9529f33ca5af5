/*
 * Defines a 19-digit card kind whose validity comes entirely from the inherited check.
 */
package app.cards2

object MaestroCard : CardProvider() {

    private val groupSize = 3

    override val gapPositions = intArrayOf(4, 8, 12, 16)

    override val numberLength = 19

    override val maxLength = 19

    override val ranges = listOf(
        CardRanges.maestroRange()
    )
}
