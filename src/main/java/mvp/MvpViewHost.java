/*
 * Defines what every delegate needs from its host. The host gets, sets and creates the presenter
 * and supplies the view and presenter state for attaching. It also reports whether it is finishing
 * or changing configuration, which is passed on when detaching and unregistering.
 */
package mvp;

import android.os.Bundle;

import app.core.DialogListener;
import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;

public interface MvpViewHost<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>> {
    void setPresenter(Presenter presenter);

    Presenter getPresenter();

    boolean isChangingConfigurations2();

    boolean isFinishing2();

    boolean hasViewStateChanged();

    DialogListener getPresenterState();

    Presenter createPresenter(Bundle bundle);

    View getView2();
}
