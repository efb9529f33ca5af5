/*
 * Builds checkin presenters from an InsiderAnalyticsRepository, one a CheckinBarcodePresenter
 * typed as CheckinPresenter, each call creating a new instance.
 */
package app.analytics.di

import checkin.CheckinBarcodePresenter
import checkin.CheckinPresenter
import insider.InsiderAnalyticsRepository

class AnalyticsRepositoryModule {
    fun provideCheckinBarcodePresenter(insiderAnalyticsRepository: InsiderAnalyticsRepository): CheckinPresenter =
        CheckinBarcodePresenter(insiderAnalyticsRepository)

    fun provideCheckinPresenter(insiderAnalyticsRepository: InsiderAnalyticsRepository): CheckinPresenter =
        CheckinPresenter(insiderAnalyticsRepository)
}
