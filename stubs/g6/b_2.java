// Stands in for butterknife.internal.DebouncingOnClickListener (obfuscated as g6.b_2: b = doClick).
package g6;

import android.view.View;

public abstract class b_2 extends butterknife.internal.DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        b(v);
    }

    public abstract void b(View v);
}
