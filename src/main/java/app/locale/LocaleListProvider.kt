/*
 * Supplies platform locales. It builds single locales from language tags, and it wraps the
 * device's default locale list. The last wrapper is reused for as long as the default list object
 * stays the same.
 */
package app.locale

import android.os.LocaleList
import b2.q_2
import b2.r_2
import java.util.Locale

internal class LocaleListProvider : LocaleProvider {
    /**
     * Holds the default list seen on the last rebuild. It is updated together with cachedLocales,
     * under the lock.
     */
    private var cachedLocaleList: LocaleList? = null
    private var cachedLocales: LocaleListWrapper? = null
    /**
     * This object is used only as the monitor for synchronized access to the two cache fields.
     */
    private val lock: r_2 = q_2.a()

    override fun forLanguageTag(languageTag: String): PlatformLocale =
        JavaLocaleWrapper(Locale.forLanguageTag(languageTag))

    override fun getCurrent(): LocaleListWrapper {
        // The default list is read before taking the lock. Only the cache comparison and update
        // are guarded.
        val localeList = LocaleList.getDefault()
        synchronized(lock) {
            var cached = cachedLocales
            // Reference identity is compared, so a new LocaleList object forces a rebuild even if
            // its contents are equal.
            if (cached == null || localeList !== cachedLocaleList) {
                cached =
                    LocaleListWrapper(
                        localeList.size()
                            .let { size ->
                                ArrayList<LocaleWrapper>(size).also {
                                    // Each entry is wrapped in index order, so wrapper position i
                                    // matches localeList[i].
                                    repeat(size) { i ->
                                        it.add(LocaleWrapper(JavaLocaleWrapper(localeList[i])))
                                    }
                                }
                            },
                    )
                cachedLocaleList = localeList
                cachedLocales = cached
            }
            return cached
        }
    }
}
