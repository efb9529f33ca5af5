/*
 * Sends the app-init request asynchronously and returns at once the object made by c_2.x, which
 * the Retrofit callback completes later. A body is cached in config and passed to onSuccess, and a
 * service error is wrapped in NetworkException and passed to onError.
 */
package app.startup2

import api.dto.AppInitResponse
import app.network3.ErrorHandlingCallback
import app.network3.NetworkException
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import com.lorberix.mea.pegasus.api.AppInitApi
import lb0.c_2
import oa0.l_2
import retrofit2.Call
import retrofit2.Response

class ConfigRepository{

    private var config: AppInitResponse? = null

    fun fetchConfigParameters(callerId: Int): l_2<AppInitResponse> {
        val subject = c_2.x<AppInitResponse>()

        RetrofitProvider.getApi(AppInitApi::class)
            .getConfigParameterList()
            .enqueue(object : ErrorHandlingCallback<AppInitResponse>(callerId, false) {

                override fun onSuccess(call: Call<AppInitResponse>, response: Response<AppInitResponse>) {
                    // config is replaced on every success, and becomes null when the response has
                    // no body.
                    config = response.body()
                    config?.let { subject.onSuccess(it) }
                }

                override fun onFailure2(call: Call<AppInitResponse>, error: ServiceError2) {
                    subject.onError(NetworkException(error))
                }
            })

        return subject
    }
}
