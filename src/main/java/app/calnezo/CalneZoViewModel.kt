/*
 * Holds the current CalneZoState for observers: setState writes into a private MutableLiveData
 * that is exposed read-only as state.
 */
package app.calnezo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoState
import mvp2.BackNavigationWarningHost

class CalneZoViewModel : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener {
    private val mutableState = MutableLiveData<CalneZoState>()
    val state: LiveData<CalneZoState> = mutableState

    fun setState(state: CalneZoState) {
        // setValue must run on the main thread and notifies active observers at once.
        mutableState.setValue(state)
    }
}
