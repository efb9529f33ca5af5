package app.velnera

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.dto.ParameterResponse
import api.dto.ParametersRequest
import api.dto.ParametersResponse
import app.api2.ParametersApi
import app.common.error.Result2
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BestDealsConfigUseCaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs get() = context.getSharedPreferences("commonParamPref", Context.MODE_PRIVATE)

    private fun answering(vararg states: ViewState<ParametersResponse>) = object : ParametersApi {
        var asked: ParametersRequest? = null
        override fun fetchParameters(parametersRequest: ParametersRequest, tag: String): Flow<ViewState<ParametersResponse>> {
            asked = parametersRequest
            return flowOf(*states)
        }
    }

    private fun run(api: ParametersApi) = runBlocking { BestDealsConfigUseCase(api, context).bestDealsConfig().toList() }

    @Test
    fun theBestDealsSwitchIsStoredFromTheParametersAndAMissingOneLeavesTheStoredValue() {
        val api = answering(
            ViewState.Loading,
            ViewState.Success(ParametersResponse(listOf(ParameterResponse("OTHER", "false"), ParameterResponse("BEST_DEALS_CONFIG", "TRUE"))))
        )
        // Loading emits nothing; the stored write reports success.
        assertEquals(listOf(Result2.Success(true)), run(api))
        assertEquals(listOf("BEST_DEALS_CONFIG"), api.asked!!.parameterIdList)
        assertTrue(prefs.getBoolean("BEST_DEALS_CONFIG", false))

        // Without the parameter false is emitted and the stored switch stays as it was.
        assertEquals(listOf(Result2.Success(false)), run(answering(ViewState.Success(ParametersResponse(emptyList())))))
        assertTrue(prefs.getBoolean("BEST_DEALS_CONFIG", false))

        // Any text other than "true" switches it off.
        run(answering(ViewState.Success(ParametersResponse(listOf(ParameterResponse("BEST_DEALS_CONFIG", "yes"))))))
        assertFalse(prefs.getBoolean("BEST_DEALS_CONFIG", true))
    }

    @Test
    fun aFailedParametersCallIsReportedAsAFailure() {
        val result = run(answering(ViewState.Error(IllegalStateException("down"), "tag")))
        assertEquals(1, result.size)
        assertTrue(result[0] is Result2.Failure)
    }
}
