package app.di3

import analytics3.AnalyticsTracker
import android.content.Context
import app.startup.ContextInitializer

/**
 * The application's service initializer (RepositoryProvider.createSessionStore): it starts the
 * analytics tracker that the same provider hands out as the session repository.
 */
class ContactPersonSummary : ContextInitializer {
    override fun initialize(context: Context) {
        AnalyticsTracker.initialize(context)
    }
}
