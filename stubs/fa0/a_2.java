// Stands in for dagger.hilt.android.flags.FragmentGetContextFix as the original build renamed it (a
// = isFragmentGetContextFixDisabled).
package fa0;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
