// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager under the package
// the original build gave it (createInflaterContext = createContextWrapper, getActivity =
// findActivity, resolveComponent = generatedComponent).
package managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class FragmentComponentManager extends dagger.hilt.android.internal.managers.FragmentComponentManager {
    public FragmentComponentManager(Fragment fragment) {
        super(fragment);
    }

    public Object resolveComponent() {
        return generatedComponent();
    }

    public static ContextWrapper createInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static Context getActivity(Context context) {
        return findActivity(context);
    }
}
