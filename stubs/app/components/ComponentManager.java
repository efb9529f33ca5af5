// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager under the name and
// package the original build gave it (getRetainedComponent = getSavedStateHandleHolder). It hands
// on to the real manager.
package app.components;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public class ComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final ActivityComponentManager manager;
    private ActivityRetainedComponent savedStateHandleHolder;

    public ComponentManager(Activity activity) {
        manager = new ActivityComponentManager(activity);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }

    public final ActivityRetainedComponent getRetainedComponent() {
        if (savedStateHandleHolder == null) {
            savedStateHandleHolder = new ActivityRetainedComponent(manager.getSavedStateHandleHolder());
        }
        return savedStateHandleHolder;
    }
}
