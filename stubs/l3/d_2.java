// Stand-in for androidx.core.util.Pair as the AppConnect SDK's shaded androidx named it (l3.d_2): a real
// Pair whose first and second values are also read as the fields a and b.
package l3;

import androidx.core.util.Pair;

public class d_2<F, S> extends Pair<F, S> {

    public final F a;
    public final S b;

    public d_2(F first, S second) {
        super(first, second);
        this.a = first;
        this.b = second;
    }

    /** Pair.create */
    public static <A, B> d_2<A, B> a(A first, B second) {
        return new d_2<>(first, second);
    }
}
