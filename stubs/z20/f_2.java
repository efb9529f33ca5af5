// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager in the second
// renamed copy of the Hilt runtime (C9 = generatedComponent, b/c = createContextWrapper, d =
// findActivity, the same as ja0.f_2).
package z20;

import androidx.fragment.app.Fragment;

public class f_2 extends ja0.f_2 {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    public Object C9() {
        return generatedComponent();
    }
}
