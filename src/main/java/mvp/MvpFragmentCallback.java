/*
 * Extends the view host with the fragment's arguments, which FragmentMvpDelegate passes on when
 * creating the presenter.
 */
package mvp;

import android.os.Bundle;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;

public interface MvpFragmentCallback<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>>
        extends MvpViewHost<View, Presenter> {
    
    Bundle getArguments2();
}
