// Stands in for Hilt's default view-model factory lookup
// (dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories) under the name and package the
// original build gave it.
package ia0;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class HiltViewModelFactory {
    private HiltViewModelFactory() {
    }

    public static ViewModelProvider.Factory createFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
