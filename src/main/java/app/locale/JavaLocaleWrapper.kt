/*
 * Adapts a Java Locale to PlatformLocale by exposing its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

internal class JavaLocaleWrapper(
    val locale: Locale,
) : PlatformLocale {
    override val languageTag: String
        get() = locale.toLanguageTag()
}
