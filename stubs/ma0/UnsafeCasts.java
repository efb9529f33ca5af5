// Stands in for dagger.hilt.internal.UnsafeCasts under the package the original build gave it (a is
// the renamed unsafeCast).
package ma0;

public final class UnsafeCasts {
    private UnsafeCasts() {
    }

    public static <T> T unsafeCast(Object obj) {
        return dagger.hilt.internal.UnsafeCasts.unsafeCast(obj);
    }

    public static <T> T a(Object obj) {
        return unsafeCast(obj);
    }
}
