/*
 * Holds paragraph-level platform text options, emoji support matching and font padding, with value
 * equality over both fields. The secondary constructors default emoji matching to
 * EmojiSupportMatch.Default. The no-argument one also turns font padding off, and Default uses it.
 */
package app.text.style2

import androidx.compose.ui.text.EmojiSupportMatch

class PlatformParagraphStyle(
    val emojiSupportMatch: EmojiSupportMatch,
    val includeFontPadding: Boolean
) {

    constructor(includeFontPadding: Boolean) : this(
        emojiSupportMatch = EmojiSupportMatch.Default,
        includeFontPadding = includeFontPadding
    )

    constructor() : this(
        emojiSupportMatch = EmojiSupportMatch.Default,
        includeFontPadding = false
    )

    /**
     * Merging does not combine fields: a non-null other replaces this whole style, and null keeps
     * this.
     */
    fun merge(other: PlatformParagraphStyle?): PlatformParagraphStyle
        = other ?: this

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false
        if (includeFontPadding != other.includeFontPadding) return false
        if (emojiSupportMatch == other.emojiSupportMatch) return true
        return false
    }

    /**
     * Combines the same two fields equals compares, so equal styles hash equally.
     */
    override fun hashCode(): Int {
        var result = includeFontPadding.hashCode()
        result = 31 * result + emojiSupportMatch.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(includeFontPadding=$includeFontPadding" +
                ", emojiSupportMatch=$emojiSupportMatch)"
    }

    companion object {
        /**
         * Style with the default emoji support match and no font padding.
         */
        val Default = PlatformParagraphStyle()
    }
}
