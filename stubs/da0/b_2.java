// Stands in for dagger.hilt.android.EntryPointAccessors as the original build renamed it (a =
// fromApplication).
package da0;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

public final class b_2 {
    private b_2() {
    }

    public static <T> T a(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
