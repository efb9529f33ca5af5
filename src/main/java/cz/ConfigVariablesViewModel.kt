package cz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.dialog.BaseDialogPresenter
import app.flow2.FeatureFlags
import mvp.ToolbarHost

/**
 * Lists the backend's configuration parameters (test builds only): each parameter's code and
 * whether it is active, as the last app-init answer set them.
 */
class ConfigVariablesViewModel : BaseDialogPresenter<ToolbarHost>() {

    private val variables = MutableLiveData<List<Pair<String, String>>>()

    val configVariables: LiveData<List<Pair<String, String>>>
        get() = variables

    fun loadConfigVariables() {
        variables.value = FeatureFlags.configItems.map { it.code to it.isActive.toString() }
    }
}
