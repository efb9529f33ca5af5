// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager as the original
// build renamed it (m9 = generatedComponent, b = getSavedStateHandleHolder).
package ja0;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public class a_2 extends ActivityComponentManager {
    private g_2 savedStateHandleHolder;

    public a_2(Activity activity) {
        super(activity);
    }

    public Object m9() {
        return generatedComponent();
    }

    public final g_2 b() {
        if (savedStateHandleHolder == null) {
            savedStateHandleHolder = new g_2(getSavedStateHandleHolder());
        }
        return savedStateHandleHolder;
    }
}
