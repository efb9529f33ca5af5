// Stands in for dagger.hilt.android.internal.managers.SavedStateHandleHolder under the name and
// package the original build gave it (shouldInitialize = isInvalid, initialize = setExtras). It
// hands on to the real holder.
package components;

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedComponent {
    private final SavedStateHandleHolder holder;

    public ActivityRetainedComponent(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    public boolean shouldInitialize() {
        return holder.isInvalid();
    }

    public void initialize(CreationExtras extras) {
        holder.setExtras(extras);
    }

    public void clear() {
        holder.clear();
    }
}
