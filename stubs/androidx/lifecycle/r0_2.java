// Stands in for androidx.lifecycle.ViewTreeLifecycleOwner, renamed r0_2 by the original build.
package androidx.lifecycle;

import android.view.View;

public final class r0_2 {
    private r0_2() {}

    /** get */
    public static LifecycleOwner a(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    /** set */
    public static void b(View view, LifecycleOwner owner) {
        ViewTreeLifecycleOwner.set(view, owner);
    }
}
