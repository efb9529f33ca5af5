// Stands in for dagger.hilt.internal.Preconditions as the original build renamed it (c =
// checkState).
package ma0;

public final class c_2 {
    private c_2() {
    }

    public static void c(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }
}
