// Stands in for dagger.hilt.internal.UnsafeCasts in the second renamed copy of the Hilt runtime (a
// = unsafeCast).
package c30;

public final class d_2 {
    private d_2() {
    }

    public static <T> T a(Object obj) {
        return dagger.hilt.internal.UnsafeCasts.unsafeCast(obj);
    }
}
