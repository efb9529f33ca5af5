package app.errors

import app.flow2.PhoneNumberCallback
import app.mvp.presenter.ToolbarModel
import app.navigation5.NavigationEventListener

/**
 * Hooks the base activity exposes to its screens.
 */
public interface BaseScreenContract {

    /**
     * The base activity returns the same dialer instance that receives the collected phone
     * numbers.
     */
    val actionHandlerProvider: PhoneNumberCallback

    /**
     * Entry point for screens to request navigation actions.
     */
    val navigator: NavigationEventListener

    /**
     * Requests the toolbar to render itself with the provided model.
     */
    fun renderToolbar(toolbarModel: ToolbarModel?)
}
