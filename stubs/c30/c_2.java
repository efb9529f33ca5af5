// Stands in for dagger.hilt.internal.Preconditions in the second renamed copy of the Hilt runtime
// (c = checkState).
package c30;

public final class c_2 {
    private c_2() {
    }

    public static void c(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }
}
