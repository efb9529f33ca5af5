package app.cards2

/**
 * Digit counts of complete card numbers, by scheme.
 */
object CardRanges {

    fun visaPrimaryRange() = 16..16

    fun visaSecondaryRange() = 13..13

    fun visaTertiaryRange() = 19..19

    fun mastercardRange() = 16..16

    fun amexRange() = 15..15

    fun dinersRange() = 14..14

    fun discoverRange() = 16..16

    fun jcbRange() = 16..16

    fun maestroRange() = 12..19

    fun unionPayRange() = 16..19

    fun uatpRange() = 15..15
}
