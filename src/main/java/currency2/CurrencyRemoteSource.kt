/*
 * Wraps two Retrofit endpoints that both return CurrencyCodesResponse and turns each response into
 * a list of CurrencyUIModel for a plain callback. Calls are enqueued, so each callback runs after
 * its request completes. Restricted codes report failures through a ServiceError2. Common codes
 * report any failure only as an empty list, and their path also picks a default selection in
 * CurrencyHelper.
 */
package currency2

import com.lorberix.mea.pegasus.api.VellaLixApi
import com.lorberix.mea.pegasus.api.CommonApi
import api.dto.CurrencyCodesResponse
import currency.CurrencyUIModel
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CurrencyRemoteSource {

    fun fetchCurrencyCodes(callback: (currencies: ArrayList<CurrencyUIModel>) -> Unit) {

        RetrofitProvider.instance.getApi(CommonApi::class).getCurrencyCodeList().enqueue(
            CurrencyCodesCallback(callback)
        )
    }

    fun fetchVellaLixCurrencyCodes(callback: (currencies: ArrayList<CurrencyUIModel>, error: ServiceError2?) -> Unit) {

        RetrofitProvider.instance.getApi(VellaLixApi::class).getVellaLixCurrencyCodes().enqueue(
            VellaLixCurrencyCallback(callback)
        )
    }

    private class VellaLixCurrencyCallback(private val callback: (currencies: ArrayList<CurrencyUIModel>, error: ServiceError2?) -> Unit) :
        Callback<CurrencyCodesResponse> {

        override fun onFailure(call: Call<CurrencyCodesResponse>, t: Throwable) {
            // Transport failures pass null where the HTTP-error branch passes the response.
            callback.invoke(ArrayList(), ServiceError2(null, ""))
        }

        override fun onResponse(call: Call<CurrencyCodesResponse>, response: Response<CurrencyCodesResponse>) {

            if (response.isSuccessful && response.body() != null) {
                val currencyCodesResponse = response.body()
                // A body whose currencyCodes is null yields an empty list with no error.
                callback.invoke(ArrayList(currencyCodesResponse?.currencyCodes
                    ?.map {
                    CurrencyUIModel(it, false)
                } ?: emptyList()), null)

            } else {
                callback.invoke(ArrayList(), ServiceError2(response, ""))
            }
        }
    }


    private class CurrencyCodesCallback(private val callback: (currencies: ArrayList<CurrencyUIModel>) -> Unit) :
        Callback<CurrencyCodesResponse> {

        override fun onFailure(call: Call<CurrencyCodesResponse>?, t: Throwable?) {
            // Failures and HTTP errors both arrive as an empty list, which CurrencyHelper treats
            // as not fresh and does not store.
            callback.invoke(ArrayList())
        }

        override fun onResponse(
            call: Call<CurrencyCodesResponse>,
            response: Response<CurrencyCodesResponse>
        ) {

            if (response.isSuccessful && response.body() != null) {
                val currencyCodesResponse = response.body()!!

                val currencies = currencyCodesResponse.currencyCodes.orEmpty()
                    .map {
                    CurrencyUIModel(it, false)
                }
                // Default to the first currency when none is selected yet.
                if (currencies.isNotEmpty()) {
                    val currentCode = CurrencyHelper.selectedCurrency

                    if (currentCode.isEmpty()) {
                        // For response codes USD and EUR with no current selection, USD is
                        // selected here; this emits SELECTED and refreshes widgets before the
                        // callback runs.
                        CurrencyHelper.setSelectedCurrency(currencies.first().code)
                    }
                }
                callback.invoke(ArrayList(currencies))
            } else {
                callback.invoke(ArrayList())
            }
        }
    }
}
