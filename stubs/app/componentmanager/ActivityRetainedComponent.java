// Stands in for dagger.hilt.android.internal.managers.SavedStateHandleHolder under the name and
// package the original build gave it (isReady = isInvalid, setCreationExtras = setExtras). It hands
// on to the real holder.
package app.componentmanager;

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedComponent {
    private final SavedStateHandleHolder holder;

    public ActivityRetainedComponent(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    public boolean isReady() {
        return holder.isInvalid();
    }

    public void setCreationExtras(CreationExtras extras) {
        holder.setExtras(extras);
    }

    public void clear() {
        holder.clear();
    }
}
