// Stands in for Hilt's fragment context helpers under the name and package the original build gave
// them (isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled, hasComponentContext
// = FragmentGetContextFix.isFragmentGetContextFixDisabled).
package hiltcontext;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isHiltContext(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean hasComponentContext(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
