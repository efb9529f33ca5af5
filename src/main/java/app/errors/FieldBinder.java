/*
 * Static setters, each writing one collaborator into a public field of a DialogViewModel. Each
 * call overwrites its field with the given reference, null included. No setter depends on another,
 * so they may run in any order.
 */
package app.errors;

import app.ui.dialog.ButtonActionHandler;
import app.ui.dialog.DialogEventSender;
import app.loading.LoadingOwner;
import app.navigation5.ObservableUrlNavigationOwner;
import app.navigation4.NavigationEventSink;
import app.phonedial.ObservablePhoneDialOwner;

public final class FieldBinder {
    /**
     * A direct field write, so no setter method or listener on the view model runs.
     */
    public static void bindDialogDelegateOwner(DialogViewModel viewModel, DialogEventSender dialogDelegateOwner) {
        viewModel.dialogDelegateOwner = dialogDelegateOwner;
    }

    public static void bindGlobalDialogActionHandler(DialogViewModel viewModel, ButtonActionHandler globalDialogActionHandler) {
        viewModel.globalDialogActionHandler = globalDialogActionHandler;
    }

    public static void bindLoadingScreenOwner(DialogViewModel viewModel, LoadingOwner loadingScreenOwner) {
        viewModel.loadingScreenOwner = loadingScreenOwner;
    }

    public static void bindNavigationEventOwner(DialogViewModel viewModel, NavigationEventSink navigationEventOwner) {
        viewModel.navigationEventOwner = navigationEventOwner;
    }

    public static void bindPhoneDialOwner(DialogViewModel viewModel, ObservablePhoneDialOwner phoneDialOwner) {
        viewModel.phoneDialOwner = phoneDialOwner;
    }

    public static void bindUrlNavigationOwner(DialogViewModel viewModel, ObservableUrlNavigationOwner urlNavigationOwner) {
        viewModel.urlNavigationOwner = urlNavigationOwner;
    }
}
