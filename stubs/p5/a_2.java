// Stands in for androidx.viewpager2.adapter.FragmentStateAdapter (obfuscated as p5.a_2:
// k = getItemCount, O = createFragment).
package p5;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class a_2 extends FragmentStateAdapter {

    public a_2(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final int getItemCount() {
        return k();
    }

    public abstract int k();

    @Override
    public final Fragment createFragment(int position) {
        return O(position);
    }

    public abstract Fragment O(int position);
}
