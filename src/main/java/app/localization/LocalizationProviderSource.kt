/*
 * Supplies the LocalizationProvider that LocalizationHelper builds once and caches.
 */
package app.localization

interface LocalizationProviderSource {

    fun getProvider(): LocalizationProvider

}
