// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager under the name and
// package the original build gave it. It hands on to
// the real manager.
package managers;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public class ComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final ActivityComponentManager manager;
    private SavedStateHandleHolder savedStateHandleHolder;

    public ComponentManager(Activity activity) {
        manager = new ActivityComponentManager(activity);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }

    public final SavedStateHandleHolder getSavedStateHandleHolder() {
        if (savedStateHandleHolder == null) {
            savedStateHandleHolder = new SavedStateHandleHolder(manager.getSavedStateHandleHolder());
        }
        return savedStateHandleHolder;
    }
}
