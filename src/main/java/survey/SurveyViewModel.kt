/*
 * Exposes a SurveyListener whose close and skip callbacks hide or show the loading screen. On
 * submit it tracks a survey event and then signals the view through submitEvents. init must be
 * called first, or the tracked name is empty.
 */
package survey

import androidx.lifecycle.viewModelScope
import app.connect.AnalyticsAttribute
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import com.valranix.appconnect.sdk.core.event.Attributes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.errors.DialogViewModel

class SurveyViewModel(dispatcher: CoroutineDispatcher) : DialogViewModel() {

    private var uiModel: SurveyUIModel? = null
    private val submittedEvents = MutableSharedFlow<Boolean>()
    val submitEvents: SharedFlow<Boolean> = submittedEvents.asSharedFlow()

    val listener: SurveyListener = object : SurveyListener {
        override fun onClose() {
            viewModelScope.launch {
                loadingScreenOwner.hide()
            }
        }

        override fun onSkip() {
            viewModelScope.launch {
                loadingScreenOwner.show()
            }
        }

        override fun onSubmit() {
            // Runs on the injected dispatcher and waits two seconds before tracking. With no
            // replay or buffer, the emitted true is dropped if nothing is collecting submitEvents
            // at that moment.
            viewModelScope.launch(dispatcher) {
                delay(2000L)
                AppConnectManager.trackEvent(
                    AnalyticsEvent.SURVEY_SUBMIT.key,
                    Attributes().put(AnalyticsAttribute.SurveyName.key, uiModel?.name.orEmpty())
                )
                submittedEvents.emit(true)
            }
        }
    }

    fun init(uiModel: SurveyUIModel) {
        this.uiModel = uiModel
    }
}
