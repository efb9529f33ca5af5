// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager under the package
// the original build gave it (createInflater = createContextWrapper).
package hiltfragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class FragmentComponentManager extends dagger.hilt.android.internal.managers.FragmentComponentManager {
    public FragmentComponentManager(Fragment fragment) {
        super(fragment);
    }

    public static ContextWrapper createInflater(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }
}
