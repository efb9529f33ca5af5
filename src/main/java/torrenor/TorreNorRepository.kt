/*
 * Shared cache of the member's travel actions, requested through Retrofit with today's date.
 * fetchStatus goes from UN_FETCHED to WAITING by compareAndSet, so only the caller that wins
 * enqueues a request. TravelActionsCallback sets FETCHED and reports to the object in callbackRef,
 * or returns to UN_FETCHED after a null body or exhausted retries. Successful results are also
 * sent to the widget through TorreNorWidgetIntents.
 */
package torrenor

import com.lorberix.mea.pegasus.api.TorreNorApi
import app.campaign.FetchState
import app.date.DateFormatType
import api.dto.TravelActionsResponse
import lb0.c_2
import app.network3.ErrorHandlingCallback
import app.network3.RetrofitProvider
import oa0.l_2
import retrofit2.Call
import retrofit2.Response
import app.util4.format
import torrenor.widget.TorreNorWidgetIntents
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

object TorreNorRepository {

  private val callbackRef: AtomicReference<c_2<TravelActionsResponse>> =
      AtomicReference<c_2<TravelActionsResponse>>(null)
  private val fetchStatus: AtomicReference<FetchState> =
      AtomicReference<FetchState>(FetchState.UN_FETCHED)
  /**
   * Reset by each getTravelActions call and incremented per failure; a retry runs only while it
   * stays below 3, so a failing fetch sends at most 3 requests.
   */
  var retryCount = 0

  fun getCachedTravelActions(): TravelActionsResponse? {
    return callbackRef.get()?.y()
  }

  private fun publishTravelActions(travelActions: TravelActionsResponse) {
    TorreNorWidgetIntents.refreshWidget(travelActions)
  }

  private fun retryFetch(callerId: Int): Boolean {
    retryCount++
    if (retryCount < 3) {
      // Reopens the compareAndSet gate; retry=true keeps the current callbackRef object, so
      // callers already holding it get the retried result.
      fetchStatus.set(FetchState.UN_FETCHED)
      fetchTravelActions(callerId, true)
      return true
    }
    return false
  }

  private fun fetchTravelActions(callerId: Int = 0, retry: Boolean = false) {
    // callbackRef is replaced with c_2.x() only for a fresh fetch, not a retry.
    if (!retry) {
      callbackRef.set(c_2.x())
    }

    val dateString = Calendar.getInstance().time.format(DateFormatType.MW_TYPE)

    if (fetchStatus.compareAndSet(FetchState.UN_FETCHED, FetchState.WAITING)) {
      RetrofitProvider.getApi(TorreNorApi::class).getMemberTravelActions(dateString).enqueue(TravelActionsCallback(callerId))
    }
  }

  fun getTravelActions(callerId: Int, forceRequest: Boolean = false): l_2<TravelActionsResponse> {
    retryCount = 0
    if (forceRequest) {
      fetchStatus.set(FetchState.UN_FETCHED)
    }
    // UN_FETCHED and any unlisted state start a fetch and return the holder; WAITING returns the
    // current holder; FETCHED wraps the stored result with l_2.n.
    return when {
      fetchStatus.get() === FetchState.UN_FETCHED -> {
        fetchTravelActions(callerId, false)
        callbackRef.get()
      }
      fetchStatus.get() === FetchState.WAITING -> {
        callbackRef.get()!!
      }
      fetchStatus.get() === FetchState.FETCHED -> {
        l_2.n(callbackRef.get().y())
      }
      else -> {
        fetchTravelActions(callerId, false)
        callbackRef.get()
      }
    }
  }

  private fun isFetchActive(): Boolean {
    return callbackRef.get().z() || callbackRef.get().A()
  }

  class TravelActionsCallback constructor(callerId: Int) : ErrorHandlingCallback<TravelActionsResponse>(callerId, false) {
    override fun onSuccess(call: Call<TravelActionsResponse>, response: Response<TravelActionsResponse>) {
      val responseBody: TravelActionsResponse? = response.body()
      // A missing body becomes an IllegalArgumentException and the state resets, so the next
      // getTravelActions call fetches again.
      if (responseBody == null) {
        fetchStatus.set(FetchState.UN_FETCHED)
        val body = IllegalArgumentException("body null")
        callbackRef.get().onError(body)
        return
      }
      fetchStatus.set(FetchState.FETCHED)
      callbackRef.get().onSuccess(responseBody)
      publishTravelActions(responseBody)
    }

    override fun onFailure(call: Call<TravelActionsResponse>, throwable: Throwable) {
      // While retries remain, the failure is not reported and the holder keeps waiting.
      if (retryFetch(callerId)) {
        return
      }

      super.onFailure(call, throwable)
      fetchStatus.set(FetchState.UN_FETCHED)

      if (isFetchActive()) {
        callbackRef.set(c_2.x())
      }
      callbackRef.get().onError(throwable)
    }
  }
}
