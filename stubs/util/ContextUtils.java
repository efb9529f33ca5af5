// Stands in for Hilt's fragment context helpers under the name and package the original build gave
// them (isBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled).
package util;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isBaseContext(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
