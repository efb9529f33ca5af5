// Stands in for androidx.compose.runtime.SkippableUpdater (its static constructor-impl and box-impl),
// renamed o0.e2_2 by the original build.
package o0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class e2_2 {
    private static final MethodHandle BOX = find();

    private e2_2() {}

    private static MethodHandle find() {
        try {
            return MethodHandles.publicLookup().findStatic(SkippableUpdater.class, "box-impl",
                    MethodType.methodType(SkippableUpdater.class, Composer.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("SkippableUpdater.box", e);
        }
    }

    /** box-impl */
    public static <T> SkippableUpdater<T> a(Composer composer) {
        try {
            return (SkippableUpdater<T>) (SkippableUpdater) BOX.invokeExact(composer);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /** constructor-impl: a SkippableUpdater is the composer itself. */
    public static Composer b(Composer composer) {
        return composer;
    }
}
