// Stands in for dagger.hilt.android.internal.managers.SavedStateHandleHolder under the package the
// original build gave it. It hands on to the real holder.
package managers;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SavedStateHandleHolder {
    private final dagger.hilt.android.internal.managers.SavedStateHandleHolder holder;

    public SavedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    public void clear() {
        holder.clear();
    }

    public boolean isInvalid() {
        return holder.isInvalid();
    }

    public void setExtras(CreationExtras extras) {
        holder.setExtras(extras);
    }
}
