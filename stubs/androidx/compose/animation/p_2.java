// Stands in for androidx.compose.animation.EnterExitTransitionKt, renamed p_2 by the original build.
// The masked calls reach the library's own $default methods, which fill in its defaults.
package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntSize;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.jvm.functions.Function1;

public final class p_2 {
    private static final MethodHandle EXPAND = find("expandVertically$default", EnterTransition.class);
    private static final MethodHandle SHRINK = find("shrinkVertically$default", ExitTransition.class);

    private p_2() {}

    private static MethodHandle find(String name, Class<?> result) {
        try {
            return MethodHandles.publicLookup().findStatic(EnterExitTransitionKt.class, name,
                    MethodType.methodType(result, FiniteAnimationSpec.class, Alignment.Vertical.class,
                            boolean.class, Function1.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(name, e);
        }
    }

    /** expandVertically$default */
    public static EnterTransition k(FiniteAnimationSpec<IntSize> animationSpec, Alignment.Vertical expandFrom, boolean clip, Function1<? super Integer, Integer> initialHeight, int mask, Object unused) {
        try {
            return (EnterTransition) EXPAND.invokeExact((FiniteAnimationSpec) animationSpec, expandFrom, clip, (Function1) initialHeight, mask, unused);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /** shrinkVertically$default */
    public static ExitTransition u(FiniteAnimationSpec<IntSize> animationSpec, Alignment.Vertical shrinkTowards, boolean clip, Function1<? super Integer, Integer> targetHeight, int mask, Object unused) {
        try {
            return (ExitTransition) SHRINK.invokeExact((FiniteAnimationSpec) animationSpec, shrinkTowards, clip, (Function1) targetHeight, mask, unused);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
