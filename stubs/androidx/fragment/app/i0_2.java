// Stands in for androidx.fragment.app.FragmentPagerAdapter, renamed i0_2 by the original build.
package androidx.fragment.app;

@SuppressWarnings("deprecation")
public abstract class i0_2 extends FragmentPagerAdapter {
    public i0_2(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }
}
