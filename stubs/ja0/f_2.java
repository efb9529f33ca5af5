// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager as the original
// build renamed it (m9 = generatedComponent, b/c = createContextWrapper, d = findActivity).
package ja0;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    public Object m9() {
        return generatedComponent();
    }

    public static ContextWrapper b(Context context, Fragment fragment) {
        return new h_2.a_2(context, fragment);
    }

    public static ContextWrapper c(LayoutInflater inflater, Fragment fragment) {
        return new h_2.a_2(inflater, fragment);
    }

    public static Context d(Context context) {
        return findActivity(context);
    }
}
