// Stands in for androidx.compose.runtime.Updater (its static constructor-impl and set-impl), renamed
// o0.h3_2 by the original build.
package o0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class h3_2 {
    private static final MethodHandle SET = find();

    private h3_2() {}

    private static MethodHandle find() {
        try {
            return MethodHandles.publicLookup().findStatic(Updater.class, "set-impl",
                    MethodType.methodType(void.class, Composer.class, Object.class, Function2.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("Updater.set", e);
        }
    }

    /** constructor-impl: an Updater is the composer itself. */
    public static Composer a(Composer composer) {
        return composer;
    }

    /** set-impl: applies block with value to the node when the value is new. */
    public static <T, V> void b(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        try {
            SET.invokeExact(composer, (Object) value, (Function2) block);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
