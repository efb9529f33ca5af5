/*
 * Concrete seat screen presenter that passes all six constructor dependencies unchanged to
 * SsrSeatFragment and overrides two hooks.
 */
package app.seat.inject

import app.pnr.usecase.ChangeBundleUseCase
import app.pnr.usecase.OfferPrivoNexUseCase
import app.pnr.usecase.ReportPrivoNexUseCase
import insider.InsiderAnalyticsRepository
import app.reservation.SsrFlowManager
import app.events2.EventSink
import app.velnera.ReservationDetailsFlowUseCase

class PrivoNexPresenter(offerPrivoNexUseCase: OfferPrivoNexUseCase,
							 changeBundleUseCase: ChangeBundleUseCase,
							 reportPrivoNexUseCase: ReportPrivoNexUseCase,
							 getReservationDetailsUseCase: ReservationDetailsFlowUseCase,
							 insiderAnalyticsRepository: InsiderAnalyticsRepository,
							 analyticsService: EventSink) : SsrSeatFragment(offerPrivoNexUseCase, changeBundleUseCase, reportPrivoNexUseCase, getReservationDetailsUseCase, insiderAnalyticsRepository, analyticsService) {

	/**
	 * Saving the SSR triggers nothing here.
	 */
	override fun onSsrSaved() {}

	override fun clearSeatSelection() {
		// Clearing only sets SsrFlowManager's navigation flow to 11; no seat data or storage is
		// touched.
		SsrFlowManager.setNavigationFlow(11)
	}
}
