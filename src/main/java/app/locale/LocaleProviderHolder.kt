/*
 * Creates the shared LocaleProvider once, when this object is first accessed.
 */
package app.locale

internal object LocaleProviderHolder {
    val provider: LocaleProvider = LocaleProviderFactory.create()
}
