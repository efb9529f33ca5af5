package app.core;

/**
 * A presenter that can parent the presenters of the dialogs and fragments its screen opens: a
 * child attaches with it (PresenterLifecycle.attach) and registers as its child.
 */
public interface DialogListener {
}
