// Stands in for androidx.compose.material.ripple.RippleKt (rememberRipple), renamed m0.n_2 by the
// original build. The call reaches the library's compiled rememberRipple, whose JVM name carries the
// value-class suffix.
package m0;

import androidx.compose.foundation.Indication;
import androidx.compose.material.ripple.RippleKt;
import androidx.compose.runtime.Composer;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class n_2 {
    private static final MethodHandle REMEMBER_RIPPLE = find();

    private n_2() {}

    private static MethodHandle find() {
        try {
            return MethodHandles.publicLookup().findStatic(RippleKt.class, "rememberRipple-9IZ8Weo",
                    MethodType.methodType(Indication.class, boolean.class, float.class, long.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("rememberRipple", e);
        }
    }

    /** rememberRipple(bounded, radius, color); the mask marks the defaulted arguments. */
    public static Indication e(boolean bounded, float radius, long color, Composer composer, int changed, int defaults) {
        try {
            return (Indication) REMEMBER_RIPPLE.invokeExact(bounded, radius, color, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
