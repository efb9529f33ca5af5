// Stands in for dagger.internal.Preconditions as the original build renamed it (d =
// checkNotNullFromProvides).
package na0;

public final class c_2 {
    private c_2() {
    }

    public static <T> T d(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }
}
