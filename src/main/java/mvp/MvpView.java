package mvp;

import app.core.ViewIdentifiable;

/**
 * The view side of a presenter: implemented by the activities, fragments and dialogs a presenter
 * drives.
 */
public interface MvpView extends ViewIdentifiable {
}
