// Stands in for Hilt's fragment context helpers under the name and package the original build gave
// them (isWrapperRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled, findActivity =
// FragmentComponentManager.findActivity).
package contexts;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isWrapperRequired(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static Context findActivity(Context context) {
        return dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context);
    }
}
