// Stands in for dagger.hilt.internal.UnsafeCasts as the original build renamed it (a = unsafeCast).
package ma0;

public final class d_2 {
    private d_2() {
    }

    public static <T> T a(Object obj) {
        return dagger.hilt.internal.UnsafeCasts.unsafeCast(obj);
    }
}
