/*
 * Routes a view model's dialog events to a dialog manager: effects show a dialog, and tag events
 * dismiss one.
 */
package app.ui.dialog

import androidx.lifecycle.LifecycleCoroutineScope
import app.errors.DialogViewModel
import com.lorberix.mea.pegasus.core.dialog.DialogManager

class DialogEventBinder {

    fun bindDialogEvents(
            coroutineScope: LifecycleCoroutineScope,
            viewModel: DialogViewModel,
            delegate: DialogManager
    ){
        coroutineScope.launchWhenCreated {
            (viewModel.dialogDelegateOwner as ObservableDialogOwner).eventFlow.collect{ event ->
                when(event) {
                    is DialogEffect -> delegate.showDialogForType(event)
                    is DialogTagEvent -> delegate.dismissDialog(event.dialogTag)
                }
            }
        }
    }
}
