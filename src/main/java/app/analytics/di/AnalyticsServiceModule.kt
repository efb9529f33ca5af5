/*
 * Creates IfeBasePresenter objects that share the given InsiderAnalyticsRepository and EventSink.
 * The three factories differ only in which concrete class they build, and each call returns a new
 * instance.
 */
package app.analytics.di

import app.events2.EventSink
import app.ife2.CheckinIfePresenter
import app.ife2.IfeBasePresenter
import app.ife2.IfeSelectionPresenter
import insider.InsiderAnalyticsRepository

class AnalyticsServiceModule {
    fun provideServiceTracker(
        insiderAnalyticsRepository: InsiderAnalyticsRepository,
        analyticsService: EventSink
    ): IfeBasePresenter = IfeBasePresenter(insiderAnalyticsRepository, analyticsService)

    /**
     * Callers receive the CheckinIfePresenter subtype only through the IfeBasePresenter type.
     */
    fun provideLoggingTracker(
        insiderAnalyticsRepository: InsiderAnalyticsRepository,
        analyticsService: EventSink
    ): IfeBasePresenter = CheckinIfePresenter(insiderAnalyticsRepository, analyticsService)

    fun provideBufferedTracker(
        insiderAnalyticsRepository: InsiderAnalyticsRepository,
        analyticsService: EventSink
    ): IfeBasePresenter = IfeSelectionPresenter(insiderAnalyticsRepository, analyticsService)
}
