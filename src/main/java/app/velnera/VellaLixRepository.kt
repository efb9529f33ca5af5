/*
 * Adapts VellaLixApi to the BestDealsApi interface by exposing each endpoint as a cold Flow of
 * ViewState values. Each request runs inside its flow builder, so it starts only when the flow is
 * collected and runs again on every new collection. collectResult sends the call's outcome to one
 * of two branches: success emits the response data, and error wraps the error in ResultException.
 * No state is kept between calls.
 */
package app.velnera

import com.lorberix.mea.pegasus.api.VellaLixApi
import api.dto.GetBestDealDeparturesResponse
import api.dto.GetBestDealRequest
import api.dto.GetGalvaZaResponse
import api.dto.GetNoFlightDatesResponse
import app.common.error.ResultException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout
import app.model3.BestDealResponse
import app.network3.collectResult
import app.api2.BestDealsApi
import app.common.result.ViewState

/**
 * Each loader turns one VellaLixApi call into a Flow of ViewState. Every loader but
 * getBestDealsPaged emits Loading before the call, and every error carries the caller's tag.
 */
class VellaLixRepository(private val api: VellaLixApi) : BestDealsApi {

    /**
     * Latitude and longitude go to the API as Double.toString text, so 41.0 is sent as "41.0".
     */
    override fun getGalvaZa(
        latitude: Double,
        longitude: Double,
        tag: String
    ): Flow<ViewState<GetGalvaZaResponse>> = flow {
        emit(ViewState.Loading)
        collectResult(
            api.getGalvaZa(latitude.toString(), longitude.toString()),
            success = {
                emit(ViewState.Success(it.data))
            },
            error = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )
    }

    override fun getBestDeals(
        getBestDealsRequest: GetBestDealRequest,
        tag: String
    ): Flow<ViewState<BestDealResponse>> = flow {
        emit(ViewState.Loading)
        // Unlike the other loaders, this one wraps the raw data in BestDealResponse before
        // emitting Success.
        collectResult(
            api.getBestDeal(getBestDealsRequest),
            success = {
                emit(ViewState.Success(BestDealResponse(it.data)))
            },
            error = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )
    }

    /**
     * Emits no Loading state and gives the request a time limit, so a collector sees at most one
     * value.
     */
    override fun getBestDealsPaged(
        getBestDealsRequest: GetBestDealRequest,
        tag: String
    ): Flow<ViewState<BestDealResponse>> = flow {
        // runCatching catches whatever ends the withTimeout block, both the timeout and the
        // cancellation that cancel() raises after a result. The flow then completes instead of
        // rethrowing.
        val result = runCatching {
            // A request that takes longer than 2000 ms ends in TimeoutCancellationException.
            withTimeout(2000L) {
                // The timeout scope is cancelled once a result has been emitted;
                // only a timeout is reported as an error afterwards.
                collectResult(
                    api.getBestDeal(getBestDealsRequest),
                    success = {
                        emit(ViewState.Success(BestDealResponse(it.data)))
                        cancel()
                    },
                    error = {
                        emit(ViewState.Error(ResultException(it.error), tag))
                        cancel()
                    }
                )
            }
        }
        // Only a timeout is emitted, and it carries the exception itself rather than a
        // ResultException. Every other failure completes the flow with no further value.
        result.onFailure {
            when (it) {
                is TimeoutCancellationException -> emit(ViewState.Error(it, tag))
                else -> {}
            }
        }
    }

    override fun getBestDealDepartures(tag: String): Flow<ViewState<GetBestDealDeparturesResponse>> =
        flow {
            emit(ViewState.Loading)
            collectResult(
                api.getBestDealDepartures(),
                success = {
                    emit(ViewState.Success(it.data))
                },
                error = {
                    emit(ViewState.Error(ResultException(it.error), tag))
                })
        }

    /**
     * The ports are passed to the API unchanged, departure first and return second.
     */
    override fun getNoFlightDates(
        departurePort: String,
        returnPort: String,
        tag: String
    ): Flow<ViewState<GetNoFlightDatesResponse>> = flow {
        emit(ViewState.Loading)
        collectResult(
            api.getNoFlightDates(departurePort, returnPort),
            success = {
                emit(ViewState.Success(it.data))
            },
            error = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )
    }
}
