/*
 * Emits UI events from viewModelScope. showSplashScreen passes a splash navigation to the
 * inherited navigation event owner, and showErrorDialog sends an error dialog with a blank title
 * and the given message.
 */
package endpoint.chooser

import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import app.ui.dialog.ShowErrorDialog
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import kotlinx.coroutines.launch

class EndpointChooserViewModel: DialogViewModel() {

    fun showSplashScreen() {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                SplashActivity.createNavigation()
            )
        }
    }

    fun showErrorDialog(message: String) {
        viewModelScope.launch {
            dialogDelegateOwner.send(
                ShowErrorDialog {
                    it.setTitle("")
                    it.setMessage(message)
                }
            )
        }
    }
}
