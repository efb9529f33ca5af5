/*
 * Lists the lifecycle callbacks a fragment forwards to its delegate. In the delegates,
 * onViewCreated and onDestroyView attach and detach the presenter, and onStart and onStop manage
 * the event bus. The view-state callbacks restore, apply and save the view state.
 */
package mvp;

import android.app.Activity;
import android.os.Bundle;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;

public interface MvpFragmentLifecycle<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>> {
    void onAttach();

    void onAttachActivity(Activity activity);

    void onCreate(Bundle bundle);

    void onActivityCreated(Bundle savedInstanceState);

    void onViewCreated(android.view.View view, Bundle savedInstanceState);

    void onViewStateRestore(Bundle savedInstanceState);

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onDestroyView();

    void onDestroy();

    void onStart();

    void onStop();
}
