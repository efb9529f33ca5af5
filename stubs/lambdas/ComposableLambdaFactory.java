// Stands in for androidx.compose.runtime.internal.ComposableLambdaKt (composableLambdaInstance),
// renamed lambdas.ComposableLambdaFactory by the original build.
package lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdaFactory {
    private ComposableLambdaFactory() {}

    /** composableLambdaInstance: a lambda held outside any composition. */
    public static ComposableLambda create(int key, boolean tracked, Object block) {
        return ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }
}
