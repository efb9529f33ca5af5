/*
 * Wraps a platform locale so that equality, hashing and string form all use its language tag.
 */
package app.locale

data class LocaleWrapper internal constructor(
    internal val platformLocale: PlatformLocale,
) {
    val languageTag: String get() = platformLocale.languageTag

    /**
     * Builds the platform locale through the shared provider.
     */
    constructor(languageTag: String) : this(LocaleProviderHolder.provider.forLanguageTag(languageTag))

    /**
     * Two wrappers around different platform locale objects that both report "en-US" compare
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other == null -> false
            other !is LocaleWrapper -> false
            this === other -> true
            else -> languageTag == other.languageTag
        }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag

    companion object
}
