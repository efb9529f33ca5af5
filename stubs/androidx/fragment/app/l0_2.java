// Stands in for androidx.fragment.app.FragmentStatePagerAdapter, renamed l0_2 by the original build (d =
// finishUpdate, q = setPrimaryItem). Subclasses override q; the pager's setPrimaryItem reaches it.
package androidx.fragment.app;

import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public abstract class l0_2 extends FragmentStatePagerAdapter {
    public l0_2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void d(ViewGroup container) {
        finishUpdate(container);
    }

    public void q(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        q(container, position, object);
    }
}
