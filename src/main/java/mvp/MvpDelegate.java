/*
 * Lists the lifecycle callbacks an activity forwards to its delegate, plus retainState. The
 * delegates expect retainState's result to come back from getLastCustomNonConfigurationInstance in
 * the next instance.
 */
package mvp;

import android.os.Bundle;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;

public interface MvpDelegate<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>> {
    void onContentChanged();

    void onCreate(Bundle bundle);

    void restoreState(Bundle savedInstanceState);

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onDestroy();

    void detachView();

    void onStart();

    void onStop();

    Object retainState();
}
