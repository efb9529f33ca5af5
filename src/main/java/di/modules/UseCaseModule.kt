/*
 * Wires the best-deals repository from three use cases, exposes CurrencyHelper as the
 * CurrencyRepository2, and builds the SearchFormView from a Context. Only provideBestDealsService
 * and provideLocalDataSource create a new object on each call.
 */
package di.modules

import android.content.Context

import app.pnr.usecase.VellaLixUseCase
import app.pnr.usecase.VellaLixSearchUseCase
import app.pnr.usecase.BestDealsUseCase
import bestdeals.BestDealsRepository
import bestdeals.BestDealsRepositoryImpl
import currency2.CurrencyRepository2
import currency2.CurrencyHelper
import app.flow2.SearchFormView
import app.flow2.LocationPermissionManager

internal class UseCaseModule {
    /**
     * The three use cases are passed to the constructor by position, so they must stay in the
     * order BestDealsRepositoryImpl expects.
     */
    fun provideBestDealsService(
        getBestDealDeparturesUseCase: VellaLixUseCase,
        getBestDealsUseCase: VellaLixSearchUseCase,
        getBestDealsWithTimeoutUseCase: BestDealsUseCase
    ): BestDealsRepository = BestDealsRepositoryImpl(
        getBestDealDeparturesUseCase,
        getBestDealsUseCase,
        getBestDealsWithTimeoutUseCase
    )

    /**
     * No new helper is built; callers get whatever CurrencyHelper holds.
     */
    fun provideTimeoutRepository(): CurrencyRepository2 = CurrencyHelper

    /**
     * A new LocationPermissionManager is built on each call and returned typed as SearchFormView.
     */
    fun provideLocalDataSource(context: Context): SearchFormView =
        LocationPermissionManager(context)
}
