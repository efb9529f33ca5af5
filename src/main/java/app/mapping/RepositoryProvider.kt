/*
 * Supplies startup dependencies: the analytics tracker as client-id provider, a fresh contact
 * summary as initializer, and a new push-token fetcher.
 */
package app.mapping

import analytics3.AnalyticsTracker
import analytics3.ClientIdProvider
import app.di3.ContactPersonSummary
import app.startup.ContextInitializer
import app.startup.StringLoader

class RepositoryProvider {

    fun getSessionRepository(): ClientIdProvider = AnalyticsTracker

    fun createSessionStore(): ContextInitializer = ContactPersonSummary()

    fun createPushTokenFetcher(): StringLoader = FcmTokenFetcher()
}
