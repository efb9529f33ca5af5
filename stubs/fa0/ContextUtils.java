// Stands in for dagger.hilt.android.flags.FragmentGetContextFix under the name and package the
// original build gave it (shouldDisableGetContextFix = isFragmentGetContextFixDisabled).
package fa0;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean shouldDisableGetContextFix(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
