// Stands in for dagger.hilt.android.EntryPointAccessors under the package the original build gave
// it.
package da0;

import android.content.Context;

public final class EntryPointAccessors {
    private EntryPointAccessors() {
    }

    public static <T> T fromApplication(Context context, Class<T> entryPoint) {
        return dagger.hilt.android.EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
