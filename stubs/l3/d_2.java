// Stands in for androidx.core.util.Pair (obfuscated as l3.d_2: a = create; fields a/b =
// first/second). It is a Pair, so it works wherever the library expects one.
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

    public static <A, B> d_2<A, B> a(A first, B second) {
        return new d_2<>(first, second);
    }
}
