// Stands in for androidx.lifecycle.ViewTreeViewModelStoreOwner, renamed s0_2 by the original build.
package androidx.lifecycle;

import android.view.View;

public final class s0_2 {
    private s0_2() {}

    /** get */
    public static ViewModelStoreOwner a(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }

    /** set */
    public static void b(View view, ViewModelStoreOwner owner) {
        ViewTreeViewModelStoreOwner.set(view, owner);
    }
}
