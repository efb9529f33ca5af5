// Stands in for dagger.hilt.internal.UnsafeCasts under the package the original build gave it.
package hilt;

public final class UnsafeCasts {
    private UnsafeCasts() {
    }

    public static <T> T unsafeCast(Object obj) {
        return dagger.hilt.internal.UnsafeCasts.unsafeCast(obj);
    }
}
