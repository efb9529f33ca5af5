/*
 * Fetches the BEST_DEALS_CONFIG parameter from ParametersApi, stores it as a boolean in the
 * private "commonParamPref" shared preferences and reports the outcome as a Result2 flow.
 * bestDealsConfig collects the fetch flow and hands each successful parameter list to
 * saveBestDealsConfig. saveBestDealsConfig parses the list with readBestDealsConfig and emits into
 * the same outer collector.
 */
package app.velnera

import android.content.Context
import api.dto.ParameterResponse
import api.dto.ParametersRequest
import app.api2.ParametersApi
import app.base2.ClassNameHolder
import app.common.error.Result2
import app.common.result.ViewState
import app.util4.BooleanUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class BestDealsConfigUseCase (
    private val commonParamRepository: ParametersApi,
    private val context: Context,
) : ClassNameHolder() {

    private fun readBestDealsConfig(parameterList: List<ParameterResponse>?): Boolean? {
        // Null when the list is null, holds no matching id, or that entry's value is null.
        return parameterList?.firstOrNull { param -> param.id == "BEST_DEALS_CONFIG" }?.value?.toBoolean()
    }

    private suspend fun saveBestDealsConfig(
        emitter: FlowCollector<Result2<Boolean>>,
        parameterList: List<ParameterResponse>?
    ) {
        val sp = context.getSharedPreferences("commonParamPref", Context.MODE_PRIVATE)
        if (BooleanUtils.isNotNull(readBestDealsConfig(parameterList))) {
            // commit writes synchronously, and its success flag is what gets emitted, so a stored
            // false still yields Success(true).
            val result = sp.edit().putBoolean("BEST_DEALS_CONFIG",
                BooleanUtils.orDefault(readBestDealsConfig(parameterList), false)
            ).commit()
            emitter.emit(Result2.Success(result))
        } else {
            // A missing parameter is also reported as Success(false), not Failure.
            emitter.emit(Result2.Success(false))
        }
    }

    fun bestDealsConfig(): Flow<Result2<Boolean>?> {
        return flow<Result2<Boolean>> {
            commonParamRepository.fetchParameters(
                parametersRequest = ParametersRequest(parameterIdList = listOf("BEST_DEALS_CONFIG")),
                tag = className
            ).collect {
                // Other states, such as loading, emit nothing.
                when(it) {
                    is ViewState.Success -> {
                        saveBestDealsConfig(this, it.data.parameterList)
                    }
                    is ViewState.Error -> {
                        emit(Result2.Failure())
                    }
                    else -> {}
                }
                return@collect
            }
        }
    }

}
