/*
 * Extends the view host with what an activity gives the delegates: its extras for creating a
 * presenter, its own retained object, and the object kept from the previous instance.
 */
package mvp;

import android.os.Bundle;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;

public interface MvpActivityCallback<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>>
        extends MvpViewHost<View, Presenter> {
    Object getRetainedObject();

    Bundle getExtras();
    
    Object getLastCustomNonConfigurationInstance();
}
