// Stands in for dagger.hilt.android.flags.FragmentGetContextFix in the second renamed copy of the
// Hilt runtime (a = isFragmentGetContextFixDisabled).
package v20;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
