/*
 * Base view model that routes dialog button presses either to a shared global handler or to
 * subclass hooks, and holds the collaborators an error handler needs. The host must assign the
 * lateinit owner fields first; the lazy dialogController then builds an ErrorHandler from them on
 * first use. Subclasses feed the disposables container through bindDisposable, and onCleared calls
 * e on it before the base ViewModel clears.
 */
package app.errors

import androidx.lifecycle.ViewModel
import app.error.UseCaseErrorHandler
import app.error2.TaggedError
import app.loading.LoadingOwner
import app.navigation4.NavigationEventSink
import app.navigation5.ObservableUrlNavigationOwner
import app.phonedial.ObservablePhoneDialOwner
import app.ui.dialog.ButtonActionHandler
import app.ui.dialog.DialogEventSender
import java.util.UUID

open class DialogViewModel :
    ViewModel(),
    UseCaseErrorHandler {

    /**
     * A fresh value per instance, taken from the hash of a random UUID, so two instances can still
     * collide. Subclasses may override it.
     */
    open val uniqueId: Int = UUID.randomUUID().hashCode()
    val disposables = sa0.a_2()

    lateinit var loadingScreenOwner: LoadingOwner
    lateinit var dialogDelegateOwner: DialogEventSender
    lateinit var globalDialogActionHandler: ButtonActionHandler
    lateinit var urlNavigationOwner: ObservableUrlNavigationOwner
    lateinit var navigationEventOwner: NavigationEventSink
    lateinit var phoneDialOwner: ObservablePhoneDialOwner

    /**
     * Built once, on first access, from the owner fields as they stand at that moment. Each field
     * must be set by then or the lateinit access throws, and later reassignments never reach the
     * built ErrorHandler.
     */
    internal val dialogController by lazy {
        ErrorHandler(
            loadingScreenOwner,
            dialogDelegateOwner,
            navigationEventOwner,
            this,
        )
    }

    override fun onUnhandledUseCaseError(error: TaggedError): Boolean = false

    override fun onRecoverableUseCaseError(error: TaggedError): Boolean = false

    /**
     * Member extension, callable within subclass code as receiver.bindDisposable(), which passes
     * the receiver to disposables.d.
     */
    fun sa0.b_2.bindDisposable() {
        disposables.d(this)
    }

    override fun onCleared() {
        disposables.e()
        super.onCleared()
    }

    /**
     * Override in subclasses for feature-specific dialog actions.
     */
    open suspend fun handleDialogButton(
        dialogTag: String,
        buttonTag: Int,
    ): Boolean = false

    /**
     * Override in subclasses for onActivityResult propagation.
     */
    open fun onActivityResult(result: g.a_2, requestCode: Int) { }

    /**
     * Central dialogTag → action handler dispatch.
     * Routes to [globalDialogActionHandler] for global dialogs,
     * [handleDialogButton] for feature-specific dialogs.
     */
    suspend fun dispatchDialogAction(dialogTag: String, buttonTag: Int) {
        val actionHandler = globalDialogActionHandler
        // Tags must match exactly, and globalDialogActionHandler must already be set. Unknown or
        // empty tags fall through to handleDialogButton, whose Boolean result is dropped. For
        // example, TAG_PNR_EXPIRE_ERROR and TAG_CABIN_BAGGAGE_RELATED_ERROR both reach onOpenHome,
        // while TAG_REDIRECTION ignores buttonTag.
        when (dialogTag) {
            "TAG_CABIN_BAGGAGE_RELATED_ERROR" -> actionHandler.onOpenHome(buttonTag)
            "TAG_BACK_NAVIGATION_WARNING" -> actionHandler.onHomePage(buttonTag)
            "TAG_REDIRECTION" -> actionHandler.onOpenUrl()
            "TAG_DIALOG_VERSION_CHECK" -> actionHandler.onDialogButton(dialogTag, buttonTag)
            "TAG_MW_ERROR_00035" -> actionHandler.onPhoneSupport(buttonTag)
            "TAG_MW_ERROR_00126" -> actionHandler.onForgotPassword(buttonTag)
            "TAG_MW_ERROR_00133" -> actionHandler.onLogoutForgotPassword(buttonTag)
            "TAG_PNR_EXPIRE_ERROR" -> actionHandler.onOpenHome(buttonTag)
            "TAG_SESSION_ERROR" -> actionHandler.onSessionTimeout(buttonTag)
            else -> handleDialogButton(dialogTag, buttonTag)
        }
    }
}
