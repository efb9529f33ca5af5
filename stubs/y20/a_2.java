// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories in the second
// renamed copy of the Hilt runtime (b = getFragmentFactory).
package y20;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class a_2 {
    private a_2() {
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
